/*
 * Binds the QR-code grid and confirm button of ImageTableActivity and forwards confirm taps to its
 * onClick(View), passing the tapped view so the activity can switch on its id. unbind() clears
 * both fields and removes the listener, and it may run only once after construction.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.NotNotifyZeroGridView;

public class ImageTableActivity_ViewBinding implements Unbinder {
  private ImageTableActivity target;

  private View textSureClickView;

  @UiThread
  public ImageTableActivity_ViewBinding(ImageTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * sub_category_grid must be a NotNotifyZeroGridView and text_sure a TextView; a missing id or a
   * different type makes the lookup throw.
   */
  @UiThread
  public ImageTableActivity_ViewBinding(final ImageTableActivity target, View source) {
    this.target = target;

    View view;
    target.subCategoryGrid = Utils.findRequiredViewAsType(source, R.id.sub_category_grid, "field 'subCategoryGrid'", NotNotifyZeroGridView.class);
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'text_sure' and method 'onClick'");
    target.text_sure = Utils.castView(view, R.id.text_sure, "field 'text_sure'", TextView.class);
    textSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryGrid = null;
    target.text_sure = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    textSureClickView.setOnClickListener(null);
    textSureClickView = null;
  }
}
