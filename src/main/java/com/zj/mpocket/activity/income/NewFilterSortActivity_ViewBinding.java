/*
 * Binds the filter-and-sort screen's views to fields on a NewFilterSortActivity and routes five
 * clicks to its OnClick method. The constructor looks up each required view by resource id in the
 * source view, stores it on the activity, and sets a click listener on the time, reset and confirm
 * views. It keeps those four clickable views in its own fields so that unbind can later detach
 * their listeners. unbind must be called at most once; it clears every bound field on the activity
 * and every listener set here.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.MyCheckBox;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class NewFilterSortActivity_ViewBinding implements Unbinder {
  private NewFilterSortActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View beginTimeView;

  private View endTimeView;

  private View sureView;

  private View resetView;

  @UiThread
  public NewFilterSortActivity_ViewBinding(NewFilterSortActivity target) {
    // Using the window's decor view as the source lets the lookups search the whole window of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFilterSortActivity_ViewBinding(final NewFilterSortActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string is
    // what names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.begin_time, "field 'tvBeginTime' and method 'OnClick'");
    // castView checks that the found view really is a TextView before it is assigned, failing with
    // the same style of message otherwise.
    target.tvBeginTime = Utils.castView(view, R.id.begin_time, "field 'tvBeginTime'", TextView.class);
    beginTimeView = view;
    // A debouncing listener drops a repeat click that arrives before the first one is handled, so
    // a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'tvEndTime' and method 'OnClick'");
    target.tvEndTime = Utils.castView(view, R.id.end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are bound as fields only and get no listener, so unbind nulls them and has
    // nothing to detach.
    target.flPosition = Utils.findRequiredViewAsType(source, R.id.flPosition, "field 'flPosition'", FlowLayout.class);
    target.payTargetLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_target, "field 'payTargetLayout'", LinearLayout.class);
    target.wxCheck = Utils.findRequiredViewAsType(source, R.id.wx_check, "field 'wxCheck'", MyCheckBox.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", MyCheckBox.class);
    target.unionpayCheck = Utils.findRequiredViewAsType(source, R.id.unionpay_check, "field 'unionpayCheck'", MyCheckBox.class);
    target.cashCheck = Utils.findRequiredViewAsType(source, R.id.cash_check, "field 'cashCheck'", MyCheckBox.class);
    target.cashCheck2 = Utils.findRequiredViewAsType(source, R.id.cash_check2, "field 'cashCheck2'",
            MyCheckBox.class);
    target.lin_check = Utils.findRequiredViewAsType(source, R.id.lin_check, "field 'lin_check'", LinearLayout.class);
    target.epay_layout = Utils.findRequiredViewAsType(source, R.id.epay_layout, "field 'epay_layout'", LinearLayout.class);
    target.epay_check = Utils.findRequiredViewAsType(source, R.id.epay_check, "field 'epay_check'", MyCheckBox.class);

    // Reset and confirm are bound for clicks only and have no matching field on the activity;
    // OnClick tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.reset, "method 'OnClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    sureView = view;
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
    NewFilterSortActivity target = this.target;
    // A second call to unbind fails here rather than running into the already-nulled listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.flPosition = null;
    target.payTargetLayout = null;
    target.wxCheck = null;
    target.alipayCheck = null;
    target.unionpayCheck = null;
    target.cashCheck = null;
    target.cashCheck2 = null;
    target.lin_check = null;
    target.epay_layout = null;
    target.epay_check = null;

    // Detaching the listeners stops the anonymous listeners, which hold the activity, from firing
    // or keeping it reachable through the views.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
