/*
 * Binds RuleJFActivity's toggle image from a root view, by default the window's decor view, and
 * sends its clicks to OnClick through a debouncing listener. unbind clears the field and removes
 * the listener, and may be called only once.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RuleJFActivity_ViewBinding implements Unbinder {
  private RuleJFActivity target;

  private View checkboxToggleView;

  @UiThread
  public RuleJFActivity_ViewBinding(RuleJFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleJFActivity_ViewBinding(final RuleJFActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if checkbox_toggle is missing; castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.checkbox_toggle, "field 'imgOpen' and method 'OnClick'");
    target.imgOpen = Utils.castView(view, R.id.checkbox_toggle, "field 'imgOpen'", ImageView.class);
    checkboxToggleView = view;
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
    RuleJFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOpen = null;

    // Detaching the listener stops later clicks from calling into the activity after the target
    // has been cleared.
    checkboxToggleView.setOnClickListener(null);
    checkboxToggleView = null;
  }
}
