/*
 * Binds the four text views and wires the pay button to the activity's onClick. The button is kept
 * in payView so unbind can detach its listener later. unbind clears the fields, the listener and
 * the target, and throws if the bindings were already cleared.
 */
package com.zj.mpocket.activity.my.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberPayActivity_ViewBinding implements Unbinder {
  private MemberPayActivity target;

  private View payView;

  @UiThread
  public MemberPayActivity_ViewBinding(MemberPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    // Throws if tvPay is missing from the layout; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onClick'");
    payView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before it calls
    // doClick.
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
    MemberPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    payView.setOnClickListener(null);
    payView = null;
  }
}
