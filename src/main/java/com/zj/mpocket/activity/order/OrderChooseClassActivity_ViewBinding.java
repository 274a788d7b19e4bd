/*
 * Connects OrderChooseClassActivity's subCategoryGrid field to the sub_category_grid view under a
 * root view, which defaults to the window's decor view. unbind clears the field once, and a second
 * call throws IllegalStateException.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderChooseClassActivity_ViewBinding implements Unbinder {
  private OrderChooseClassActivity target;

  @UiThread
  public OrderChooseClassActivity_ViewBinding(OrderChooseClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderChooseClassActivity_ViewBinding(OrderChooseClassActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a GridView.
    target.subCategoryGrid = Utils.findRequiredViewAsType(source, R.id.sub_category_grid, "field 'subCategoryGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChooseClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.subCategoryGrid = null;
  }
}
