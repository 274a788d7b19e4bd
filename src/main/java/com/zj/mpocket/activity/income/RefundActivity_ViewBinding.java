/*
 * Looks up twelve views in RefundActivity's layout by resource id, casts each to its declared
 * widget type and assigns it to the matching field. unbind nulls all twelve fields. The
 * one-argument constructor searches the window's decor view. Because every lookup is required,
 * binding throws if the layout lacks an id or holds a different type there.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Delegates with the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View view) {
    this.target = target;

    // The quoted field name is used only in the exception message for a missing or mistyped view.
    target.refundStatus = Utils.findRequiredViewAsType(view, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(view, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundWay = Utils.findRequiredViewAsType(view, R.id.refund_way, "field 'refundWay'", TextView.class);
    target.refundPerson = Utils.findRequiredViewAsType(view, R.id.refund_person, "field 'refundPerson'", TextView.class);
    target.refundNum = Utils.findRequiredViewAsType(view, R.id.refund_num, "field 'refundNum'", TextView.class);
    target.refundOrder = Utils.findRequiredViewAsType(view, R.id.refund_order, "field 'refundOrder'", TextView.class);
    target.payImg = Utils.findRequiredViewAsType(view, R.id.iv_pay_way, "field 'payImg'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.pay_status, "field 'tvOrderStatus'", TextView.class);
    target.tvMoneyStatus = Utils.findRequiredViewAsType(view, R.id.money_status, "field 'tvMoneyStatus'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(view, R.id.refund_money, "field 'tvRefundMoney'", TextView.class);
    target.money = Utils.findRequiredViewAsType(view, R.id.money, "field 'money'", TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(view, R.id.pay_code, "field 'tvPayCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Calling unbind a second time throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references releases the activity's hold on its view hierarchy.
    target.refundStatus = null;
    target.refundTime = null;
    target.refundWay = null;
    target.refundPerson = null;
    target.refundNum = null;
    target.refundOrder = null;
    target.payImg = null;
    target.tvOrderStatus = null;
    target.tvMoneyStatus = null;
    target.tvRefundMoney = null;
    target.money = null;
    target.tvPayCode = null;
  }
}
