/*
 * Binds and unbinds the grid view field of StoreManageActivity. The one-argument constructor looks
 * the view up under the activity's decor view. unbind clears the field and its own target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;
import com.zj.mpocket.view.CustomGridView;

public class StoreManageActivity_ViewBinding implements Unbinder {
  private StoreManageActivity target;

  @UiThread
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManageActivity_ViewBinding(StoreManageActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming this field if the id is missing or the view is not a
    // CustomGridView.
    target.mCustomGridView = Utils.findRequiredViewAsType(source, R.id.common_gridView, "field 'mCustomGridView'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomGridView = null;
  }
}
