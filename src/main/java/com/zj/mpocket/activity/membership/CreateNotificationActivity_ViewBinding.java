/*
 * Binds CreateNotificationActivity's seven view fields to views under a root view and routes
 * clicks on the preview button and the keyboard-hiding layout to the activity's onClick. Both
 * clickable views are also kept here so unbind can detach their listeners; unbind may run only
 * once.
 */
package com.zj.mpocket.activity.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.EditTextMoneyView;
import com.zj.mpocket.view.EditTextNumberView;

public class CreateNotificationActivity_ViewBinding implements Unbinder {
  private CreateNotificationActivity target;

  private View submitPreviewView;

  private View hintKbTwoView;

  @UiThread
  public CreateNotificationActivity_ViewBinding(CreateNotificationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNotificationActivity_ViewBinding(final CreateNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.etMemberRedpacket = Utils.findRequiredViewAsType(source, R.id.et_member_redpacket, "field 'etMemberRedpacket'", EditTextMoneyView.class);
    target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", EditTextMoneyView.class);
    target.tvSurplusDay = Utils.findRequiredViewAsType(source, R.id.et_surplus_day, "field 'tvSurplusDay'", EditTextNumberView.class);
    target.tvNotificationTotalMember = Utils.findRequiredViewAsType(source, R.id.tv_notification_total_member, "field 'tvNotificationTotalMember'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    // One view serves both as MSubmitPreview and as the click source; onClick receives it and
    // picks the action by id.
    view = Utils.findRequiredView(source, R.id.btn_submit_preview, "field 'MSubmitPreview' and method 'onClick'");
    target.MSubmitPreview = Utils.castView(view, R.id.btn_submit_preview, "field 'MSubmitPreview'", TextView.class);
    submitPreviewView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hintKbTwo, "field 'rl_hintKbTwo' and method 'onClick'");
    target.rl_hintKbTwo = Utils.castView(view, R.id.rl_hintKbTwo, "field 'rl_hintKbTwo'", RelativeLayout.class);
    hintKbTwoView = view;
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
    CreateNotificationActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMemberRedpacket = null;
    target.etPayMoney = null;
    target.tvSurplusDay = null;
    target.tvNotificationTotalMember = null;
    target.tvTip2 = null;
    target.MSubmitPreview = null;
    target.rl_hintKbTwo = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    submitPreviewView.setOnClickListener(null);
    submitPreviewView = null;
    hintKbTwoView.setOnClickListener(null);
    hintKbTwoView = null;
  }
}
