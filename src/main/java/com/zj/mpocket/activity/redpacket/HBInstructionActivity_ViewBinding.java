/*
 * Looks up the web view in a layout and stores it in the activity's webView field. The constructor
 * that takes only the activity searches the whole window.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

/**
 * Binds webView by id (ButterKnife's generated form; this one was missing). unbind clears it and
 * may run only once.
 */
public class HBInstructionActivity_ViewBinding implements Unbinder {
  private HBInstructionActivity target;

  @UiThread
  public HBInstructionActivity_ViewBinding(HBInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBInstructionActivity_ViewBinding(HBInstructionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right here if no view with this id exists or it is not a
    // WebView, so a broken layout shows up at bind time and not on first use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBInstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
