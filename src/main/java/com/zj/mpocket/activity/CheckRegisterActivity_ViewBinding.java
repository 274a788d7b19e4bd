/*
 * Routes clicks on the tvOK view to CheckRegisterActivity.OK, looking the view up under the
 * window's decor view unless another source view is given. unbind may run once: it clears target,
 * then removes the listener and drops the view. A second call throws.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CheckRegisterActivity_ViewBinding implements Unbinder {
  private CheckRegisterActivity target;

  /**
   * Kept so unbind can remove the OK listener, since the activity has no field for this view.
   */
  private View tvOKView;

  @UiThread
  public CheckRegisterActivity_ViewBinding(CheckRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRegisterActivity_ViewBinding(final CheckRegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'OK'");
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
