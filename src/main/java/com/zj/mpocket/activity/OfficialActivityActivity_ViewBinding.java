/*
 * Finds the three views of OfficialActivityActivity by id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType fails with the quoted field name if a view is missing or has the
 * wrong type. unbind may run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class OfficialActivityActivity_ViewBinding implements Unbinder {
  private OfficialActivityActivity target;

  @UiThread
  public OfficialActivityActivity_ViewBinding(OfficialActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActivityActivity_ViewBinding(OfficialActivityActivity target, View source) {
    this.target = target;

    target.officialList = Utils.findRequiredViewAsType(source, R.id.officialList, "field 'officialList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialActivityActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null checks on swiperefreshlayout skip any
    // further work.
    target.officialList = null;
    target.swiperefreshlayout = null;
    target.noDataView = null;
  }
}
