/*
 * Wires BindToolsActivity's views and click handler by looking up each view ID in the given root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so the content layout must already be set. The bindText view is kept in a field so
 * that its listener can be removed later.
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

public class BindToolsActivity_ViewBinding implements Unbinder {
  private BindToolsActivity target;

  private View bindTextView;

  @UiThread
  public BindToolsActivity_ViewBinding(BindToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindToolsActivity_ViewBinding(final BindToolsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, and the
    // quoted text names the field in the error.
    target.toolsId = Utils.findRequiredViewAsType(source, R.id.tools_id, "field 'toolsId'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bindText, "field 'bindText' and method 'onClick'");
    target.bindText = Utils.castView(view, R.id.bindText, "field 'bindText'", TextView.class);
    bindTextView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindToolsActivity target = this.target;
    // A second unbind throws instead of clearing twice, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolsId = null;
    target.bank_name = null;
    target.store_name = null;
    target.bindText = null;

    bindTextView.setOnClickListener(null);
    bindTextView = null;
  }
}
