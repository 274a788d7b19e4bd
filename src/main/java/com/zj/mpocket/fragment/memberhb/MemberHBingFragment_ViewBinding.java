/*
 * ButterKnife view binding for MemberHBingFragment. The constructor finds three views by id in
 * source and assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.zj.mpocket.fragment.memberhb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MemberHBingFragment_ViewBinding implements Unbinder {
  private MemberHBingFragment target;

  @UiThread
  public MemberHBingFragment_ViewBinding(MemberHBingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type, and names the field in the message.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHBingFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.swiperefreshlayout = null;
    target.rvList = null;
  }
}
