/*
 * Binds PermissionReviseActivity's role field, name, phone, submit button and refund checkbox to
 * its fields. Taps on the role field and the submit button both go to the activity's onClick,
 * which tells them apart by view id. unbind nulls the fields and detaches both listeners, and it
 * may run only once.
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

public class PermissionReviseActivity_ViewBinding implements Unbinder {
  private PermissionReviseActivity target;

  private View roleView;
  private View submitView;

  @UiThread
  public PermissionReviseActivity_ViewBinding(PermissionReviseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionReviseActivity_ViewBinding(final PermissionReviseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'tvRole' and method 'onClick'");
    target.tvRole = Utils.castView(view, R.id.tvRole, "field 'tvRole'", TextView.class);
    roleView = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.checkRefund = Utils.findRequiredViewAsType(source, R.id.checkbox_toggle, "field 'checkRefund'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionReviseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSubmit = null;
    target.checkRefund = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    roleView.setOnClickListener(null);
    roleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
