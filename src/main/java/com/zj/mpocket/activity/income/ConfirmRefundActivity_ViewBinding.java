/*
 * Binds seven views of the confirm-refund screen into the matching fields of
 * ConfirmRefundActivity, searching either the activity's window or a given root view. unbind nulls
 * those fields and the stored target, and it allows only one call.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ConfirmRefundActivity_ViewBinding implements Unbinder {
  private ConfirmRefundActivity target;

  @UiThread
  public ConfirmRefundActivity_ViewBinding(ConfirmRefundActivity target) {
    // The decor view is the root of the activity's whole window, so every id in its content layout
    // can be found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmRefundActivity_ViewBinding(ConfirmRefundActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // class. The quoted text names the field in that error.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'orderId'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'orderMoney'", TextView.class);
    target.sum_textView = Utils.findRequiredViewAsType(source, R.id.sum_textView, "field 'sum_textView'", TextView.class);
    target.hint_textView = Utils.findRequiredViewAsType(source, R.id.hint_textView, "field 'hint_textView'", TextView.class);
    target.icon_refund_clear = Utils.findRequiredViewAsType(source, R.id.icon_refund_clear, "field 'icon_refund_clear'", ImageView.class);
    target.refundAll_textView = Utils.findRequiredViewAsType(source, R.id.refundAll_textView, "field 'refundAll_textView'", TextView.class);
    target.confirm_layout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirm_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRefundActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here rather than writing into an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.orderMoney = null;
    target.sum_textView = null;
    target.hint_textView = null;
    target.icon_refund_clear = null;
    target.refundAll_textView = null;
    target.confirm_layout = null;
  }
}
