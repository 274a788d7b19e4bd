/*
 * Connects MerchantInfoActivity to its layout. The constructor fills the activity's TextView,
 * ImageView, LinearLayout and CustomGridView fields from views under a root view. It also sets
 * click listeners that call showSelectDialog, ivStorePic1, ivStorePic2 and onClick on the
 * activity. Each lookup throws if its id is missing or the view has the wrong type, so the whole
 * layout must already be inflated. unbind() nulls the same fields and listeners in one pass and
 * throws if it is called again.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CustomGridView;

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which marks the binding as cleared.
   */
  private MerchantInfoActivity target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View btnUploadStorePicView;

  private View ivStorePic1View;

  private View ivStorePic2View;

  private View tvChangeView;

  @UiThread
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    // Uses the window's decor view as the search root, which needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvLocationAddr = Utils.findRequiredViewAsType(source, R.id.tvLocationAddr, "field 'tvLocationAddr'", TextView.class);
    target.tvMerchantIndustry = Utils.findRequiredViewAsType(source, R.id.tvMerchantIndustry, "field 'tvMerchantIndustry'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvTellphone = Utils.findRequiredViewAsType(source, R.id.tvTellphone, "field 'tvTellphone'", TextView.class);
    target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tvIdentityCard, "field 'tvIdentityCard'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvBankAccountName = Utils.findRequiredViewAsType(source, R.id.tvBankAccountName, "field 'tvBankAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.ivIDcard = Utils.findRequiredViewAsType(source, R.id.ivIDcard, "field 'ivIDcard'", ImageView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    // The view is looked up once as a plain View, so the same instance serves both the typed field
    // and the click listener; the description string names both uses for the exception message.
    view = Utils.findRequiredView(source, R.id.btnUploadStorePic, "field 'btnUploadStorePic' and method 'showSelectDialog'");
    // castView checks that the view is an ImageView and throws if it is not.
    target.btnUploadStorePic = Utils.castView(view, R.id.btnUploadStorePic, "field 'btnUploadStorePic'", ImageView.class);
    btnUploadStorePicView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the selection
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectDialog();
      }
    });
    target.llContainOne = Utils.findRequiredViewAsType(source, R.id.llContainOne, "field 'llContainOne'", LinearLayout.class);
    // The field and the click handler share the name ivStorePic1: a tap calls the activity method
    // of that name.
    view = Utils.findRequiredView(source, R.id.ivStorePic1, "field 'ivStorePic1' and method 'ivStorePic1'");
    target.ivStorePic1 = Utils.castView(view, R.id.ivStorePic1, "field 'ivStorePic1'", ImageView.class);
    ivStorePic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivStorePic1();
      }
    });
    // Follows the same pattern as ivStorePic1: one lookup feeds both the typed field and the
    // listener that calls ivStorePic2().
    view = Utils.findRequiredView(source, R.id.ivStorePic2, "field 'ivStorePic2' and method 'ivStorePic2'");
    target.ivStorePic2 = Utils.castView(view, R.id.ivStorePic2, "field 'ivStorePic2'", ImageView.class);
    ivStorePic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivStorePic2();
      }
    });
    target.tvMerchantProperty = Utils.findRequiredViewAsType(source, R.id.tvMerchantProperty, "field 'tvMerchantProperty'", TextView.class);
    target.tvServerPhone = Utils.findRequiredViewAsType(source, R.id.tvServerPhone, "field 'tvServerPhone'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.tvSaleman = Utils.findRequiredViewAsType(source, R.id.tvSaleman, "field 'tvSaleman'", TextView.class);
    // tvChange has no field on the activity; it is bound only for clicks, which go to onClick()
    // without the clicked view.
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // Nulling target first makes any later call fail here before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity keeps no view references after unbind; this list
    // must match the fields assigned in the constructor.
    target.tvStoreName = null;
    target.tvLocation = null;
    target.tvLocationAddr = null;
    target.tvMerchantIndustry = null;
    target.tvRealName = null;
    target.tvTellphone = null;
    target.tvIdentityCard = null;
    target.tvEmail = null;
    target.tvBankAccountName = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.ivIDcard = null;
    target.ivLicense = null;
    target.btnUploadStorePic = null;
    target.llContainOne = null;
    target.ivStorePic1 = null;
    target.ivStorePic2 = null;
    target.tvMerchantProperty = null;
    target.tvServerPhone = null;
    target.gridView = null;
    target.tvSaleman = null;

    // Detaching each listener drops the captured target, so the views no longer reference the
    // activity.
    btnUploadStorePicView.setOnClickListener(null);
    btnUploadStorePicView = null;
    ivStorePic1View.setOnClickListener(null);
    ivStorePic1View = null;
    ivStorePic2View.setOnClickListener(null);
    ivStorePic2View = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
