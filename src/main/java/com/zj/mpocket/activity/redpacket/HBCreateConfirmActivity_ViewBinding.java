/*
 * Connects the tvSubmit view of HBCreateConfirmActivity to its onClick method through a debouncing
 * click listener, and removes that connection again in unbind.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class HBCreateConfirmActivity_ViewBinding implements Unbinder {
  private HBCreateConfirmActivity target;

  private View tvSubmitView;

  @UiThread
  public HBCreateConfirmActivity_ViewBinding(HBCreateConfirmActivity target) {
    // The one-argument form looks up the views in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBCreateConfirmActivity_ViewBinding(final HBCreateConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once, because target is already null on a second call and that call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
