/*
 * Binds the views of the branch detail screen into BranchDetailActivity's fields and sends taps on
 * three views to its one onClick, which has to tell them apart by view id. The constructor does
 * every lookup at once against a single root view. unbind later undoes each field assignment and
 * each listener, so the two methods must stay in step: a field added to one needs matching
 * handling in the other.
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

public class BranchDetailActivity_ViewBinding implements Unbinder {
  private BranchDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener; incomeDetailView and callView below
   * serve the same purpose.
   */
  private View cancelBindClickView;

  private View incomeDetailView;

  private View callView;

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view,
    // so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time and not later as a null field.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'storeName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'owner'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", TextView.class);
    // This view is both the cancelBind field and a click source, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_bind, "field 'cancelBind' and method 'onClick'");
    target.cancelBind = Utils.castView(view, R.id.tv_cancel_bind, "field 'cancelBind'", TextView.class);
    cancelBindClickView = view;
    // The listener is debounced, so a quick second tap that arrives before the first one is
    // released is dropped and onClick does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_detail, "method 'onClick'");
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'onClick'");
    callView = view;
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
    BranchDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.address = null;
    target.owner = null;
    target.phone = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvOwn = null;
    target.cancelBind = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // holding a reference to it.
    cancelBindClickView.setOnClickListener(null);
    cancelBindClickView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
