/*
 * Connects CalculateProductActivity's two TextView fields to the views with ids rate_content and
 * top_txt_4. unbind releases them again, and it may be called only once.
 */
package com.zj.mpocket.activity.my.cycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CalculateProductActivity_ViewBinding implements Unbinder {
  private CalculateProductActivity target;

  @UiThread
  public CalculateProductActivity_ViewBinding(CalculateProductActivity target) {
    // With no root view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculateProductActivity_ViewBinding(CalculateProductActivity target, View source) {
    this.target = target;

    target.rateContent = Utils.findRequiredViewAsType(source, R.id.rate_content, "field 'rateContent'", TextView.class);
    target.settleWay = Utils.findRequiredViewAsType(source, R.id.top_txt_4, "field 'settleWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateProductActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateContent = null;
    target.settleWay = null;
  }
}
