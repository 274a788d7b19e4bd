/*
 * Binds the two list views of BranchSubActivity by id and clears them again. The one-argument
 * constructor searches the activity's decor view. The two-argument one looks up each id under
 * source, casts the view to the field's type, and fails with the quoted field name if a view is
 * missing.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class BranchSubActivity_ViewBinding implements Unbinder {
  private BranchSubActivity target;

  @UiThread
  public BranchSubActivity_ViewBinding(BranchSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchSubActivity_ViewBinding(BranchSubActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchSubActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
  }
}
