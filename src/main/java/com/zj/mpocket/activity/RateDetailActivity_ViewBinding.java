/*
 * Looks up RateDetailActivity's views under a root view, stores them in the activity's fields and
 * sends clicks on the province/city, account type and next-step views to the activity's OnClick.
 * The constructor must run before unbind, which clears those fields and removes the three
 * listeners; the binding keeps the target and the three clickable views until then so it can undo
 * its work. Unbind may run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private RateDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View provinceCityClick;
  private View tvAccountTypeClick;
  private View nextStepClick;

  @UiThread
  public RateDetailActivity_ViewBinding(RateDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateDetailActivity_ViewBinding(final RateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvProvinceCity, "field 'provinceCity' and method 'OnClick'");
    target.provinceCity = Utils.castView(view, R.id.tvProvinceCity, "field 'provinceCity'", TextView.class);
    provinceCityClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so quick double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These views get no listener, so only their fields are set.
    target.wholeView = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'wholeView'", LinearLayout.class);
    target.addLin = Utils.findRequiredViewAsType(source, R.id.img_add_lin, "field 'addLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAccountType, "field 'tvAccountType' and method 'OnClick'");
    target.tvAccountType = Utils.castView(view, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    tvAccountTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", EditText.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.etBankBranch, "field 'etBankBranch'", EditText.class);
    // The next-step view has a click handler but no field, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tvNextStep, "method 'OnClick'");
    nextStepClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDetailActivity target = this.target;
    // A second unbind fails fast here instead of calling methods on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as unbound from this point.
    this.target = null;

    target.provinceCity = null;
    target.wholeView = null;
    target.addLin = null;
    target.tvAccountType = null;
    target.etContactName = null;
    target.etBankNum = null;
    target.tvBankName = null;
    target.etBankBranch = null;

    // Removing the listeners ends the anonymous handlers' references to the target activity.
    provinceCityClick.setOnClickListener(null);
    provinceCityClick = null;
    tvAccountTypeClick.setOnClickListener(null);
    tvAccountTypeClick = null;
    nextStepClick.setOnClickListener(null);
    nextStepClick = null;
  }
}
