/*
 * Wires the next button of LoanAnyangSuccessActivity to its OnClick method and removes that wiring
 * again in unbind.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

// Generated code from Butter Knife. Do not modify!
public class LoanAnyangSuccessActivity_ViewBinding implements Unbinder {
  private LoanAnyangSuccessActivity target;

  private View nextView;

  @UiThread
  public LoanAnyangSuccessActivity_ViewBinding(LoanAnyangSuccessActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanAnyangSuccessActivity_ViewBinding(final LoanAnyangSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, rather than
    // leaving nextView null.
    view = Utils.findRequiredView(source, R.id.next, "method 'OnClick'");
    nextView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.OnClick.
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
