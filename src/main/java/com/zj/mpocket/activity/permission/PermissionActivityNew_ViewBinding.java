/*
 * ButterKnife view binding for PermissionActivityNew. The constructor finds the list, the swipe
 * layout and the footer by id inside the given view and assigns them to the activity's fields.
 * unbind sets those fields and the stored target back to null.
 */
package com.zj.mpocket.activity.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class PermissionActivityNew_ViewBinding implements Unbinder {
  private PermissionActivityNew target;

  @UiThread
  public PermissionActivityNew_ViewBinding(PermissionActivityNew target) {
    // With no source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivityNew_ViewBinding(PermissionActivityNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.footerContent = Utils.findRequiredViewAsType(source, R.id.footer_content, "field 'footerContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivityNew target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swiperefreshlayout = null;
    target.footerContent = null;
  }
}
