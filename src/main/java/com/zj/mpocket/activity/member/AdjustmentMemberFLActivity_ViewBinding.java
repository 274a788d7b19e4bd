/*
 * Binds hg_button to hgButton and attaches a debounced click listener on the confirm view that
 * calls OnClick. The confirm view has no field in the activity, so viewSure holds its only
 * reference here, and unbind uses it to remove the listener. A second unbind throws.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class AdjustmentMemberFLActivity_ViewBinding implements Unbinder {
  private AdjustmentMemberFLActivity target;

  private View viewSure;

  @UiThread
  public AdjustmentMemberFLActivity_ViewBinding(AdjustmentMemberFLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustmentMemberFLActivity_ViewBinding(final AdjustmentMemberFLActivity target,
      View source) {
    this.target = target;

    target.hgButton = Utils.findRequiredViewAsType(source, R.id.hg_button, "field 'hgButton'", RadioButton.class);
    View view;
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustmentMemberFLActivity target = this.target;
    // The first unbind nulls target, so calling it again fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hgButton = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
