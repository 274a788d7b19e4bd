/*
 * Binds the device-number field and the confirm button of ToolsInputActivity from a root view, by
 * default the activity's decor view. unbind nulls both fields and the stored target. Calling
 * unbind a second time throws IllegalStateException because the target is already cleared.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ToolsInputActivity_ViewBinding implements Unbinder {
  private ToolsInputActivity target;

  @UiThread
  public ToolsInputActivity_ViewBinding(ToolsInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsInputActivity_ViewBinding(ToolsInputActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different type.
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_tools_number, "field 'inputNumber'", EditText.class);
    target.srue = Utils.findRequiredViewAsType(source, R.id.sure, "field 'srue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNumber = null;
    target.srue = null;
  }
}
