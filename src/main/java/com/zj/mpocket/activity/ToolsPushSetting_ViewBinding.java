/*
 * Binds ToolsPushSetting's list, refresh layout, search box, cancel button, no-data text and title
 * row into the activity's fields. It also forwards clicks on the search box and the cancel button
 * to the activity's OnClick. unbind nulls those fields, detaches both listeners, and can run only
 * once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ToolsPushSetting_ViewBinding implements Unbinder {
  private ToolsPushSetting target;

  private View searchView;

  private View tvCancelView;

  @UiThread
  public ToolsPushSetting_ViewBinding(ToolsPushSetting target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsPushSetting_ViewBinding(final ToolsPushSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.storeManaList = Utils.findRequiredViewAsType(source, R.id.searchStoreList, "field 'storeManaList'", LoadMoreRecyclerView.class);
    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'search' and method 'OnClick'");
    target.search = Utils.castView(view, R.id.et_search, "field 'search'", EditText.class);
    searchView = view;
    // Debounced, so rapid repeated taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Only views that carry a click listener are kept here, so unbind can detach their listeners.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.title_rel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'title_rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsPushSetting target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeManaList = null;
    target.swipyRefreshLayout = null;
    target.search = null;
    target.tv_cancel = null;
    target.no_data = null;
    target.title_rel = null;

    searchView.setOnClickListener(null);
    searchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
