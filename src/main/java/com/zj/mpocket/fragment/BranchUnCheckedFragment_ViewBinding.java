/*
 * Fills BranchUnCheckedFragment's rvList and swiperefreshlayout from the inflated view in the
 * constructor, and clears them in unbind. unbind may run once; a second call throws.
 */
package com.zj.mpocket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

/**
 * ButterKnife binding of BranchUnCheckedFragment's two @BindView fields (the fragment has no clicks
 * of its own; its rows' agree and refuse go through the adapter).
 */
public class BranchUnCheckedFragment_ViewBinding implements Unbinder {
  private BranchUnCheckedFragment target;

  @UiThread
  public BranchUnCheckedFragment_ViewBinding(BranchUnCheckedFragment fragment, View source) {
    this.target = fragment;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    fragment.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchUnCheckedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
  }
}
