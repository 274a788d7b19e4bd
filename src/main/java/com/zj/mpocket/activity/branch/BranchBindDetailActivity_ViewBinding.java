/*
 * Connects BranchBindDetailActivity's annotated fields to the views in its layout and sends agree
 * and refuse taps to its onClick. The one-argument constructor uses the window's decor view as the
 * root, and the two-argument constructor looks up each view, failing if a required one is missing.
 * The two clickable views are kept so that unbind can detach their listeners. unbind clears every
 * field, and a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class BranchBindDetailActivity_ViewBinding implements Unbinder {
  private BranchBindDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for refuseView.
   */
  private View agreeView;

  private View refuseView;

  @UiThread
  public BranchBindDetailActivity_ViewBinding(BranchBindDetailActivity target) {
    // Searching from the decor view covers the whole window, including the title bar that holds
    // tvTitle.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchBindDetailActivity_ViewBinding(final BranchBindDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.applyStatus = Utils.findRequiredViewAsType(source, R.id.iv_apply_status, "field 'applyStatus'", ImageView.class);
    target.statusDeatil = Utils.findRequiredViewAsType(source, R.id.tv_status_detail, "field 'statusDeatil'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'storeName'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'owner'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.applyAble = Utils.findRequiredViewAsType(source, R.id.ll_apply_able, "field 'applyAble'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    agreeView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is processed, so
    // a double tap does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
    refuseView = view;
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
    BranchBindDetailActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyStatus = null;
    target.statusDeatil = null;
    target.storeName = null;
    target.owner = null;
    target.phone = null;
    target.address = null;
    target.applyAble = null;
    target.tvTitle = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
