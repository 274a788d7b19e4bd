/*
 * Finds LoanHistoryActivity's swipe layout, load-more list and status text in a view tree and
 * assigns them to the activity's fields. unbind sets all three back to null and throws if called a
 * second time.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class LoanHistoryActivity_ViewBinding implements Unbinder {
  private LoanHistoryActivity target;

  @UiThread
  public LoanHistoryActivity_ViewBinding(LoanHistoryActivity target) {
    // The window's decor view is the root, so the lookups span the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanHistoryActivity_ViewBinding(LoanHistoryActivity target, View source) {
    this.target = target;

    // Each of these ids must be present in the layout, because a missing view makes
    // findRequiredViewAsType throw during binding.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanHistoryActivity target = this.target;
    // The first unbind clears target, so repeating it fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.rvList = null;
    target.tvRefresh = null;
  }
}
