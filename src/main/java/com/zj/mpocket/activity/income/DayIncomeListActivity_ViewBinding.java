/*
 * Connects each view field of a DayIncomeListActivity to the view with the matching resource id
 * inside a source view, and sets those fields to null on unbind. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set. A missing id or a
 * view of the wrong type makes the lookup fail, naming the field. Unbinding twice throws
 * IllegalStateException.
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

public class DayIncomeListActivity_ViewBinding implements Unbinder {
  private DayIncomeListActivity target;

  @UiThread
  public DayIncomeListActivity_ViewBinding(DayIncomeListActivity target) {
    // Searches the whole window content, which only works once the layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayIncomeListActivity_ViewBinding(DayIncomeListActivity target, View source) {
    this.target = target;

    // The quoted description only labels the error if the id is missing or the view cannot be
    // cast.
    target.dayIncomeList = Utils.findRequiredViewAsType(source, R.id.day_income_detail_list, "field 'dayIncomeList'", LoadMoreRecyclerView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.changeNum = Utils.findRequiredViewAsType(source, R.id.change_num, "field 'changeNum'", TextView.class);
    target.tradeNum = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'tradeNum'", TextView.class);
    target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    target.compareTolastMonth = Utils.findRequiredViewAsType(source, R.id.compare_to_last_month, "field 'compareTolastMonth'", TextView.class);
    // headLayout is bound to R.id.rl_head and headLin to R.id.heartlin, so layout id changes must
    // be matched here.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'headLayout'", LinearLayout.class);
    target.headLin = Utils.findRequiredViewAsType(source, R.id.heartlin, "field 'headLin'", LinearLayout.class);
    target.freeLin = Utils.findRequiredViewAsType(source, R.id.freeLin, "field 'freeLin'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayIncomeListActivity target = this.target;
    // Guards against a second unbind after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.dayIncomeList = null;
    target.sum = null;
    target.changeNum = null;
    target.tradeNum = null;
    target.ll_02 = null;
    target.ll_01 = null;
    target.compareTolastMonth = null;
    target.headLayout = null;
    target.headLin = null;
    target.freeLin = null;
    target.noDataView = null;
  }
}
