/*
 * Butter Knife binder that looks up rvList in the activity's view tree when it is created and
 * clears the field in unbind. A second call to unbind throws IllegalStateException.
 */
package com.zj.mpocket.activity.my.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class MemberOpenActivity_ViewBinding implements Unbinder {
  private MemberOpenActivity target;

  @UiThread
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target) {
    // The single-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target, View source) {
    this.target = target;

    // Throws if R.id.rvList is missing or is not a LoadMoreRecyclerView; the quoted text names the
    // field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
