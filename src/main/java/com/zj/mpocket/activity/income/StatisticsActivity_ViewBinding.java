/*
 * Connects StatisticsActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it to the
 * activity; for the seven clickable ids it also installs a debouncing listener that forwards to
 * target.OnClick, and keeps that view so the listener can be removed later. unbind reverses all of
 * this and must be called at most once.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CustomRadioButton;
import com.zj.mpocket.view.FlowLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private StatisticsActivity target;

  /**
   * Views kept only so unbind can detach their click listeners; reset and tv_sure have no field in
   * the activity but are still tracked here.
   */
  private View chooseTimeView;

  private View wxPayView;

  private View payAllView;

  private View aliPayView;

  private View unionpayPayView;

  private View resetView;

  private View tvSureView;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the description string
    // in the message; castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'chooseTime' and method 'OnClick'");
    target.chooseTime = Utils.castView(view, R.id.choose_time, "field 'chooseTime'", TextView.class);
    chooseTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run after
    // the previous click, so a rapid double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.flPosition = Utils.findRequiredViewAsType(source, R.id.flPosition, "field 'flPosition'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_for_wx, "field 'wxPay' and method 'OnClick'");
    target.wxPay = Utils.castView(view, R.id.pay_for_wx, "field 'wxPay'", CustomRadioButton.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_for_all, "field 'payAll' and method 'OnClick'");
    target.payAll = Utils.castView(view, R.id.pay_for_all, "field 'payAll'", RadioButton.class);
    payAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_for_alipay, "field 'aliPay' and method 'OnClick'");
    target.aliPay = Utils.castView(view, R.id.pay_for_alipay, "field 'aliPay'", CustomRadioButton.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.allTrade = Utils.findRequiredViewAsType(source, R.id.all_trade, "field 'allTrade'", RadioButton.class);
    target.tradeWx = Utils.findRequiredViewAsType(source, R.id.trade_wx, "field 'tradeWx'", RadioButton.class);
    target.tradeAlipay = Utils.findRequiredViewAsType(source, R.id.trade_alipay, "field 'tradeAlipay'", RadioButton.class);
    target.payTargetLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_target, "field 'payTargetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_for_unionpay, "field 'unionpayPay' and method 'OnClick'");
    target.unionpayPay = Utils.castView(view, R.id.pay_for_unionpay, "field 'unionpayPay'", CustomRadioButton.class);
    unionpayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // Only the click is bound here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.reset, "method 'OnClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    tvSureView = view;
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
    StatisticsActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; using them in the activity after unbind gives a
    // NullPointerException.
    target.chooseTime = null;
    target.flPosition = null;
    target.wxPay = null;
    target.payAll = null;
    target.aliPay = null;
    target.allTrade = null;
    target.tradeWx = null;
    target.tradeAlipay = null;
    target.payTargetLayout = null;
    target.unionpayPay = null;
    target.radioGroup = null;

    // Listeners are removed before dropping each reference so the views no longer keep the
    // activity reachable through the forwarding callbacks.
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    payAllView.setOnClickListener(null);
    payAllView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    unionpayPayView.setOnClickListener(null);
    unionpayPayView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
