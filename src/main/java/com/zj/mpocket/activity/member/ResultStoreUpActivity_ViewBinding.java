/*
 * Fills ResultStoreUpActivity's four view fields from a root view, by default the window's decor
 * view, and clears them on unbind. Each lookup throws, naming the field, if its view is missing or
 * has the wrong type.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ResultStoreUpActivity_ViewBinding implements Unbinder {
  private ResultStoreUpActivity target;

  @UiThread
  public ResultStoreUpActivity_ViewBinding(ResultStoreUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultStoreUpActivity_ViewBinding(ResultStoreUpActivity target, View source) {
    // No click listeners are attached, so sure has no handler from this binding.
    this.target = target;

    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.result_stu = Utils.findRequiredViewAsType(source, R.id.result_stu, "field 'result_stu'", TextView.class);
    target.result_text = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'result_text'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultStoreUpActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_img = null;
    target.result_stu = null;
    target.result_text = null;
    target.sure = null;
  }
}
