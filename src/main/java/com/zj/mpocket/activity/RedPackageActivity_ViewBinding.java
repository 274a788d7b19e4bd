/*
 * Looks up RedPackageActivity's list, refresh layout and empty-state text under a root view and
 * stores them in the activity's fields; unbind sets them back to null. No listeners are attached,
 * so unbind only clears fields, and it can run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class RedPackageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws instead of clearing twice.
   */
  private RedPackageActivity target;

  @UiThread
  public RedPackageActivity_ViewBinding(RedPackageActivity target) {
    // The decor view root means the ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageActivity_ViewBinding(RedPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the expected class.
    target.rvRedPackageList = Utils.findRequiredViewAsType(source, R.id.rvRedPackageList, "field 'rvRedPackageList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageActivity target = this.target;
    // Unbind may run only once; the check runs before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRedPackageList = null;
    target.swiperefreshlayout = null;
    target.noDataView = null;
  }
}
