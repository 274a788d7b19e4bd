/*
 * Connects ChangePhoneActivity to its layout. It fills the code button and the two panels into the
 * activity's fields. It routes clicks on the code button, tvSubmit and tvSure to getSMSCode,
 * doSubmit and back. The three clicked views are kept here so unbind can remove their listeners
 * after setting the activity's fields to null. unbind works once and throws if the bindings were
 * already cleared.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Held apart from target.getCode because unbind sets that field to null before it removes the
   * listener.
   */
  private View getCodeView;

  private View tvSubmitView;

  private View tvSureView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'getCode' and method 'getSMSCode'");
    target.getCode = Utils.castView(view, R.id.tv_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // Debounced, so a rapid second tap on the code button is ignored until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSMSCode();
      }
    });
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submitLayout, "field 'submitLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", RelativeLayout.class);
    // tvSubmit and tvSure are bound only for their clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'doSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'back'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCode = null;
    target.submitLayout = null;
    target.successLayout = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
