/*
 * Binds StoreClassificationActivity's top-category list and sub-category grid from a source view.
 * unbind() nulls both fields and can succeed only once; a second call throws.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class StoreClassificationActivity_ViewBinding implements Unbinder {
  private StoreClassificationActivity target;

  @UiThread
  public StoreClassificationActivity_ViewBinding(StoreClassificationActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassificationActivity_ViewBinding(StoreClassificationActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or its view is of another class.
    target.topCategoryList = Utils.findRequiredViewAsType(source, R.id.store_top_category_list, "field 'topCategoryList'", RecyclerView.class);
    target.subCategoryGrid = Utils.findRequiredViewAsType(source, R.id.sub_category_grid, "field 'subCategoryGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassificationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCategoryList = null;
    target.subCategoryGrid = null;
  }
}
