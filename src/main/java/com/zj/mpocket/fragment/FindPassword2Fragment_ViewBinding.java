/*
 * Butter Knife binding for FindPassword2Fragment. The constructor finds the five views in the
 * inflated layout, assigns them to the fragment's fields, and gives the code and submit views
 * debouncing click listeners that forward to the fragment's onClick. unbind() reverses this by
 * nulling the fields and detaching both listeners, and it may run only once.
 */
package com.zj.mpocket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class FindPassword2Fragment_ViewBinding implements Unbinder {
  private FindPassword2Fragment target;

  /**
   * These views are kept so unbind can detach their listeners; tvSubmit has no field on the
   * fragment, so viewTvSubmit is its only reference here.
   */
  private View viewTvChangAuthcode;

  private View viewTvSubmit;

  @UiThread
  public FindPassword2Fragment_ViewBinding(final FindPassword2Fragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, and the description string
    // names the field or method in that error, so every bound id must exist.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chang_authcode, "field 'tvChangAuthcode' and method 'onClick'");
    target.tvChangAuthcode = Utils.castView(view, R.id.tv_chang_authcode, "field 'tvChangAuthcode'", TextView.class);
    viewTvChangAuthcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // Submit is bound for its click only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassword2Fragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvChangAuthcode = null;
    target.etCheckCode = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    viewTvChangAuthcode.setOnClickListener(null);
    viewTvChangAuthcode = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
