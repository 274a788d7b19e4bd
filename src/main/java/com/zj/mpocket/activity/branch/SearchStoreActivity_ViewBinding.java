/*
 * Connects SearchStoreActivity's layout views to its fields and sends clicks on the not-edit row
 * and the cancel text to its onClick. unbind clears those fields and listeners again. The
 * one-argument constructor searches the whole window. The two-argument constructor looks up each
 * required view under the given root and keeps the two clickable views so unbind can detach their
 * listeners. unbind may run only once after binding; a second call throws.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.ClearEditText;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class SearchStoreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it doubles as the already-unbound check.
   */
  private SearchStoreActivity target;
  /**
   * Kept only so unbind can remove this view's click listener; the same holds for cancelView.
   */
  private View noEditView;
  private View cancelView;

  @UiThread
  public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
    // Uses the decor view as the root, so every view id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStoreActivity_ViewBinding(final SearchStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.rl_not_edit, "field 'noEdit' and method 'onClick'");
    target.noEdit = Utils.castView(view, R.id.rl_not_edit, "field 'noEdit'", RelativeLayout.class);
    noEditView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'edit'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noEditTxt = Utils.findRequiredViewAsType(source, R.id.tv_no_edit_txt, "field 'noEditTxt'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.storeManaList = Utils.findRequiredViewAsType(source, R.id.searchStoreList, "field 'storeManaList'", LoadMoreRecyclerView.class);
    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noEdit = null;
    target.edit = null;
    target.search = null;
    target.cancel = null;
    target.noEditTxt = null;
    target.noData = null;
    target.storeManaList = null;
    target.swipyRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    noEditView.setOnClickListener(null);
    noEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
