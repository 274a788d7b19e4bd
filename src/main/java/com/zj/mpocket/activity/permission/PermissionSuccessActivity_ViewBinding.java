/*
 * Binds the views of PermissionSuccessActivity to its fields by id. The nine lookups run once when
 * the binding is built, and unbind nulls the same nine fields. There are no click handlers, so
 * unbind only clears references. A second call to unbind throws.
 */
package com.zj.mpocket.activity.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PermissionSuccessActivity_ViewBinding implements Unbinder {
  private PermissionSuccessActivity target;

  @UiThread
  public PermissionSuccessActivity_ViewBinding(PermissionSuccessActivity target) {
    // Looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionSuccessActivity_ViewBinding(PermissionSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not of the given
    // type.
    target.tvPositions = Utils.findRequiredViewAsType(source, R.id.positions, "field 'tvPositions'", TextView.class);
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.llyStaffName = Utils.findRequiredViewAsType(source, R.id.lly_staff_name, "field 'llyStaffName'", LinearLayout.class);
    target.llyStaffAccount = Utils.findRequiredViewAsType(source, R.id.lly_staff_account, "field 'llyStaffAccount'", LinearLayout.class);
    target.llyStaffPassword = Utils.findRequiredViewAsType(source, R.id.lly_staff_password, "field 'llyStaffPassword'", LinearLayout.class);
    target.staffAccount = Utils.findRequiredViewAsType(source, R.id.staff_account, "field 'staffAccount'", TextView.class);
    target.staffPassword = Utils.findRequiredViewAsType(source, R.id.staff_password, "field 'staffPassword'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    target.llyTitle = Utils.findRequiredViewAsType(source, R.id.lly_title, "field 'llyTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSuccessActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the references to the views, so the activity no longer
    // holds them after unbind.
    target.tvPositions = null;
    target.staffName = null;
    target.llyStaffName = null;
    target.llyStaffAccount = null;
    target.llyStaffPassword = null;
    target.staffAccount = null;
    target.staffPassword = null;
    target.tvSuccess = null;
    target.llyTitle = null;
  }
}
