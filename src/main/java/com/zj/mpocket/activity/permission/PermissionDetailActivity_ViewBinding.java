/*
 * Binds PermissionDetailActivity's fields and clicks. The constructor finds the required views
 * under the source root and fills the four labels and authorizeRefund. real_phone, reset_password
 * and revise_butten get debouncing listeners that call the activity's onClick; real_phone is also
 * a field, while the other two are bound only for clicks. unbind clears the fields and listeners
 * once.
 */
package com.zj.mpocket.activity.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PermissionDetailActivity_ViewBinding implements Unbinder {
  private PermissionDetailActivity target;

  /**
   * Held only so that unbind can remove the listeners, because two of these views have no field in
   * the activity.
   */
  private View realPhoneView;
  private View resetPasswordView;
  private View reviseButtonView;

  @UiThread
  public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDetailActivity_ViewBinding(final PermissionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.realJs = Utils.findRequiredViewAsType(source, R.id.real_js, "field 'realJs'", TextView.class);
    target.realZh = Utils.findRequiredViewAsType(source, R.id.real_login_zh, "field 'realZh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_phone, "field 'realPhone' and method 'onClick'");
    target.realPhone = Utils.castView(view, R.id.real_phone, "field 'realPhone'", TextView.class);
    realPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.authorizeRefund = Utils.findRequiredViewAsType(source, R.id.tv_authorize_refund, "field 'authorizeRefund'", TextView.class);
    // Bound for clicks only; if the id is missing from the layout, the lookup fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'onClick'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_butten, "method 'onClick'");
    reviseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call, then nulls the activity fields and detaches the three click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PermissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realName = null;
    target.realJs = null;
    target.realZh = null;
    target.realPhone = null;
    target.authorizeRefund = null;

    realPhoneView.setOnClickListener(null);
    realPhoneView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    reviseButtonView.setOnClickListener(null);
    reviseButtonView = null;
  }
}
