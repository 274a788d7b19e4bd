/*
 * Assigns img_pt from the given root view and routes add_stock clicks to
 * GoodsDetailsActivity.OnClick through a debouncing listener. unbind clears the field and detaches
 * the listener, and it throws if called a second time.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * add_stock has no field on the activity, so this is the only reference unbind has for detaching
   * its listener.
   */
  private View addStockView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.img_pt = Utils.findRequiredViewAsType(source, R.id.img_pt, "field 'img_pt'", ImageView.class);
    // Only a method is bound to add_stock, so the view is not cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.add_stock, "method 'OnClick'");
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_pt = null;

    addStockView.setOnClickListener(null);
    addStockView = null;
  }
}
