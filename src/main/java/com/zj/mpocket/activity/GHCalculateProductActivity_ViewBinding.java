/*
 * Connects the activity's view fields to views looked up by id under a root view, and clears them
 * again. The one-argument constructor uses the activity window's decor view as root. Each lookup
 * goes through Utils.findRequiredViewAsType with a field description for its error. unbind nulls
 * the stored target and every bound field; a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class GHCalculateProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private GHCalculateProductActivity target;

  @UiThread
  public GHCalculateProductActivity_ViewBinding(GHCalculateProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GHCalculateProductActivity_ViewBinding(GHCalculateProductActivity target, View source) {
    this.target = target;

    // Fails if the id is missing under source or the view is not of the requested type.
    target.alipay_cal = Utils.findRequiredViewAsType(source, R.id.alipay_cal, "field 'alipay_cal'", LinearLayout.class);
    target.weixin_cal = Utils.findRequiredViewAsType(source, R.id.weixin_cal, "field 'weixin_cal'", LinearLayout.class);
    target.rate_cycle = Utils.findRequiredViewAsType(source, R.id.rate_cycle, "field 'rate_cycle'", TextView.class);
    target.unionpay_rel = Utils.findRequiredViewAsType(source, R.id.unionpay_rel, "field 'unionpay_rel'", RelativeLayout.class);
    target.unionpay_cal = Utils.findRequiredViewAsType(source, R.id.unionpay_cal, "field 'unionpay_cal'", LinearLayout.class);
    target.ali_weixin = Utils.findRequiredViewAsType(source, R.id.ali_weixin, "field 'ali_weixin'", RelativeLayout.class);
    target.ali_rel = Utils.findRequiredViewAsType(source, R.id.ali_rel, "field 'ali_rel'", RelativeLayout.class);
    target.cal_alipay = Utils.findRequiredViewAsType(source, R.id.cal_alipay, "field 'cal_alipay'", TextView.class);
    target.cal_weixin = Utils.findRequiredViewAsType(source, R.id.cal_weixin, "field 'cal_weixin'", TextView.class);
    target.icbcepay_rel = Utils.findRequiredViewAsType(source, R.id.icbcepay_rel, "field 'icbcepay_rel'", RelativeLayout.class);
    target.icbcepay = Utils.findRequiredViewAsType(source, R.id.icbcepay, "field 'icbcepay'", TextView.class);
    target.icbcepay_cal = Utils.findRequiredViewAsType(source, R.id.icbcepay_cal, "field 'icbcepay_cal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHCalculateProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.alipay_cal = null;
    target.weixin_cal = null;
    target.rate_cycle = null;
    target.unionpay_rel = null;
    target.unionpay_cal = null;
    target.ali_weixin = null;
    target.ali_rel = null;
    target.cal_alipay = null;
    target.cal_weixin = null;
    target.icbcepay_rel = null;
    target.icbcepay = null;
    target.icbcepay_cal = null;
  }
}
