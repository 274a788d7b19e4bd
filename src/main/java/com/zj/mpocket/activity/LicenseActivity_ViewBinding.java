/*
 * Binds LicenseActivity's webView field to the webview id and releases it on unbind.
 */
package com.zj.mpocket.activity;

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
public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
    this.target = target;

    // Throws if no view with this id and type exists, so the field is never left null after
    // binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
