/*
 * Binds the list, the no-data text and the swipe layout by id into the activity's fields. Each
 * lookup throws if its view is missing or has another type. unbind nulls the fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.zj.mpocket.activity.my.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MyBuyRecordActivity_ViewBinding implements Unbinder {
  private MyBuyRecordActivity target;

  @UiThread
  public MyBuyRecordActivity_ViewBinding(MyBuyRecordActivity target) {
    // The single-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyRecordActivity_ViewBinding(MyBuyRecordActivity target, View source) {
    this.target = target;

    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", LoadMoreRecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRlHaveData = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'mRlHaveData'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches a repeated unbind.
    this.target = null;

    target.rvService = null;
    target.mTvNoData = null;
    target.mRlHaveData = null;
  }
}
