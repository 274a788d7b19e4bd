/*
 * Binds MyBindHeadStoreActivity's swipe layout, paged list and no-data view by id, and clears them
 * on unbind. The single-argument constructor uses the activity window's decor view as the root.
 * The other looks up each id under source, casts the view to the field's type, and fails with the
 * quoted field name when a view is missing.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MyBindHeadStoreActivity_ViewBinding implements Unbinder {
  private MyBindHeadStoreActivity target;

  @UiThread
  public MyBindHeadStoreActivity_ViewBinding(MyBindHeadStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBindHeadStoreActivity_ViewBinding(MyBindHeadStoreActivity target, View source) {
    this.target = target;

    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.myBindStoreList = Utils.findRequiredViewAsType(source, R.id.myBindStoreList, "field 'myBindStoreList'", LoadMoreRecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBindHeadStoreActivity target = this.target;
    // Calling unbind twice throws, since the first call drops target. Afterwards the activity's
    // bound fields are null, which is why its swipe helpers check for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.myBindStoreList = null;
    target.noDataView = null;
  }
}
