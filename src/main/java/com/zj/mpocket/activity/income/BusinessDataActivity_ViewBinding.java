/*
 * Binds BusinessDataActivity's three view fields by resource id, looking each one up in a source
 * view and failing if any is missing or of the wrong type. unbind nulls those fields again.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class BusinessDataActivity_ViewBinding implements Unbinder {
  private BusinessDataActivity target;

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    // By default the decor view is the source, so the ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    this.target = target;

    target.monthTradeNumList = Utils.findRequiredViewAsType(source, R.id.month_trade_num_list, "field 'monthTradeNumList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDataActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are, so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTradeNumList = null;
    target.swiperefreshlayout = null;
    target.noDataView = null;
  }
}
