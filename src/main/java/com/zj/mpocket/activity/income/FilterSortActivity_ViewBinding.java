/*
 * Connects FilterSortActivity's annotated fields to views in its layout, and sends clicks from the
 * six pay, confirm and reset views to the activity's onClick. The constructor looks up every
 * required view and casts it to the field's type. unbind clears those fields and detaches the
 * listeners, and can run only once.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CustomRadioButton;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.WrapContentGridView;

public class FilterSortActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FilterSortActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the confirm and reset views
   * have no field in the activity.
   */
  private View wxPayClickable;
  private View aliPayClickable;
  private View payAllClickable;
  private View unionpayPayClickable;
  private View sureClickable;
  private View resetClickable;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole window.
   */
  @UiThread
  public FilterSortActivity_ViewBinding(FilterSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterSortActivity_ViewBinding(final FilterSortActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_for_wx, "field 'wxPay' and method 'onClick'");
    // The cast is checked against the field's declared type, so a layout view of another class
    // fails here rather than later.
    target.wxPay = Utils.castView(view, R.id.pay_for_wx, "field 'wxPay'", CustomRadioButton.class);
    wxPayClickable = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_for_alipay, "field 'aliPay' and method 'onClick'");
    target.aliPay = Utils.castView(view, R.id.pay_for_alipay, "field 'aliPay'", CustomRadioButton.class);
    aliPayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only get fields and no click listener.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tradeTargetGrid = Utils.findRequiredViewAsType(source, R.id.trade_target_grid, "field 'tradeTargetGrid'", WrapContentGridView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", ImageView.class);
    target.payTargetLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_target, "field 'payTargetLayout'", LinearLayout.class);
    target.flPosition = Utils.findRequiredViewAsType(source, R.id.flPosition, "field 'flPosition'", FlowLayout.class);
    target.allTrade = Utils.findRequiredViewAsType(source, R.id.all_trade, "field 'allTrade'", RadioButton.class);
    target.tradeWx = Utils.findRequiredViewAsType(source, R.id.trade_wx, "field 'tradeWx'", RadioButton.class);
    target.tradeAlipay = Utils.findRequiredViewAsType(source, R.id.trade_alipay, "field 'tradeAlipay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_for_all, "field 'payAll' and method 'onClick'");
    target.payAll = Utils.castView(view, R.id.pay_for_all, "field 'payAll'", RadioButton.class);
    payAllClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.state_lin = Utils.findRequiredViewAsType(source, R.id.state_lin, "field 'state_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_for_unionpay, "field 'unionpayPay' and method 'onClick'");
    target.unionpayPay = Utils.castView(view, R.id.pay_for_unionpay, "field 'unionpayPay'", CustomRadioButton.class);
    unionpayPayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is set here, since the activity declares no field for the confirm view.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The reset view is bound the same way: it gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails on the check above.
    this.target = null;

    // Clears every bound field, so the activity no longer refers to its views after unbinding.
    target.wxPay = null;
    target.aliPay = null;
    target.radioGroup = null;
    target.tradeTargetGrid = null;
    target.noDataView = null;
    target.payTargetLayout = null;
    target.flPosition = null;
    target.allTrade = null;
    target.tradeWx = null;
    target.tradeAlipay = null;
    target.payAll = null;
    target.state_lin = null;
    target.unionpayPay = null;

    // Removing the listeners breaks the link from each view back to the activity through
    // target.onClick.
    wxPayClickable.setOnClickListener(null);
    wxPayClickable = null;
    aliPayClickable.setOnClickListener(null);
    aliPayClickable = null;
    payAllClickable.setOnClickListener(null);
    payAllClickable = null;
    unionpayPayClickable.setOnClickListener(null);
    unionpayPayClickable = null;
    sureClickable.setOnClickListener(null);
    sureClickable = null;
    resetClickable.setOnClickListener(null);
    resetClickable = null;
  }
}
