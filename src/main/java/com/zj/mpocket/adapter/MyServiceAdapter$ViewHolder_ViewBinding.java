/*
 * Connects the three text views of a MyServiceAdapter.ViewHolder to the views of an inflated row,
 * and later detaches them. The constructor looks each view up by id in the source view and assigns
 * it into the holder's fields. unbind then nulls those fields, and it can run only once.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MyServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyServiceAdapter.ViewHolder target;

  @UiThread
  public MyServiceAdapter$ViewHolder_ViewBinding(MyServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the row layout
    // must hold all three.
    target.tvMemberService = Utils.findRequiredViewAsType(source, R.id.tv_member_service, "field 'tvMemberService'", TextView.class);
    target.tvSurviveTime = Utils.findRequiredViewAsType(source, R.id.tv_survive_time, "field 'tvSurviveTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberService = null;
    target.tvSurviveTime = null;
    target.tvTotalPrice = null;
  }
}
