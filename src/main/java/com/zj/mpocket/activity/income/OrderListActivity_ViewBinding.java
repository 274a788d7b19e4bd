/*
 * Looks up fourteen views in OrderListActivity's layout by resource id, casts each to its expected
 * widget type and stores it in the activity's package-visible fields. unbind later nulls those
 * same fields. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root view it is given. Binding must happen after the layout is inflated,
 * because every lookup is required and throws when an id is missing or the view has another type.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, so null here means the bindings are already cleared.
   */
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the decor view as the root, so views anywhere in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View view) {
    this.target = target;

    // The quoted field name only appears in the exception message when this id is absent or is not
    // a SwipyRefreshLayout.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.dayIncomeDetailList = Utils.findRequiredViewAsType(view, R.id.day_income_detail_list, "field 'dayIncomeDetailList'", LoadMoreRecyclerView.class);
    target.sum = Utils.findRequiredViewAsType(view, R.id.sum, "field 'sum'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(view, R.id.rl_head, "field 'headLayout'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(view, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_01 = Utils.findRequiredViewAsType(view, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    target.ll_02 = Utils.findRequiredViewAsType(view, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    target.tradeDate = Utils.findRequiredViewAsType(view, R.id.date, "field 'tradeDate'", TextView.class);
    target.num = Utils.findRequiredViewAsType(view, R.id.num, "field 'num'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(view, R.id.no_data, "field 'noDataView'", TextView.class);
    target.freeLin = Utils.findRequiredViewAsType(view, R.id.freeLin, "field 'freeLin'", LinearLayout.class);
    target.clearAll = Utils.findRequiredViewAsType(view, R.id.clearAll, "field 'clearAll'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(view, R.id.pay, "field 'pay'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(view, R.id.refund_money, "field 'refund_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even if the activity object stays
    // reachable.
    target.swiperefreshlayout = null;
    target.dayIncomeDetailList = null;
    target.sum = null;
    target.headLayout = null;
    target.ll = null;
    target.ll_01 = null;
    target.ll_02 = null;
    target.tradeDate = null;
    target.num = null;
    target.noDataView = null;
    target.freeLin = null;
    target.clearAll = null;
    target.pay = null;
    target.refund_money = null;
  }
}
