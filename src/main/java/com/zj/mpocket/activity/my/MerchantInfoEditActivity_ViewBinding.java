/*
 * Binds MerchantInfoEditActivity's fields to views in its layout and sends clicks on six views to
 * its onClick, using ButterKnife's Utils lookups. The constructor finds every view up front and
 * throws if a required id is absent or of the wrong type. It keeps the six clickable views so
 * unbind can detach their listeners later. unbind clears the activity's view fields and the
 * listeners and may be called once; a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MerchantInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null the binding is still active.
   */
  private MerchantInfoEditActivity target;

  /**
   * This field and the five after it are held only so unbind can remove the click listener set on
   * each view.
   */
  private View btnIdcareNav;
  private View btnIdcareOpp;
  private View btnBankCard;
  private View btnBusinessLicense;
  private View btnCatereLicense;
  private View tvSubmit;

  @UiThread
  public MerchantInfoEditActivity_ViewBinding(MerchantInfoEditActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoEditActivity_ViewBinding(final MerchantInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing or the view is not the expected class.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tvLocationCity, "field 'tvLocationCity'", TextView.class);
    target.tvLocationStreet = Utils.findRequiredViewAsType(source, R.id.tvLocationStreet, "field 'tvLocationStreet'", TextView.class);
    target.tvProClass = Utils.findRequiredViewAsType(source, R.id.tvProClass, "field 'tvProClass'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvTellphone = Utils.findRequiredViewAsType(source, R.id.tvTellphone, "field 'tvTellphone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.etServerPhone = Utils.findRequiredViewAsType(source, R.id.etServerPhone, "field 'etServerPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etSalemane = Utils.findRequiredViewAsType(source, R.id.etSalemane, "field 'etSalemane'", EditText.class);
    target.propertySpinner = Utils.findRequiredViewAsType(source, R.id.propertySpinner, "field 'propertySpinner'", Spinner.class);
    target.ivIdcareNav = Utils.findRequiredViewAsType(source, R.id.ivIdcareNav, "field 'ivIdcareNav'", ImageView.class);
    target.ivIDcardOpp = Utils.findRequiredViewAsType(source, R.id.ivIDcardOpp, "field 'ivIDcardOpp'", ImageView.class);
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    target.ivCatereLicense = Utils.findRequiredViewAsType(source, R.id.ivCatereLicense, "field 'ivCatereLicense'", ImageView.class);
    // The quoted method name goes into the error raised if this view is missing.
    view = Utils.findRequiredView(source, R.id.btnIdcareNav, "method 'onClick'");
    btnIdcareNav = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // later main-thread message turns them back on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIdcareOpp, "method 'onClick'");
    btnIdcareOpp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBankCard, "method 'onClick'");
    btnBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBusinessLicense, "method 'onClick'");
    btnBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCatereLicense, "method 'onClick'");
    btnCatereLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Submit is wired the same way; all six views call the same onClick, which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    MerchantInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be released even if the activity object stays
    // reachable.
    target.tvStoreName = null;
    target.tvLocationCity = null;
    target.tvLocationStreet = null;
    target.tvProClass = null;
    target.tvRealName = null;
    target.tvTellphone = null;
    target.tvIdCard = null;
    target.tvBankName = null;
    target.tvAccountName = null;
    target.tvBankNum = null;
    target.etServerPhone = null;
    target.etEmail = null;
    target.etSalemane = null;
    target.propertySpinner = null;
    target.ivIdcareNav = null;
    target.ivIDcardOpp = null;
    target.ivBankCard = null;
    target.ivBusinessLicense = null;
    target.ivCatereLicense = null;

    // Each listener is removed too, so a view still in memory no longer leads back to the activity
    // through its listener.
    btnIdcareNav.setOnClickListener(null);
    btnIdcareNav = null;
    btnIdcareOpp.setOnClickListener(null);
    btnIdcareOpp = null;
    btnBankCard.setOnClickListener(null);
    btnBankCard = null;
    btnBusinessLicense.setOnClickListener(null);
    btnBusinessLicense = null;
    btnCatereLicense.setOnClickListener(null);
    btnCatereLicense = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
