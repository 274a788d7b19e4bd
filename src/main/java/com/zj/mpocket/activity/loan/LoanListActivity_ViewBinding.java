/*
 * Binds LoanListActivity's three @BindView fields to views found by id under a root view, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as that
 * root.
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

public class LoanListActivity_ViewBinding implements Unbinder {
  private LoanListActivity target;

  @UiThread
  public LoanListActivity_ViewBinding(LoanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanListActivity_ViewBinding(LoanListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and names the field in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // twice.
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
    target.tvRefresh = null;
  }
}
