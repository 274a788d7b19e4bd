/*
 * Connects ResellerJoinActivity's form fields and its onClick to the views of its layout. The
 * constructor looks up each view by id under the given root, which is the decor view in the
 * one-argument form. Three views forward clicks to the activity's single onClick, and two of them,
 * tv_join_protocol and tv_check, are also assigned to activity fields. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.zj.mpocket.activity.resellser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ResellerJoinActivity_ViewBinding implements Unbinder {
  private ResellerJoinActivity target;

  private View tvJoinProtocolView;

  private View tvCheckView;

  private View tvSubmitView;

  @UiThread
  public ResellerJoinActivity_ViewBinding(ResellerJoinActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResellerJoinActivity_ViewBinding(final ResellerJoinActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etTellphone = Utils.findRequiredViewAsType(source, R.id.etTellphone, "field 'etTellphone'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", EditText.class);
    target.etAccountNum = Utils.findRequiredViewAsType(source, R.id.etAccountNum, "field 'etAccountNum'", EditText.class);
    // One lookup serves both roles: castView checks the type for the field, and the same instance
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_join_protocol, "field 'tvJoinProtocol' and method 'onClick'");
    target.tvJoinProtocol = Utils.castView(view, R.id.tv_join_protocol, "field 'tvJoinProtocol'", TextView.class);
    tvJoinProtocolView = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps a double tap from toggling
    // the agreement box twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSubmit is used only for click handling, so it is kept here for unbind but never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerJoinActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etTellphone = null;
    target.etBankName = null;
    target.etAccountName = null;
    target.etAccountNum = null;
    target.tvJoinProtocol = null;
    target.tvCheck = null;

    // Each stored view has its listener removed so it no longer points back to the activity.
    tvJoinProtocolView.setOnClickListener(null);
    tvJoinProtocolView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
