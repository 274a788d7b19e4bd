/*
 * Binds the end-date and tip text views and sends clicks on btn_lengthen_service to the activity's
 * onClick, passing the clicked view. The button reference is kept so unbind can remove its
 * listener. unbind clears everything once and throws if called again.
 */
package com.zj.mpocket.activity.my.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  private View lengthenServiceView;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvSurviveTime = Utils.findRequiredViewAsType(source, R.id.tv_survive_time, "field 'tvSurviveTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lengthen_service, "method 'onClick'");
    lengthenServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, whose id onClick checks.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSurviveTime = null;
    target.tvTip = null;

    // Detaching the listener drops the inner class's hold on the activity.
    lengthenServiceView.setOnClickListener(null);
    lengthenServiceView = null;
  }
}
