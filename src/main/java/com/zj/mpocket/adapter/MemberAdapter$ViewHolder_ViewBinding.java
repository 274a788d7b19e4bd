/*
 * Binds the nine views of a MemberAdapter notification row holder to its fields by id and type,
 * and nulls them all on unbind. A lookup fails fast, naming the field, when an id is absent or the
 * view type differs, so the layout and the holder must stay in step.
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

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear exactly these fields.
    this.target = target;

    target.mIvView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvView'", ImageView.class);
    target.mLlLayou1 = Utils.findRequiredViewAsType(source, R.id.ll_Layou1, "field 'mLlLayou1'", LinearLayout.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'tvNotificationTime'", TextView.class);
    target.tvApplyed = Utils.findRequiredViewAsType(source, R.id.tv_applyed, "field 'tvApplyed'", TextView.class);
    target.tvNotificationPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_notification_people_number, "field 'tvNotificationPeopleNumber'", TextView.class);
    target.tvRedPacketUse = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_use, "field 'tvRedPacketUse'", TextView.class);
    target.tvConsumeExcite = Utils.findRequiredViewAsType(source, R.id.tv_consume_excite, "field 'tvConsumeExcite'", TextView.class);
    target.tvReturnCustomer = Utils.findRequiredViewAsType(source, R.id.tv_return_customer, "field 'tvReturnCustomer'", TextView.class);
    target.btnCheckDetails = Utils.findRequiredViewAsType(source, R.id.btn_check_details, "field 'btnCheckDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvView = null;
    target.mLlLayou1 = null;
    target.tvNotificationTime = null;
    target.tvApplyed = null;
    target.tvNotificationPeopleNumber = null;
    target.tvRedPacketUse = null;
    target.tvConsumeExcite = null;
    target.tvReturnCustomer = null;
    target.btnCheckDetails = null;
  }
}
