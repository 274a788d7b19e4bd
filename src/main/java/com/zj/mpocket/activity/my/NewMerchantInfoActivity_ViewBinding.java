/*
 * Looks up the views of a NewMerchantInfoActivity by resource id, stores them in its fields, and
 * routes taps on the tv_change_phone view to toChangePhoneActivity through a debouncing listener.
 * unbind reverses this by nulling each field and detaching the listener, and it may run only once
 * per binding.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class NewMerchantInfoActivity_ViewBinding implements Unbinder {
  private NewMerchantInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener set below, since the activity has no field
   * for this view.
   */
  private View changePhoneView;

  @UiThread
  public NewMerchantInfoActivity_ViewBinding(NewMerchantInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMerchantInfoActivity_ViewBinding(final NewMerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted text names the field in that message.
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    // This id comes from the com.kdgh.mpocket R class rather than the imported one.
    target.phone = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.phone_number, "field 'phone'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.emailOrWeixin = Utils.findRequiredViewAsType(source, R.id.t4, "field 'emailOrWeixin'", TextView.class);
    target.rlBankBranch = Utils.findRequiredViewAsType(source, R.id.rl_bank_branch, "field 'rlBankBranch'", RelativeLayout.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'toChangePhoneActivity'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePhoneActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMerchantInfoActivity target = this.target;
    // A second call throws here instead of nulling the fields twice, because the first call
    // cleared target before touching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realName = null;
    target.phone = null;
    target.idCard = null;
    target.email = null;
    target.contactName = null;
    target.account = null;
    target.bankName = null;
    target.emailOrWeixin = null;
    target.rlBankBranch = null;
    target.bankBranch = null;

    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
