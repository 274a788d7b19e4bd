/*
 * Binds the activity's three TextView fields to views under a root view and sends clicks on
 * type_name and tvNextStep to the activity's OnClick. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes all of this once, clearing the fields and
 * detaching both listeners.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RateApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RateApplyActivity target;

  /**
   * Only clickable views are kept, so unbind can remove their listeners.
   */
  private View typeNameView;
  private View tvNextStepView;

  @UiThread
  public RateApplyActivity_ViewBinding(RateApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateApplyActivity_ViewBinding(final RateApplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.type_name, "field 'typeName' and method 'OnClick'");
    target.typeName = Utils.castView(view, R.id.type_name, "field 'typeName'", TextView.class);
    typeNameView = view;
    // The debouncing listener filters rapid repeated taps before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // apply_ask has no click handler, so it is not kept for unbinding.
    target.applyAsk = Utils.findRequiredViewAsType(source, R.id.apply_ask, "field 'applyAsk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'OnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateApplyActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.applyAsk = null;
    target.tvNextStep = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    typeNameView.setOnClickListener(null);
    typeNameView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
