/*
 * Looks up RateResultActivity's four result views under a root view and stores them in the
 * activity's fields; unbind sets those fields back to null. No listeners are attached here, since
 * the activity sets up its own next-step click.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RateResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected.
   */
  private RateResultActivity target;

  @UiThread
  public RateResultActivity_ViewBinding(RateResultActivity target) {
    // The decor view root means the ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateResultActivity_ViewBinding(RateResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateResultActivity target = this.target;
    // Unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.textStatus = null;
    target.textResult = null;
    target.tvNextStep = null;
  }
}
