/*
 * Connects FindAccountPasswordActivity's five annotated views by id and routes clicks on the
 * next-step and send-code views to its OnClick. Both click views are kept so unbind can detach
 * their listeners as well as clear the fields.
 */
package com.zj.mpocket.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class FindAccountPasswordActivity_ViewBinding implements Unbinder {
  private FindAccountPasswordActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View tvNextStepView;

  private View sendMsgView;

  @UiThread
  public FindAccountPasswordActivity_ViewBinding(FindAccountPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAccountPasswordActivity_ViewBinding(final FindAccountPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view fails with a
    // message covering both.
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'OnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one burst of taps reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etTellphone = Utils.findRequiredViewAsType(source, R.id.etTellphone, "field 'etTellphone'", EditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_number_text, "field 'sendMsg' and method 'OnClick'");
    target.sendMsg = Utils.castView(view, R.id.loan_number_text, "field 'sendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountPasswordActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.etIdCard = null;
    target.etTellphone = null;
    target.etMsg = null;
    target.sendMsg = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
