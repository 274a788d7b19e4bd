/*
 * Binds HBInfo2Fragment's view fields. The constructor looks up fifteen view ids in the source
 * view and assigns each view to its matching field, and unbind later sets all of them back to
 * null. The target reference serves as the bound flag, so each binding can be unbound only once.
 */
package com.zj.mpocket.fragment.memberhb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class HBInfo2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private HBInfo2Fragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from source or
   * the view is not of the given class, and the quoted field name appears in that error message.
   */
  @UiThread
  public HBInfo2Fragment_ViewBinding(HBInfo2Fragment target, View source) {
    this.target = target;

    target.tvHbName = Utils.findRequiredViewAsType(source, R.id.tv_hb_name, "field 'tvHbName'", TextView.class);
    target.tvBudgetAll = Utils.findRequiredViewAsType(source, R.id.tv_budget_all, "field 'tvBudgetAll'", TextView.class);
    target.tvRmmin = Utils.findRequiredViewAsType(source, R.id.tv_rmmin, "field 'tvRmmin'", TextView.class);
    target.tvRmmax = Utils.findRequiredViewAsType(source, R.id.tv_rmmax, "field 'tvRmmax'", TextView.class);
    target.tvRandomCount = Utils.findRequiredViewAsType(source, R.id.tv_random_count, "field 'tvRandomCount'", TextView.class);
    // The two section containers are looked up as LinearLayout to match the field types
    // HBInfo2Fragment declares.
    target.llyRandom = Utils.findRequiredViewAsType(source, R.id.lly_random, "field 'llyRandom'", LinearLayout.class);
    target.tvNrandomAmt = Utils.findRequiredViewAsType(source, R.id.tv_nrandom_amt, "field 'tvNrandomAmt'", TextView.class);
    target.tvNrandomCount = Utils.findRequiredViewAsType(source, R.id.tv_nrandom_count, "field 'tvNrandomCount'", TextView.class);
    target.llyNonrandom = Utils.findRequiredViewAsType(source, R.id.lly_nonrandom, "field 'llyNonrandom'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRuleOne = Utils.findRequiredViewAsType(source, R.id.tv_rule_one, "field 'tvRuleOne'", TextView.class);
    target.tvRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_rule_two, "field 'tvRuleTwo'", TextView.class);
    target.tvRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_rule_three, "field 'tvRuleThree'", TextView.class);
    target.tvRuleFour = Utils.findRequiredViewAsType(source, R.id.tv_rule_four, "field 'tvRuleFour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBInfo2Fragment target = this.target;
    // A second call throws IllegalStateException because target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the destroyed view
    // hierarchy is no longer held through the fragment.
    target.tvHbName = null;
    target.tvBudgetAll = null;
    target.tvRmmin = null;
    target.tvRmmax = null;
    target.tvRandomCount = null;
    target.llyRandom = null;
    target.tvNrandomAmt = null;
    target.tvNrandomCount = null;
    target.llyNonrandom = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRuleOne = null;
    target.tvRuleTwo = null;
    target.tvRuleThree = null;
    target.tvRuleFour = null;
  }
}
