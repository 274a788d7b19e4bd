/*
 * Assigns the recycler, refresh layout and count text view of ManageJFMallActivity from a root
 * view, and throws if an id is missing or a view has the wrong type. unbind nulls the fields
 * again. No click listeners are attached, so no extra view references are held and unbind only
 * clears fields.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ManageJFMallActivity_ViewBinding implements Unbinder {
  private ManageJFMallActivity target;

  @UiThread
  public ManageJFMallActivity_ViewBinding(ManageJFMallActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageJFMallActivity_ViewBinding(ManageJFMallActivity target, View source) {
    this.target = target;

    target.manager_recycler = Utils.findRequiredViewAsType(source, R.id.manager_recycler, "field 'manager_recycler'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.mallNumber = Utils.findRequiredViewAsType(source, R.id.mall_number, "field 'mallNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageJFMallActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manager_recycler = null;
    target.swiperefreshlayout = null;
    target.mallNumber = null;
  }
}
