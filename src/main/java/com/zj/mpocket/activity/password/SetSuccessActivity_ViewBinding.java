/*
 * Binds SetSuccessActivity's next-step view. The one-argument constructor uses the window's decor
 * view as the root; the two-argument one finds the view, stores it in the activity's field and
 * sends clicks through a debouncing listener to OnClick. unbind undoes both and may run only once.
 */
package com.zj.mpocket.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class SetSuccessActivity_ViewBinding implements Unbinder {
  private SetSuccessActivity target;

  private View tvNextStepView;

  @UiThread
  public SetSuccessActivity_ViewBinding(SetSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSuccessActivity_ViewBinding(final SetSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'OnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    // Kept so unbind can still remove the click listener after the activity field is cleared.
    tvNextStepView = view;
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
    SetSuccessActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
