/*
 * Fills MemberMoreActivity's total_lin field from the given root view, or from the window's decor
 * view in the one-argument constructor, and clears it again in unbind. The lookup throws if
 * total_lin is missing. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberMoreActivity_ViewBinding implements Unbinder {
  private MemberMoreActivity target;

  @UiThread
  public MemberMoreActivity_ViewBinding(MemberMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMoreActivity_ViewBinding(MemberMoreActivity target, View source) {
    this.target = target;

    target.total_lin = Utils.findRequiredViewAsType(source, R.id.total_lin, "field 'total_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_lin = null;
  }
}
