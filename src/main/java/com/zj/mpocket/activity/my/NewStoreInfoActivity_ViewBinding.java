/*
 * Binds every view field of NewStoreInfoActivity by id, searching from the given root view. Taps
 * on the storeSimpleName view go to the activity's onClick through a debouncing listener. unbind
 * nulls all the fields and removes that listener, and it throws if called a second time.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class NewStoreInfoActivity_ViewBinding implements Unbinder {
  private NewStoreInfoActivity target;

  /**
   * Held so unbind can detach the click listener. The same view is also stored in
   * target.storeSimpleName.
   */
  private View storeSimpleNameView;

  @UiThread
  public NewStoreInfoActivity_ViewBinding(NewStoreInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStoreInfoActivity_ViewBinding(final NewStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the view tree or the view is not of
    // the given class.
    target.wx_sub_mchid = Utils.findRequiredViewAsType(source, R.id.wx_sub_mchid, "field 'wx_sub_mchid'", TextView.class);
    target.yore_alipay_merchant_number_layout = Utils.findRequiredViewAsType(source, R.id.yore_alipay_merchant_number_layout, "field 'yore_alipay_merchant_number_layout'", RelativeLayout.class);
    target.yore_alipay_merchant_number_content = Utils.findRequiredViewAsType(source, R.id.yore_alipay_merchant_number_content, "field 'yore_alipay_merchant_number_content'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    // This view is both a field and a click source, so it is found untyped first and then cast to
    // EditText. A failed cast throws with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.storeSimpleName, "field 'storeSimpleName' and method 'onClick'");
    target.storeSimpleName = Utils.castView(view, R.id.storeSimpleName, "field 'storeSimpleName'", EditText.class);
    storeSimpleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, and the activity's onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.provinceCity = Utils.findRequiredViewAsType(source, R.id.province_city, "field 'provinceCity'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address'", TextView.class);
    target.storeClassification = Utils.findRequiredViewAsType(source, R.id.store_classification, "field 'storeClassification'", TextView.class);
    target.storeAttr = Utils.findRequiredViewAsType(source, R.id.store_attribute, "field 'storeAttr'", TextView.class);
    target.paint = Utils.findRequiredViewAsType(source, R.id.i1, "field 'paint'", ImageView.class);
    target.wx_rel = Utils.findRequiredViewAsType(source, R.id.wx_rel, "field 'wx_rel'", RelativeLayout.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    // phone_number is resolved from the com.kdgh.mpocket R class, not the imported one.
    target.phone = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.phone_number, "field 'phone'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.emailOrWeixin = Utils.findRequiredViewAsType(source, R.id.t10, "field 'emailOrWeixin'", TextView.class);
    target.rlBankBranch = Utils.findRequiredViewAsType(source, R.id.rl_bank_branch, "field 'rlBankBranch'", RelativeLayout.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", TextView.class);
    target.t13 = Utils.findRequiredViewAsType(source, R.id.t13, "field 't13'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreInfoActivity target = this.target;
    // Guards against a double unbind: the second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx_sub_mchid = null;
    target.yore_alipay_merchant_number_layout = null;
    target.yore_alipay_merchant_number_content = null;
    target.storeName = null;
    target.storeSimpleName = null;
    target.provinceCity = null;
    target.address = null;
    target.storeClassification = null;
    target.storeAttr = null;
    target.paint = null;
    target.wx_rel = null;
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
    target.t13 = null;

    // The listener is removed through the kept reference, because target.storeSimpleName has
    // already been nulled above.
    storeSimpleNameView.setOnClickListener(null);
    storeSimpleNameView = null;
  }
}
