/*
 * Looks up ResellerHomeFragment's header button, search field, retry text, grid list and tab view,
 * and stores them in its fields. Taps on the header button and on the retry text both go to
 * onClick with the tapped view, so the fragment can tell them apart by id. unbind sets the fields
 * to null and removes both listeners.
 */
package com.zj.mpocket.fragment.reseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.expandtab.ExpandTabView;

public class ResellerHomeFragment_ViewBinding implements Unbinder {
  private ResellerHomeFragment target;

  /**
   * The header button and retry text views are kept here so unbind can remove their listeners
   * after the fragment's fields are set to null.
   */
  private View headerLeftView;

  private View tvRefreshView;

  @UiThread
  public ResellerHomeFragment_ViewBinding(final ResellerHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_left, "field 'headerLeft' and method 'onClick'");
    target.headerLeft = Utils.castView(view, R.id.header_left, "field 'headerLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed along because the fragment's onClick chooses what to do by its
        // id.
        target.onClick(p0);
      }
    });
    // The search field, list and tab view are bound without listeners; the fragment attaches its
    // own in initView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", ExpandTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerHomeFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeft = null;
    target.etSearch = null;
    target.tvRefresh = null;
    target.rvList = null;
    target.tabView = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
