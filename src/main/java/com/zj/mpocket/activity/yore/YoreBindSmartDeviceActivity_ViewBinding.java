/*
 * Finds each @BindView view in the activity by id, checks its type and assigns it to the matching
 * field. unbind later nulls those fields. The one-argument constructor binds against the window's
 * decor view and delegates to the two-argument one. That binding must run before initViews uses
 * any of these fields.
 */
package com.zj.mpocket.activity.yore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class YoreBindSmartDeviceActivity_ViewBinding implements Unbinder {
  private YoreBindSmartDeviceActivity target;

  @UiThread
  public YoreBindSmartDeviceActivity_ViewBinding(YoreBindSmartDeviceActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoreBindSmartDeviceActivity_ViewBinding(YoreBindSmartDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has the wrong class. The
    // quoted field name goes into that error message.
    target.yore_shop_name_textview = Utils.findRequiredViewAsType(source, R.id.yore_shop_name_textview, "field 'yore_shop_name_textview'", TextView.class);
    target.yore_bank_name_textview = Utils.findRequiredViewAsType(source, R.id.yore_bank_name_textview, "field 'yore_bank_name_textview'", TextView.class);
    target.yore_sn_number_textview = Utils.findRequiredViewAsType(source, R.id.yore_sn_number_textview, "field 'yore_sn_number_textview'", TextView.class);
    target.yore_province_layout = Utils.findRequiredViewAsType(source, R.id.yore_province_layout, "field 'yore_province_layout'", RelativeLayout.class);
    target.yore_province_textview = Utils.findRequiredViewAsType(source, R.id.yore_province_textview, "field 'yore_province_textview'", TextView.class);
    target.yore_city_layout = Utils.findRequiredViewAsType(source, R.id.yore_city_layout, "field 'yore_city_layout'", RelativeLayout.class);
    target.yore_city_textview = Utils.findRequiredViewAsType(source, R.id.yore_city_textview, "field 'yore_city_textview'", TextView.class);
    target.yore_area_layout = Utils.findRequiredViewAsType(source, R.id.yore_area_layout, "field 'yore_area_layout'", RelativeLayout.class);
    target.yore_area_textview = Utils.findRequiredViewAsType(source, R.id.yore_area_textview, "field 'yore_area_textview'", TextView.class);
    target.yore_detail_address_edittext = Utils.findRequiredViewAsType(source, R.id.yore_detail_address_edittext, "field 'yore_detail_address_edittext'", EditText.class);
    target.yore_confirm_layout = Utils.findRequiredViewAsType(source, R.id.yore_confirm_layout, "field 'yore_confirm_layout'", RelativeLayout.class);
    target.wholeView = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'wholeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoreBindSmartDeviceActivity target = this.target;
    // A second unbind call throws instead of silently passing. The target reference is cleared
    // before the fields, so this instance cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yore_shop_name_textview = null;
    target.yore_bank_name_textview = null;
    target.yore_sn_number_textview = null;
    target.yore_province_layout = null;
    target.yore_province_textview = null;
    target.yore_city_layout = null;
    target.yore_city_textview = null;
    target.yore_area_layout = null;
    target.yore_area_textview = null;
    target.yore_detail_address_edittext = null;
    target.yore_confirm_layout = null;
    target.wholeView = null;
  }
}
