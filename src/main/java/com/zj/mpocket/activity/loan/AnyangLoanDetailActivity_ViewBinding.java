/*
 * Binds the views of AnyangLoanDetailActivity's form through ButterKnife: text and image fields
 * the activity reads or fills, and clickable views that all forward to the activity's single
 * OnClick method, which tells them apart by view id. Each clickable view is kept in its own field
 * here so unbind can strip its listener; field-only views such as the edit texts need no such
 * reference. The constructor runs on the UI thread after the layout is set, and unbind clears
 * every field and listener once, throwing on a repeat call.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class AnyangLoanDetailActivity_ViewBinding implements Unbinder {
  private AnyangLoanDetailActivity target;

  /**
   * References to the clickable views only, one per listener installed below; unbind removes the
   * listener from each.
   */
  private View loanNumberView;

  private View addressView;

  private View loanFrontView;

  private View loanBackView;

  private View loanLicenseView;

  private View loanMoneyView;

  private View loanTimeView;

  private View loanDoView;

  private View nextView;

  @UiThread
  public AnyangLoanDetailActivity_ViewBinding(AnyangLoanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnyangLoanDetailActivity_ViewBinding(final AnyangLoanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // loan_number_text is the clickable label, while loan_number, bound just below, is the
    // editable field; they are separate views with separate ids.
    view = Utils.findRequiredView(source, R.id.loan_number_text, "field 'loanNumber' and method 'OnClick'");
    target.loanNumber = Utils.castView(view, R.id.loan_number_text, "field 'loanNumber'", TextView.class);
    loanNumberView = view;
    // DebouncingOnClickListener drops a second click posted before the first has been handled, so
    // a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain field bindings: these views receive no listener and so need no stored reference for
    // unbind.
    target.loanCode = Utils.findRequiredViewAsType(source, R.id.loan_number, "field 'loanCode'", EditText.class);
    target.loanPhone = Utils.findRequiredViewAsType(source, R.id.loan_phone, "field 'loanPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loan_store_address, "field 'address' and method 'OnClick'");
    target.address = Utils.castView(view, R.id.loan_store_address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addressStreet = Utils.findRequiredViewAsType(source, R.id.loan_store_address_street, "field 'addressStreet'", EditText.class);
    // The three image views are clickable; each click reaches OnClick with its own id, which is
    // how the activity tells front, back and license apart.
    view = Utils.findRequiredView(source, R.id.loan_img_front, "field 'loanFront' and method 'OnClick'");
    target.loanFront = Utils.castView(view, R.id.loan_img_front, "field 'loanFront'", ImageView.class);
    loanFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_img_back, "field 'loanBack' and method 'OnClick'");
    target.loanBack = Utils.castView(view, R.id.loan_img_back, "field 'loanBack'", ImageView.class);
    loanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_img_license, "field 'loanLicense' and method 'OnClick'");
    target.loanLicense = Utils.castView(view, R.id.loan_img_license, "field 'loanLicense'", ImageView.class);
    loanLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // linAll is bound as a field only, with its LinearLayout type checked at bind time.
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loan_money, "field 'loanMoney' and method 'OnClick'");
    target.loanMoney = Utils.castView(view, R.id.loan_money, "field 'loanMoney'", TextView.class);
    loanMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_time, "field 'loanTime' and method 'OnClick'");
    target.loanTime = Utils.castView(view, R.id.loan_time, "field 'loanTime'", TextView.class);
    loanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_do, "field 'loanDo' and method 'OnClick'");
    target.loanDo = Utils.castView(view, R.id.loan_do, "field 'loanDo'", TextView.class);
    loanDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.loanName = Utils.findRequiredViewAsType(source, R.id.loan_name, "field 'loanName'", TextView.class);
    target.loanCrad = Utils.findRequiredViewAsType(source, R.id.loan_cd, "field 'loanCrad'", TextView.class);
    target.loanStoreName = Utils.findRequiredViewAsType(source, R.id.loan_store_name, "field 'loanStoreName'", TextView.class);
    // The next id binds a method only; the activity gets no field for it, but the view must still
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.next, "method 'OnClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnyangLoanDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each stored view loses its listener, so no
    // click can reach the released activity.
    target.loanNumber = null;
    target.loanCode = null;
    target.loanPhone = null;
    target.address = null;
    target.addressStreet = null;
    target.loanFront = null;
    target.loanBack = null;
    target.loanLicense = null;
    target.linAll = null;
    target.loanMoney = null;
    target.loanTime = null;
    target.loanDo = null;
    target.loanName = null;
    target.loanCrad = null;
    target.loanStoreName = null;

    loanNumberView.setOnClickListener(null);
    loanNumberView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    loanFrontView.setOnClickListener(null);
    loanFrontView = null;
    loanBackView.setOnClickListener(null);
    loanBackView = null;
    loanLicenseView.setOnClickListener(null);
    loanLicenseView = null;
    loanMoneyView.setOnClickListener(null);
    loanMoneyView = null;
    loanTimeView.setOnClickListener(null);
    loanTimeView = null;
    loanDoView.setOnClickListener(null);
    loanDoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
