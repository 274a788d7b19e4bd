/*
 * Wires MerchantIncomeActivity's views to its fields and routes clicks on eight of them to the
 * activity's single onClick(View) method. The constructor looks up every view under the given
 * root, casting where a field is typed, and keeps each clickable view in a private field of its
 * own. unbind must come after construction and only once: it clears the activity's fields, then
 * detaches the click listeners through those saved references. Because all clicks share one
 * handler, the activity has to tell the sources apart by the clicked view.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;

public class MerchantIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is the marker that the bindings were
   * already cleared.
   */
  private MerchantIncomeActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after the target's fields are nulled; moreClickView has no matching activity
   * field at all.
   */
  private View sevenDaysIncomeView;
  private View thirtyDaysIncomeView;
  private View titleMoreView;
  private View lastMonthLayoutClickView;
  private View lastTwoMonthLayoutClickView;
  private View lastThreeMonthLayoutClickView;
  private View tipLayoutClickView;
  private View moreClickView;

  @UiThread
  public MerchantIncomeActivity_ViewBinding(MerchantIncomeActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantIncomeActivity_ViewBinding(final MerchantIncomeActivity target, View source) {
    // target is both stored for unbind and captured, as a final parameter, by the anonymous
    // listeners below.
    this.target = target;

    // Reused for each clickable view: looked up first, then cast into the activity's field, then
    // stored and given a listener.
    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The description string goes into the exception message if the id is missing, naming both the
    // field and the click method it serves.
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.seven_days_income, "field 'sevenDaysIncome' and method 'onClick'");
    target.sevenDaysIncome = Utils.castView(view, com.zj.mpocket.R.id.seven_days_income, "field 'sevenDaysIncome'", TextView.class);
    sevenDaysIncomeView = view;
    // DebouncingOnClickListener filters clicks repeated in quick succession before doClick
    // forwards the clicked view to the activity, so rapid double taps do not both reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.thirty_days_income, "field 'thirtyDaysIcome' and method 'onClick'");
    target.thirtyDaysIcome = Utils.castView(view, com.zj.mpocket.R.id.thirty_days_income, "field 'thirtyDaysIcome'", TextView.class);
    thirtyDaysIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id title_more fills the activity field named more, while the view with id
    // more, bound further down, gets only a listener.
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.title_more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, com.zj.mpocket.R.id.title_more, "field 'more'", TextView.class);
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only views take no listener, so findRequiredViewAsType finds and casts each of
    // them in one call.
    target.lastMonthIncome = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_month_income, "field 'lastMonthIncome'", TextView.class);
    target.lastMonthChangeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_month_change_num, "field 'lastMonthChangeNum'", TextView.class);
    target.lastMonthTradeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_month_trade_num, "field 'lastMonthTradeNum'", TextView.class);
    target.lastMonth_date = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_month_date, "field 'lastMonth_date'", TextView.class);
    target.lastTwoMonthChangeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_two_month_change_num, "field 'lastTwoMonthChangeNum'", TextView.class);
    target.lastTwoMonthTradeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_two_month_trade_num, "field 'lastTwoMonthTradeNum'", TextView.class);
    target.lastTwoMonth_date = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_two_month_date, "field 'lastTwoMonth_date'", TextView.class);
    target.lastTwoMonthIncome = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_two_month_income, "field 'lastTwoMonthIncome'", TextView.class);
    target.lastThreeMonthIncome = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_three_month_income, "field 'lastThreeMonthIncome'", TextView.class);
    target.lastThreeMonthChangeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_three_month_change_num, "field 'lastThreeMonthChangeNum'", TextView.class);
    target.lastThreeMonthTradeNum = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_three_month_trade_num, "field 'lastThreeMonthTradeNum'", TextView.class);
    target.lastThreeMonth_date = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.last_three_month_date, "field 'lastThreeMonth_date'", TextView.class);
    target.compareToLastMonth = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.compare_to_last_month, "field 'compareToLastMonth'", TextView.class);
    target.compareToLastTwoMonth = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.compare_to_last_two_month, "field 'compareToLastTwoMonth'", TextView.class);
    target.compareToLastThreeMonth = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.compare_to_last_three_month, "field 'compareToLastThreeMonth'", TextView.class);
    target.businessDataLayout = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.ll_business_data, "field 'businessDataLayout'", LinearLayout.class);
    // The id-to-field pairing is shifted here: ll_current_month fills lastMonthLayout,
    // ll_last_month fills lastTwoMonthLayout and ll_last_two_month fills lastThreeMonthLayout, so
    // edits must follow the ids rather than the names.
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.ll_current_month, "field 'lastMonthLayout' and method 'onClick'");
    target.lastMonthLayout = Utils.castView(view, com.zj.mpocket.R.id.ll_current_month, "field 'lastMonthLayout'", LinearLayout.class);
    lastMonthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.ll_last_month, "field 'lastTwoMonthLayout' and method 'onClick'");
    target.lastTwoMonthLayout = Utils.castView(view, com.zj.mpocket.R.id.ll_last_month, "field 'lastTwoMonthLayout'", LinearLayout.class);
    lastTwoMonthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.ll_last_two_month, "field 'lastThreeMonthLayout' and method 'onClick'");
    target.lastThreeMonthLayout = Utils.castView(view, com.zj.mpocket.R.id.ll_last_two_month, "field 'lastThreeMonthLayout'", LinearLayout.class);
    lastThreeMonthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.rl_tip, "field 'tipLayout' and method 'onClick'");
    target.tipLayout = Utils.castView(view, com.zj.mpocket.R.id.rl_tip, "field 'tipLayout'", RelativeLayout.class);
    tipLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, since nothing in the activity stores this view.
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.more, "method 'onClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantIncomeActivity target = this.target;
    // A second call throws instead of repeating the cleanup, because the target reference is
    // dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views once unbound.
    target.line = null;
    target.sevenDaysIncome = null;
    target.thirtyDaysIcome = null;
    target.more = null;
    target.lastMonthIncome = null;
    target.lastMonthChangeNum = null;
    target.lastMonthTradeNum = null;
    target.lastMonth_date = null;
    target.lastTwoMonthChangeNum = null;
    target.lastTwoMonthTradeNum = null;
    target.lastTwoMonth_date = null;
    target.lastTwoMonthIncome = null;
    target.lastThreeMonthIncome = null;
    target.lastThreeMonthChangeNum = null;
    target.lastThreeMonthTradeNum = null;
    target.lastThreeMonth_date = null;
    target.compareToLastMonth = null;
    target.compareToLastTwoMonth = null;
    target.compareToLastThreeMonth = null;
    target.businessDataLayout = null;
    target.lastMonthLayout = null;
    target.lastTwoMonthLayout = null;
    target.lastThreeMonthLayout = null;
    target.tipLayout = null;

    // Each listener is set to null before its reference is dropped; the anonymous listeners
    // capture the activity, so leaving them attached would keep it reachable from the views.
    sevenDaysIncomeView.setOnClickListener(null);
    sevenDaysIncomeView = null;
    thirtyDaysIncomeView.setOnClickListener(null);
    thirtyDaysIncomeView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    lastMonthLayoutClickView.setOnClickListener(null);
    lastMonthLayoutClickView = null;
    lastTwoMonthLayoutClickView.setOnClickListener(null);
    lastTwoMonthLayoutClickView = null;
    lastThreeMonthLayoutClickView.setOnClickListener(null);
    lastThreeMonthLayoutClickView = null;
    tipLayoutClickView.setOnClickListener(null);
    tipLayoutClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
