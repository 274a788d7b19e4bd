/*
 * Wires a BranchHeaderUnCheckedAdapter.ViewHolder to its row: it fills the holder's image and name
 * fields by id and sends clicks on the agree and refuse icons to the holder's onClick. unbind
 * removes both click listeners, clears the fields and may run only once.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class BranchHeaderUnCheckedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchHeaderUnCheckedAdapter.ViewHolder target;

  private View ivAgreeView;

  private View ivRefuseView;

  @UiThread
  public BranchHeaderUnCheckedAdapter$ViewHolder_ViewBinding(
      final BranchHeaderUnCheckedAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView throws if the id is missing, so the row layout must contain both icons.
    view = Utils.findRequiredView(source, R.id.ivAgree, "method 'onClick'");
    ivAgreeView = view;
    // The debouncing listener drops a click that comes before an earlier one is handled, so a
    // quick double tap on agree calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefuse, "method 'onClick'");
    ivRefuseView = view;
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
    BranchHeaderUnCheckedAdapter.ViewHolder target = this.target;
    // Because target is cleared next, a second unbind fails here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;

    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    ivRefuseView.setOnClickListener(null);
    ivRefuseView = null;
  }
}
