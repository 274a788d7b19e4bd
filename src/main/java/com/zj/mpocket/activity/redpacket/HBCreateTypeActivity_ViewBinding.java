/*
 * Looks up the pager and the page indicator under the source view and stores them on the activity;
 * no click handling is bound. unbind clears both fields and throws if it is called a second time,
 * because target is set to null on the first call.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;
import com.zj.mpocket.view.indicator.PageIndicatorView;

public class HBCreateTypeActivity_ViewBinding implements Unbinder {
  private HBCreateTypeActivity target;

  @UiThread
  public HBCreateTypeActivity_ViewBinding(HBCreateTypeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBCreateTypeActivity_ViewBinding(HBCreateTypeActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.indicator, "field 'indicator'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBCreateTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    target.viewpager = null;
    target.indicator = null;
  }
}
