/*
 * Binds the two views that OrderTempletActivity marks with BindView, finding them by id and
 * assigning them to its fields, and sets those fields back to null in unbind.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderTempletActivity_ViewBinding implements Unbinder {
  private OrderTempletActivity target;

  @UiThread
  public OrderTempletActivity_ViewBinding(OrderTempletActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTempletActivity_ViewBinding(OrderTempletActivity target, View source) {
    this.target = target;

    target.topCategoryList = Utils.findRequiredViewAsType(source, R.id.store_top_category_list, "field 'topCategoryList'", RecyclerView.class);
    target.subCategoryGrid = Utils.findRequiredViewAsType(source, R.id.sub_category_grid, "field 'subCategoryGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTempletActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCategoryList = null;
    target.subCategoryGrid = null;
  }
}
