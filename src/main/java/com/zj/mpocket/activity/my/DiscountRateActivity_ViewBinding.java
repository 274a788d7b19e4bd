/*
 * Connects DiscountRateActivity to its layout: the constructor looks up the discount EditText and
 * the rate-change button under a root view and forwards button clicks to modifyRate(). unbind()
 * undoes both steps. Each lookup throws if the id is missing, so the layout must already be
 * inflated.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class DiscountRateActivity_ViewBinding implements Unbinder {
  private DiscountRateActivity target;

  private View tvModifyRateView;

  @UiThread
  public DiscountRateActivity_ViewBinding(DiscountRateActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountRateActivity_ViewBinding(final DiscountRateActivity target, View source) {
    this.target = target;

    View view;
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.etDiscount, "field 'etDiscount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvModifyRate, "method 'modifyRate'");
    tvModifyRateView = view;
    // The debouncing base class drops rapid repeat clicks before doClick forwards to modifyRate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyRate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountRateActivity target = this.target;
    // Works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDiscount = null;

    // Removing the listener stops the view from holding the anonymous class that captures target.
    tvModifyRateView.setOnClickListener(null);
    tvModifyRateView = null;
  }
}
