/*
 * Looks up the thirteen views of a MemberHBingListAdapter row by id and stores them in the
 * holder's fields, so onBindViewHolder and the holder constructor's click wiring can use them.
 * unbind sets each one back to null. ButterKnife.bind in the holder's constructor creates this
 * binding, so tvLoad is already found here when that constructor registers its click listener.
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

public class MemberHBingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this field. A null value marks the binding as released, and a second unbind then
   * throws IllegalStateException.
   */
  private MemberHBingListAdapter.ViewHolder target;

  @UiThread
  public MemberHBingListAdapter$ViewHolder_ViewBinding(MemberHBingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another class, and the
    // message names the field. The layout and these fields must therefore stay in step.
    target.ivFlagSmall = Utils.findRequiredViewAsType(source, R.id.iv_flag_small, "field 'ivFlagSmall'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFlagBig = Utils.findRequiredViewAsType(source, R.id.iv_flag_big, "field 'ivFlagBig'", ImageView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tvGetCount'", TextView.class);
    target.tvLessTime = Utils.findRequiredViewAsType(source, R.id.tv_less_time, "field 'tvLessTime'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvRegularAmount = Utils.findRequiredViewAsType(source, R.id.tv_regular_amount, "field 'tvRegularAmount'", TextView.class);
    target.llyRandom = Utils.findRequiredViewAsType(source, R.id.lly_random, "field 'llyRandom'", LinearLayout.class);
    target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_amount, "field 'tvMinAmount'", TextView.class);
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHBingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlagSmall = null;
    target.tvName = null;
    target.ivFlagBig = null;
    target.tvSum = null;
    target.tvUseCount = null;
    target.tvGetCount = null;
    target.tvLessTime = null;
    target.tvLoad = null;
    target.tvActivityTime = null;
    target.tvRegularAmount = null;
    target.llyRandom = null;
    target.tvMinAmount = null;
    target.tvMaxAmount = null;
  }
}
