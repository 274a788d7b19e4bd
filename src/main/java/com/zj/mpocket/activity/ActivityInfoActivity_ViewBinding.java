/*
 * Connects ActivityInfoActivity's webView, tip and join fields to views in its layout, and
 * forwards taps on join to its onClick through a debouncing listener. unbind clears the fields and
 * the listener.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ActivityInfoActivity_ViewBinding implements Unbinder {
  private ActivityInfoActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been nulled.
   */
  private View joinView;

  @UiThread
  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
    // Uses the activity's whole decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInfoActivity_ViewBinding(final ActivityInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onClick'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tip = null;
    target.join = null;

    // Detaching the listener releases its reference to the activity.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
