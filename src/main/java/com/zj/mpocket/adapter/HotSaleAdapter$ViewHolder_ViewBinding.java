/*
 * Binds a HotSaleAdapter.ViewHolder to its row by looking up the photo and delete images by id,
 * and fails if either is missing. Taps on the delete image and on the whole row both go to the
 * holder's onClick through debouncing listeners. unbind clears the holder fields and both
 * listeners, and it may be called only once.
 */
package com.zj.mpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class HotSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotSaleAdapter.ViewHolder target;

  private View rllAllView;

  private View ivDeleteView;

  @UiThread
  public HotSaleAdapter$ViewHolder_ViewBinding(final HotSaleAdapter.ViewHolder viewHolder,
      View source) {
    this.target = viewHolder;

    View view;
    viewHolder.imPhoto = Utils.findRequiredViewAsType(source, R.id.im_photo, "field 'imPhoto'", ImageView.class);
    // One lookup serves both the field and the click, so the view is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    viewHolder.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        viewHolder.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_all, "method 'onClick'");
    rllAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        viewHolder.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPhoto = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rllAllView.setOnClickListener(null);
    rllAllView = null;
  }
}
