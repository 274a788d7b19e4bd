/*
 * Finds the four text views of a MemberPackageAdapter row by id and stores them in a
 * SettleViewHolder; ButterKnife.bind in the holder constructor triggers this, and unbind releases
 * the views. Each lookup throws if its id is missing from the row or the view has another type.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberPackageAdapter$SettleViewHolder_ViewBinding implements Unbinder {
  private MemberPackageAdapter.SettleViewHolder target;

  @UiThread
  public MemberPackageAdapter$SettleViewHolder_ViewBinding(
      MemberPackageAdapter.SettleViewHolder target, View source) {
    this.target = target;

    target.tvIsRecommoned = Utils.findRequiredViewAsType(source, R.id.tvIsRecommoned, "field 'tvIsRecommoned'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPackageAdapter.SettleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    this.target = null;

    target.tvIsRecommoned = null;
    target.title = null;
    target.tvDesc = null;
    target.tvPrice = null;
  }
}
