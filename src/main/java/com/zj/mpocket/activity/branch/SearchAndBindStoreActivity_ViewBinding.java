/*
 * Connects SearchAndBindStoreActivity's view fields to views found by ID under a root view. Clicks
 * on the placeholder row and the cancel text are routed to the activity's onClick. Every lookup is
 * required, so a missing or wrongly typed view fails with a message that names the field. unbind
 * nulls the fields and removes the two click listeners. It may run only once.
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

public class SearchAndBindStoreActivity_ViewBinding implements Unbinder {
  private SearchAndBindStoreActivity target;

  /**
   * Kept so unbind can remove the click listeners it set on these two views.
   */
  private View noEditView;

  private View cancelView;

  @UiThread
  public SearchAndBindStoreActivity_ViewBinding(SearchAndBindStoreActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAndBindStoreActivity_ViewBinding(final SearchAndBindStoreActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_not_edit, "field 'noEdit' and method 'onClick'");
    target.noEdit = Utils.castView(view, R.id.rl_not_edit, "field 'noEdit'", RelativeLayout.class);
    noEditView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'edit'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.searchStoreList = Utils.findRequiredViewAsType(source, R.id.searchStoreList, "field 'searchStoreList'", LoadMoreRecyclerView.class);
    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAndBindStoreActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noEdit = null;
    target.edit = null;
    target.search = null;
    target.cancel = null;
    target.noData = null;
    target.searchStoreList = null;
    target.swipyRefreshLayout = null;

    // Clearing the listeners keeps the views from holding on to the activity through their
    // anonymous handlers.
    noEditView.setOnClickListener(null);
    noEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
