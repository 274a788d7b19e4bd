/*
 * Finds the two rows of OldMemberSystemActivity by id and attaches click listeners that forward
 * each click to target.onClick. It keeps both views in fields so that unbind can remove the
 * listeners later. unbind may run only once, and a second call throws.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OldMemberSystemActivity_ViewBinding implements Unbinder {
  private OldMemberSystemActivity target;

  private View vipManageView;
  private View vipHbView;

  @UiThread
  public OldMemberSystemActivity_ViewBinding(OldMemberSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldMemberSystemActivity_ViewBinding(final OldMemberSystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the row is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_vip_manage, "method 'onClick'");
    vipManageView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one too closely,
    // so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_hb, "method 'onClick'");
    vipHbView = view;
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
    OldMemberSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the activity, and nulling the fields
    // releases the views.
    vipManageView.setOnClickListener(null);
    vipManageView = null;
    vipHbView.setOnClickListener(null);
    vipHbView = null;
  }
}
