/*
 * Binds BranchManageActivity's tip overlay views into its fields and sends taps on the overlay
 * background and on the head and sub branch entries to its onClick. The constructor does every
 * lookup against one root view and attaches three debounced listeners. unbind nulls the five view
 * fields and detaches those listeners. It may run only once, because it clears the stored activity
 * first.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class BranchManageActivity_ViewBinding implements Unbinder {
  private BranchManageActivity target;

  /**
   * Kept so unbind can detach this listener; headBranchView and subBranchView play the same role
   * for the two entry images.
   */
  private View tipBgClickView;

  private View headBranchView;

  private View subBranchView;

  @UiThread
  public BranchManageActivity_ViewBinding(BranchManageActivity target) {
    // The lookup root defaults to the window's decor view, which contains the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchManageActivity_ViewBinding(BranchManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tipBg, "field 'tipBg' and method 'onClick'");
    // tipBg is a plain View field, so no cast is needed and the found view is stored directly.
    target.tipBg = view;
    tipBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTip1 = Utils.findRequiredViewAsType(source, R.id.ivTip1, "field 'ivTip1'", ImageView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.ivTip2 = Utils.findRequiredViewAsType(source, R.id.ivTip2, "field 'ivTip2'", ImageView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    // The two branch entry images are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ivHeadBranch, "method 'onClick'");
    headBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubBranch, "method 'onClick'");
    subBranchView = view;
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
    BranchManageActivity target = this.target;
    // Guards against a second unbind; target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipBg = null;
    target.ivTip1 = null;
    target.tvTip1 = null;
    target.ivTip2 = null;
    target.tvTip2 = null;

    // The listeners capture the activity, so detaching them removes the views' reference to it.
    tipBgClickView.setOnClickListener(null);
    tipBgClickView = null;
    headBranchView.setOnClickListener(null);
    headBranchView = null;
    subBranchView.setOnClickListener(null);
    subBranchView = null;
  }
}
