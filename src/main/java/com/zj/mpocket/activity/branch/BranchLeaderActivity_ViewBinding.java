/*
 * Binds BranchLeaderActivity's two tab labels, the underline view and the badge to its fields, and
 * sends taps on either tab to its onClick. All views are resolved from one root when the binding
 * is constructed. unbind clears those fields and the two tab listeners, and it may run only once.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class BranchLeaderActivity_ViewBinding implements Unbinder {
  private BranchLeaderActivity target;

  /**
   * Both tab views are held only so unbind can detach their listeners.
   */
  private View checkView;

  private View uncheckView;

  @UiThread
  public BranchLeaderActivity_ViewBinding(BranchLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchLeaderActivity_ViewBinding(BranchLeaderActivity target, View source) {
    this.target = target;

    View view;
    // Each tab view is both a field and a click source, so one lookup feeds the cast, the listener
    // and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnCheck, "field 'tvUnCheck' and method 'onClick'");
    target.tvUnCheck = Utils.castView(view, R.id.tvUnCheck, "field 'tvUnCheck'", TextView.class);
    uncheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline is bound as a plain View, matching the field's type; its id is taken from a
    // different R class than the other ids.
    target.line = Utils.findRequiredView(source, com.kdgh.mpocket.R.id.line, "field 'line'");
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchLeaderActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheck = null;
    target.tvUnCheck = null;
    target.line = null;
    target.badge = null;

    checkView.setOnClickListener(null);
    checkView = null;
    uncheckView.setOnClickListener(null);
    uncheckView = null;
  }
}
