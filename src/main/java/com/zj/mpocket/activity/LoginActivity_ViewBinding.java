/*
 * Wires LoginActivity's fields to views of its layout and routes their clicks to three handlers.
 * The constructor looks up each view, attaches a debouncing listener to it and records every
 * clickable view in clickViews. unbind then nulls the fields and removes those listeners.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

/**
 * Binds the views of LoginActivity: the login button calls doLogin; forgot password, register,
 * help and the saved accounts call onBtnClick; the three check boxes call onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the fields because unbind nulls the fields first; these references still let
   * it remove each click listener afterwards.
   */
  private View[] clickViews;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole window is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.etLoginAccount, "field 'etLoginAccount'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.etLoginPwd, "field 'etLoginPwd'", EditText.class);
    // The description string is used only in the error thrown when the view is missing or has
    // another type.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin' and method 'doLogin'", TextView.class);
    target.ivPwdVisility = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.iv_pwd_visibility, "field 'ivPwdVisility'", ImageView.class);
    target.cbAccount = Utils.findRequiredViewAsType(source, R.id.cb_account, "field 'cbAccount' and method 'onClick'", CheckBox.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword' and method 'onClick'", CheckBox.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'", CheckBox.class);
    target.loginSer = Utils.findRequiredViewAsType(source, R.id.text_login_ser, "field 'loginSer'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.lin_account = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'lin_account'", LinearLayout.class);
    target.accountlistImg = Utils.findRequiredViewAsType(source, R.id.account_list_img, "field 'accountlistImg' and method 'onBtnClick'", ImageView.class);

    View login = target.tvLogin;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap calls doLogin once.
    login.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // The first three views here have no field. The fourth is the bound account list image, so
    // onBtnClick must tell them apart by the view it receives.
    View[] btnViews = {
        Utils.findRequiredView(source, R.id.forget_password, "method 'onBtnClick'"),
        Utils.findRequiredView(source, R.id.tv_login_register, "method 'onBtnClick'"),
        Utils.findRequiredView(source, R.id.tv_login_help, "method 'onBtnClick'"),
        target.accountlistImg};
    for (View view : btnViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBtnClick(p0);
        }
      });
    }
    // These are click listeners, not checked-change ones, so onClick runs on a user tap but not
    // when code calls setChecked.
    View[] boxViews = {target.cbAccount, target.cbPassword, target.cbAgreement};
    for (View view : boxViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Login comes first, then the four onBtnClick views, then the three boxes; unbind walks all
    // eight.
    clickViews = new View[]{login, btnViews[0], btnViews[1], btnViews[2], btnViews[3], boxViews[0], boxViews[1], boxViews[2]};
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAccount = null;
    target.etLoginPwd = null;
    target.tvLogin = null;
    target.ivPwdVisility = null;
    target.cbAccount = null;
    target.cbPassword = null;
    target.cbAgreement = null;
    target.loginSer = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.lin_account = null;
    target.accountlistImg = null;

    // Detaches every listener, so a late click can no longer reach a handler on the released
    // target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
