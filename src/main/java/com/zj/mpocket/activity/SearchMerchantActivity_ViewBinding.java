/*
 * Connects SearchMerchantActivity's annotated fields to the views in its layout and sends clicks
 * on the back and search views to the activity's onClick. The constructor looks up each view by
 * id, stores it on the activity and keeps the clickable views so unbind can later remove their
 * listeners and clear every reference.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class SearchMerchantActivity_ViewBinding implements Unbinder {
  private SearchMerchantActivity target;

  private View btSearchView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the lookups cover the activity's whole layout.
   */
  @UiThread
  public SearchMerchantActivity_ViewBinding(SearchMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMerchantActivity_ViewBinding(final SearchMerchantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type; the description string is only used in that message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener collapses rapid repeated clicks into one call of the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSearch, "method 'onClick'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMerchantActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
    target.etSearch = null;

    // Removing the listeners and nulling the fields drops this object's and the views' references
    // to the activity.
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
