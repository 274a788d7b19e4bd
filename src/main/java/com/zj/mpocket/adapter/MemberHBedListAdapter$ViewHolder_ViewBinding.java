/*
 * Wires a MemberHBedListAdapter row to its view holder. The constructor looks up nine views by id
 * in the inflated row and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding, so the fields are filled
 * before onBindViewHolder writes into them. Each binding can be unbound only once.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberHBedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private MemberHBedListAdapter.ViewHolder target;

  @UiThread
  public MemberHBedListAdapter$ViewHolder_ViewBinding(MemberHBedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is of another
    // class. The quoted field name appears only in that error message.
    target.ivFlagSmall = Utils.findRequiredViewAsType(source, R.id.iv_flag_small, "field 'ivFlagSmall'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tvGetCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRegularAmount = Utils.findRequiredViewAsType(source, R.id.tv_regular_amount, "field 'tvRegularAmount'", TextView.class);
    target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_amt, "field 'tvMinAmount'", TextView.class);
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amt, "field 'tvMaxAmount'", TextView.class);
    target.llyRandom = Utils.findRequiredViewAsType(source, R.id.lly_random, "field 'llyRandom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHBedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlagSmall = null;
    target.tvName = null;
    target.tvUseCount = null;
    target.tvGetCount = null;
    target.tvTime = null;
    target.tvRegularAmount = null;
    target.tvMinAmount = null;
    target.tvMaxAmount = null;
    target.llyRandom = null;
  }
}
