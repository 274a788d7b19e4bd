/*
 * Connects a BranchCheckedFragment to its inflated layout. The constructor looks up the list,
 * swipe layout, date and total views by id and stores them in the fragment's fields, and it routes
 * taps on the date view to the fragment's onClick. unbind reverses all of this and may be called
 * only once.
 */
package com.zj.mpocket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class BranchCheckedFragment_ViewBinding implements Unbinder {
  private BranchCheckedFragment target;

  /**
   * Kept so that unbind can detach the click listener from the date view.
   */
  private View tvTimeView;

  @UiThread
  public BranchCheckedFragment_ViewBinding(final BranchCheckedFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    fragment.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    // One lookup serves both the tvTime field and its click handler; if the required view is
    // missing, the lookup fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    fragment.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick();
      }
    });
    fragment.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchCheckedFragment target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
    target.tvTime = null;
    target.tvIncome = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
