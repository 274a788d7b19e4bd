/*
 * Connects the sub fragment's message text, refresh layout and list to its layout, wires the
 * message's click to onClick(), and clears them all in unbind.
 */
package com.zj.mpocket.fragment.reseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ResellerClientSubFragment_ViewBinding implements Unbinder {
  private ResellerClientSubFragment target;

  private View tvRefreshView;

  @UiThread
  public ResellerClientSubFragment_ViewBinding(final ResellerClientSubFragment target,
      View source) {
    this.target = target;

    View view;
    // tvRefresh is looked up once and serves as both the field and the click target, so castView
    // checks its type separately.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the fragment's onClick takes no argument.
        target.onClick();
      }
    });
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerClientSubFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefresh = null;
    target.swiperefreshlayout = null;
    target.rvList = null;

    // Only tvRefresh had a listener, so it is the only view detached.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
