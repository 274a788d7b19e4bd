/*
 * Wires each view field of PaySuccessActivity to the view with the matching ID in its layout, and
 * clears those fields again on unbind. The constructors look up all ten views once and assign them
 * straight into the activity's package-visible fields. Each lookup checks that the view exists and
 * has the expected type. unbind nulls every field and detaches the activity; a second call throws.
 */
package com.zj.mpocket.activity.scanpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.payNum, "field 'payNum'", TextView.class);
    target.moneyHao = Utils.findRequiredViewAsType(source, R.id.moneyHao, "field 'moneyHao'", TextView.class);
    target.youText = Utils.findRequiredViewAsType(source, R.id.youText, "field 'youText'", TextView.class);
    target.bessText = Utils.findRequiredViewAsType(source, R.id.bessText, "field 'bessText'", TextView.class);
    target.goMoney = Utils.findRequiredViewAsType(source, R.id.goMoney, "field 'goMoney'", TextView.class);
    target.printText = Utils.findRequiredViewAsType(source, R.id.printText, "field 'printText'", TextView.class);
    // The ID weiImg is bound to the field logoImg, so the two names differ.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.weiImg, "field 'logoImg'", ImageView.class);
    target.succText = Utils.findRequiredViewAsType(source, R.id.succText, "field 'succText'", TextView.class);
    target.moneyTime = Utils.findRequiredViewAsType(source, R.id.money_time, "field 'moneyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoney = null;
    target.payNum = null;
    target.moneyHao = null;
    target.youText = null;
    target.bessText = null;
    target.goMoney = null;
    target.printText = null;
    target.logoImg = null;
    target.succText = null;
    target.moneyTime = null;
  }
}
