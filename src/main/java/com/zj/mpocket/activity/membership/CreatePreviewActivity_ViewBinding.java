/*
 * Connects the confirm button in CreatePreviewActivity's window to the activity's no-argument
 * onClick through a debounced listener, and keeps the button so unbind can remove that listener.
 * The activity has no bound fields, so unbind only clears the target, which makes a second call
 * throw, and detaches the listener.
 */
package com.zj.mpocket.activity.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CreatePreviewActivity_ViewBinding implements Unbinder {
  private CreatePreviewActivity target;

  private View confirmPreviewView;

  @UiThread
  public CreatePreviewActivity_ViewBinding(CreatePreviewActivity target) {
    // Searches the decor view of the activity's window, so the confirm button must already be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePreviewActivity_ViewBinding(final CreatePreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm_preview, "method 'onClick'");
    confirmPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmPreviewView.setOnClickListener(null);
    confirmPreviewView = null;
  }
}
