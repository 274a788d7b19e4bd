/*
 * Binds five display views of RefundResultActivity by resource id and routes clicks on the done
 * view to onClickDone. unbind nulls the five fields, detaches the click listener and releases the
 * done view. Each lookup is required and throws if its id is missing.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RefundResultActivity_ViewBinding implements Unbinder {
  private RefundResultActivity target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View doneView;

  @UiThread
  public RefundResultActivity_ViewBinding(RefundResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundResultActivity_ViewBinding(final RefundResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'ivPayResult'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.id, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'onClickDone'");
    doneView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap cannot send the
    // refund broadcasts twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayResult = null;
    target.tvPayStatus = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvOrderId = null;

    // Clearing the listener removes the link from the view back to the activity through the
    // anonymous class.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
