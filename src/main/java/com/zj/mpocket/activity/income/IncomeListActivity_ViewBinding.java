/*
 * Binds three views of IncomeListActivity's layout into its fields on construction and clears them
 * on unbind, following the ButterKnife Unbinder contract.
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

public class IncomeListActivity_ViewBinding implements Unbinder {
  private IncomeListActivity target;

  @UiThread
  public IncomeListActivity_ViewBinding(IncomeListActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeListActivity_ViewBinding(IncomeListActivity target, View source) {
    this.target = target;

    // Each lookup throws with this field description if the id is missing or has another type, so
    // a layout change fails here at bind time.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.dayIncomeList = Utils.findRequiredViewAsType(source, R.id.day_income_list, "field 'dayIncomeList'", LoadMoreRecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.dayIncomeList = null;
    target.noDataView = null;

  }
}
