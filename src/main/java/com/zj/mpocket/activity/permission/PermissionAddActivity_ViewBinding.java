/*
 * Binds PermissionAddActivity's views and clicks. The constructor finds each required view under
 * the source root, stores it in the activity's field, and wires tvRole and tvSubmit to the
 * activity's onClick through debouncing listeners. unbind reverses this once, clearing fields and
 * listeners.
 */
package com.zj.mpocket.activity.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PermissionAddActivity_ViewBinding implements Unbinder {
  private PermissionAddActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View roleView;
  private View submitView;

  @UiThread
  public PermissionAddActivity_ViewBinding(PermissionAddActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionAddActivity_ViewBinding(final PermissionAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'tvRole' and method 'onClick'");
    target.tvRole = Utils.castView(view, R.id.tvRole, "field 'tvRole'", TextView.class);
    roleView = view;
    // The debouncing listener drops a click that follows another before the next frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkRefund = Utils.findRequiredViewAsType(source, R.id.checkbox_toggle, "field 'checkRefund'", CheckBox.class);
  }

  /**
   * A second call throws, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PermissionAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSubmit = null;
    target.checkRefund = null;

    roleView.setOnClickListener(null);
    roleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
