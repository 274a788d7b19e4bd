/*
 * Connects MerchantOrderListActivity to its layout. The constructors look up the order list, the
 * pull-to-refresh container and the empty-state text by id and store them in the activity's
 * fields; unbind clears them again. The one-argument constructor searches the window's decor view,
 * so the activity's content must already be set.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.income.MerchantOrderListActivity;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MerchantOrderListActivity_ViewBinding implements Unbinder {
  private MerchantOrderListActivity target;

  @UiThread
  public MerchantOrderListActivity_ViewBinding(MerchantOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantOrderListActivity_ViewBinding(MerchantOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // breaks binding straight away.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantOrderListActivity target = this.target;
    // Binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.swiperefreshlayout = null;
    target.noDataView = null;
  }
}
