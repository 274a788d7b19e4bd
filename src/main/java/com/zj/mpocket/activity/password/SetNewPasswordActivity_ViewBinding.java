/*
 * Binds the views of SetNewPasswordActivity by id and routes clicks on the next-step and SMS
 * buttons to its OnClick method. Both listeners are ButterKnife DebouncingOnClickListener
 * instances, which drop extra clicks that come in quick succession, so a fast double tap does not
 * send two requests. unbind nulls the fields and removes both listeners; a second call throws.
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

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target
   * fields have been cleared.
   */
  private View tvNextStepView;

  private View sendMsgView;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'OnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    // The clicked view is passed on, and OnClick tells the two buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'account'", TextView.class);
    // etTellphone is bound as a TextView, so a layout that uses an EditText for this id also
    // matches.
    target.etTellphone = Utils.findRequiredViewAsType(source, R.id.etTellphone, "field 'etTellphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan_number_text, "field 'sendMsg' and method 'OnClick'");
    target.sendMsg = Utils.castView(view, R.id.loan_number_text, "field 'sendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_again_account, "field 'etConfirmPwd'", EditText.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.shopName = null;
    target.account = null;
    target.etTellphone = null;
    target.sendMsg = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.et_msg = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
