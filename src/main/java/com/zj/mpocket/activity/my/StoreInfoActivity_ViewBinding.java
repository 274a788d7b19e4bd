/*
 * Binds StoreInfoActivity's webview field and routes clicks on tvEditStore to its editStore method
 * through a debouncing listener. unbind nulls the field, detaches the listener and throws on a
 * second call.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  private View editStoreView;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // This throws with a message naming 'webview' if R.id.webview is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvEditStore, "method 'editStore'");
    editStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // editStore takes no arguments, so the clicked view is dropped.
        target.editStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable, so its webview field can still be nulled after
    // this.target is cleared.
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    editStoreView.setOnClickListener(null);
    editStoreView = null;
  }
}
