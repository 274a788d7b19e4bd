/*
 * Looks up ResellerCommFragment's list, refresh layout and retry text in the inflated layout,
 * stores them in its fields and sends taps on the retry text to its onClick. unbind undoes all of
 * this once.
 */
package com.zj.mpocket.fragment.reseller;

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

public class ResellerCommFragment_ViewBinding implements Unbinder {
  private ResellerCommFragment target;

  /**
   * A separate reference is kept so unbind can detach the listener after the fragment's field has
   * been set to null.
   */
  private View tvRefreshView;

  @UiThread
  public ResellerCommFragment_ViewBinding(final ResellerCommFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws, and the
    // message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps triggers a
    // single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerCommFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer holds the fragment.
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
    target.tvRefresh = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
