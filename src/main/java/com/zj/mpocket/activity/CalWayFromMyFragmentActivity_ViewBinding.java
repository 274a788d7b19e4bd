/*
 * Binds the settlement list activity's RecyclerView and no-data text by id. When no source view is
 * given, it searches the window's decor view. unbind sets both fields to null and may be called
 * once; a second call throws because the target is already cleared.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CalWayFromMyFragmentActivity_ViewBinding implements Unbinder {
  private CalWayFromMyFragmentActivity target;

  @UiThread
  public CalWayFromMyFragmentActivity_ViewBinding(CalWayFromMyFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalWayFromMyFragmentActivity_ViewBinding(CalWayFromMyFragmentActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails while the activity is
    // being bound.
    target.calWayList = Utils.findRequiredViewAsType(source, R.id.calWayList, "field 'calWayList'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalWayFromMyFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calWayList = null;
    target.noDataView = null;
  }
}
