/*
 * Binds HotSaleMainActivity's recycler list and swipe-refresh layout into its fields by id and
 * clears them on unbind. Both lookups throw when the view is missing or of another class. unbind
 * works once: target is cleared first, so a second call throws.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class HotSaleMainActivity_ViewBinding implements Unbinder {
  private HotSaleMainActivity target;

  @UiThread
  public HotSaleMainActivity_ViewBinding(HotSaleMainActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleMainActivity_ViewBinding(HotSaleMainActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail instead of touching the
    // activity again.
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
  }
}
