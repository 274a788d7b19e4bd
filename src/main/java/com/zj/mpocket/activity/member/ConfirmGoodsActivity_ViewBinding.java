/*
 * Binds only the sure button of ConfirmGoodsActivity. The constructor finds the button by id and
 * attaches a debounced listener that forwards to OnClick. unbind detaches that listener and may
 * run only once.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ConfirmGoodsActivity_ViewBinding implements Unbinder {
  private ConfirmGoodsActivity target;

  private View sureView;

  @UiThread
  public ConfirmGoodsActivity_ViewBinding(ConfirmGoodsActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmGoodsActivity_ViewBinding(final ConfirmGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.sure, so this layout must contain that button.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmGoodsActivity target = this.target;
    // target doubles as the bound flag, so a second call fails here before sureView is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    sureView.setOnClickListener(null);
    sureView = null;
  }
}
