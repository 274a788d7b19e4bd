/*
 * Connects each view field of a DataStatisticsActicity to the view with the matching resource id
 * found inside a source view, and sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so the activity's layout must already be
 * set when it runs. Utils.findRequiredViewAsType fails if an id is missing or the view has another
 * type, and the quoted field name appears in that error. A binding can be unbound only once; a
 * second unbind throws IllegalStateException.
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

public class DataStatisticsActicity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private DataStatisticsActicity target;

  @UiThread
  public DataStatisticsActicity_ViewBinding(DataStatisticsActicity target) {
    // Uses the window's decor view so lookups cover the whole window content; views that are not
    // yet inflated cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataStatisticsActicity_ViewBinding(DataStatisticsActicity target, View source) {
    this.target = target;

    // The quoted description is used only in the error raised when the id is absent or the view
    // cannot be cast to the requested class.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.objectText = Utils.findRequiredViewAsType(source, R.id.object_text, "field 'objectText'", TextView.class);
    target.wayText = Utils.findRequiredViewAsType(source, R.id.way_text, "field 'wayText'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.refundLin = Utils.findRequiredViewAsType(source, R.id.refund_lin, "field 'refundLin'", LinearLayout.class);
    target.relIncome = Utils.findRequiredViewAsType(source, R.id.rel_income, "field 'relIncome'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.qsIncome = Utils.findRequiredViewAsType(source, R.id.qs_income, "field 'qsIncome'", TextView.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    // The field headLayout is bound to R.id.lin_all, so renaming or moving that id in the layout
    // must be matched here, not in the field name.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'headLayout'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.dayIncomeList = Utils.findRequiredViewAsType(source, R.id.day_income_list, "field 'dayIncomeList'", LoadMoreRecyclerView.class);
    target.refundIncome = Utils.findRequiredViewAsType(source, R.id.refund_income, "field 'refundIncome'", TextView.class);
    target.refundExchange = Utils.findRequiredViewAsType(source, R.id.refund_exchange, "field 'refundExchange'", TextView.class);
    target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
    target.income_lin = Utils.findRequiredViewAsType(source, R.id.income_lin, "field 'income_lin'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataStatisticsActicity target = this.target;
    // Refuses a second unbind, since the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before clearing the fields, so any later unbind call hits the check
    // above.
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.timeText = null;
    target.objectText = null;
    target.wayText = null;
    target.stateText = null;
    target.refundLin = null;
    target.relIncome = null;
    target.orderTotal = null;
    target.qsIncome = null;
    target.exchange = null;
    target.headLayout = null;
    target.swiperefreshlayout = null;
    target.dayIncomeList = null;
    target.refundIncome = null;
    target.refundExchange = null;
    target.title_lin = null;
    target.income_lin = null;
    target.noDataView = null;
  }
}
