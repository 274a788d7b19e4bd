/*
 * Binds the five views of a MeberManageAdapter row holder to its fields, and nulls them again on
 * unbind. Each lookup throws if the layout lacks the id or the view has a different type, and
 * names the field in the message.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CircleImageView;

public class MeberManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeberManageAdapter.ViewHolder target;

  @UiThread
  public MeberManageAdapter$ViewHolder_ViewBinding(MeberManageAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvMeberStore = Utils.findRequiredViewAsType(source, R.id.tv_meber_store, "field 'tvMeberStore'", TextView.class);
    target.tvMeberConsume = Utils.findRequiredViewAsType(source, R.id.tv_meber_consume, "field 'tvMeberConsume'", TextView.class);
    target.tvMeberCount = Utils.findRequiredViewAsType(source, R.id.tv_meber_count, "field 'tvMeberCount'", TextView.class);
    target.tvMeberTime = Utils.findRequiredViewAsType(source, R.id.tv_meber_time, "field 'tvMeberTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeberManageAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMeberStore = null;
    target.tvMeberConsume = null;
    target.tvMeberCount = null;
    target.tvMeberTime = null;
  }
}
