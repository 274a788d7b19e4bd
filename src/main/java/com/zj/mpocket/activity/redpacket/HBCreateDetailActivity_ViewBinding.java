/*
 * Connects the detail screen's views to fields on the target activity and sends clicks from five
 * of them to the activity's one onClick method; unbind later undoes both. The two-argument
 * constructor looks up each view by id under the source view, casts it and stores it on the
 * target. Views that also take clicks are kept in private fields here, so unbind can still remove
 * their listeners after the target's fields are cleared. Construct after the layout is set, and
 * call unbind at most once, because a second call throws.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.EditTextMoneyView;
import com.zj.mpocket.view.EditTextNumberView;

public class HBCreateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. It is set to null there, which marks the bindings as cleared
   * and makes a second unbind fail.
   */
  private HBCreateDetailActivity target;

  /**
   * This view and the next four are kept only so unbind can detach their click listeners.
   */
  private View viewTvSubmit;

  private View viewTvEffectiveTime;

  private View viewBeginTime;

  private View viewEndTime;

  /**
   * This view has a click listener but no field on the activity, so this reference is the only
   * handle unbind has on it.
   */
  private View viewLlHintKbTwo;

  @UiThread
  public HBCreateDetailActivity_ViewBinding(HBCreateDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBCreateDetailActivity_ViewBinding(final HBCreateDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup fail with a message built from
    // the quoted description, instead of leaving the field null.
    target.llyRandom = Utils.findRequiredViewAsType(source, R.id.lly_random, "field 'llyRandom'", LinearLayout.class);
    target.llyNonrandom = Utils.findRequiredViewAsType(source, R.id.lly_nonrandom, "field 'llyNonrandom'", LinearLayout.class);
    // The view is looked up once and used for both the field and the click listener, so both refer
    // to the same object.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etBudgetAll = Utils.findRequiredViewAsType(source, R.id.et_budget_all, "field 'etBudgetAll'", EditTextMoneyView.class);
    target.etRandomMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_random_money_min, "field 'etRandomMoneyMin'", EditTextMoneyView.class);
    target.etRandomMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_random_money_max, "field 'etRandomMoneyMax'", EditTextMoneyView.class);
    target.etSingleAmt = Utils.findRequiredViewAsType(source, R.id.et_single_amt, "field 'etSingleAmt'", EditTextMoneyView.class);
    target.etSingleCount = Utils.findRequiredViewAsType(source, R.id.et_single_count, "field 'etSingleCount'", EditTextNumberView.class);
    target.etGetCondition = Utils.findRequiredViewAsType(source, R.id.et_get_condition, "field 'etGetCondition'", EditTextMoneyView.class);
    target.etUseCondition = Utils.findRequiredViewAsType(source, R.id.et_use_condition, "field 'etUseCondition'", EditTextMoneyView.class);
    view = Utils.findRequiredView(source, R.id.tv_effective_time, "field 'tvEffectiveTime' and method 'onClick'");
    target.tvEffectiveTime = Utils.castView(view, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    viewTvEffectiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etValidDays = Utils.findRequiredViewAsType(source, R.id.tv_valid_days, "field 'etValidDays'", EditTextNumberView.class);
    target.tvRandomCountTip = Utils.findRequiredViewAsType(source, R.id.tv_random_count_tip, "field 'tvRandomCountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begin_time, "field 'beginTime' and method 'onClick'");
    target.beginTime = Utils.castView(view, R.id.begin_time, "field 'beginTime'", TextView.class);
    viewBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound here, with no activity field, so nothing for this view is cleared in
    // the field block of unbind.
    view = Utils.findRequiredView(source, R.id.ll_hintKbTwo, "method 'onClick'");
    viewLlHintKbTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HBCreateDetailActivity target = this.target;
    // Reading target into a local first lets the fields still be cleared after this.target is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after they are unbound.
    target.llyRandom = null;
    target.llyNonrandom = null;
    target.tvSubmit = null;
    target.etBudgetAll = null;
    target.etRandomMoneyMin = null;
    target.etRandomMoneyMax = null;
    target.etSingleAmt = null;
    target.etSingleCount = null;
    target.etGetCondition = null;
    target.etUseCondition = null;
    target.tvEffectiveTime = null;
    target.etValidDays = null;
    target.tvRandomCountTip = null;
    target.beginTime = null;
    target.endTime = null;

    // The listeners are removed through the saved views because the target's fields are already
    // null at this point.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvEffectiveTime.setOnClickListener(null);
    viewTvEffectiveTime = null;
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewLlHintKbTwo.setOnClickListener(null);
    viewLlHintKbTwo = null;
  }
}
