/*
 * Connects StoreDetailsActivity to its views. The constructor looks up flPosition, grid and
 * btn_add under the given root view, stores them in the activity's fields and sends btn_add clicks
 * through a debouncing listener to the activity's OnClick. unbind undoes this by nulling those
 * fields and the click listener. It can run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.MyGridView;
import com.zj.mpocket.view.RadiusImageWidget;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  private StoreDetailsActivity target;

  private View btnAddView;

  @UiThread
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    // With no root given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailsActivity_ViewBinding(final StoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.flPosition = Utils.findRequiredViewAsType(source, R.id.flPosition, "field 'flPosition'", FlowLayout.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'OnClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", RadiusImageWidget.class);
    // Kept so that unbind can remove the click listener from the same view later.
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPosition = null;
    target.mGrid = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
