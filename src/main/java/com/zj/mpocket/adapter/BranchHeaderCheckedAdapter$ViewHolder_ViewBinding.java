/*
 * Wires a BranchHeaderCheckedAdapter.ViewHolder to its row: it fills the holder's image, name and
 * income fields from the row by id, and it sends clicks on the cancel icon and the row root to the
 * holder's onClick. unbind undoes all of this and may run only once.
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

public class BranchHeaderCheckedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchHeaderCheckedAdapter.ViewHolder target;

  private View ivCancelView;

  private View llyRootView;

  @UiThread
  public BranchHeaderCheckedAdapter$ViewHolder_ViewBinding(
      final BranchHeaderCheckedAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so the layout must hold all three views.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_root, "method 'onClick'");
    llyRootView = view;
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
    BranchHeaderCheckedAdapter.ViewHolder target = this.target;
    // Clearing target right after this check makes a second unbind fail here instead of touching
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvIncome = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llyRootView.setOnClickListener(null);
    llyRootView = null;
  }
}
