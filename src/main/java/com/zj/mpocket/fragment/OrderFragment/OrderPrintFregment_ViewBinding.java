/*
 * Connects OrderPrintFregment's webview and tip fields to the content_webview and tip views in the
 * given root and clears them on unbind; the constructor throws if either view is missing or of the
 * wrong type.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderPrintFregment_ViewBinding implements Unbinder {
  private OrderPrintFregment target;

  @UiThread
  public OrderPrintFregment_ViewBinding(OrderPrintFregment target, View source) {
    this.target = target;

    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPrintFregment target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWebview = null;
    target.tip = null;
  }
}
