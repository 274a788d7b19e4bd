/*
 * Binds a HotSaleAddActivity's layout views into its fields and sends taps on three views to the
 * activity's onClick, then undoes both on unbind. The constructor looks up each view by id under
 * the given root and assigns twelve fields on the target. It wraps the three clickable views in
 * debouncing listeners and keeps them in its own fields so unbind can detach those listeners.
 * unbind works once, because target is cleared before anything else.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.ListViewForScrollView;

public class HotSaleAddActivity_ViewBinding implements Unbinder {
  private HotSaleAddActivity target;

  /**
   * Kept here rather than on the target so that unbind can remove the listener set on this view.
   */
  private View btnAddView;

  private View tvAddView;

  private View tvOKView;

  @UiThread
  public HotSaleAddActivity_ViewBinding(HotSaleAddActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleAddActivity_ViewBinding(final HotSaleAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent under
    // source or the view is not of the requested class.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.etFavorableAmt = Utils.findRequiredViewAsType(source, R.id.et_favorable_amt, "field 'etFavorableAmt'", EditText.class);
    target.etHotsaleName = Utils.findRequiredViewAsType(source, R.id.et_hotsale_name, "field 'etHotsaleName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.etOtherContent = Utils.findRequiredViewAsType(source, R.id.et_other_content, "field 'etOtherContent'", EditText.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.llyAllPrice = Utils.findRequiredViewAsType(source, R.id.lly_all_price, "field 'llyAllPrice'", LinearLayout.class);
    // One local is reused for the three clickable views, and all three forward to the same
    // target.onClick with the tapped view; the debouncing wrapper drops a repeat tap that arrives
    // before the previous one has been dispatched.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onClick'");
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleAddActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail at once instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.etPrice = null;
    target.listview = null;
    target.etFavorableAmt = null;
    target.etHotsaleName = null;
    target.etContent = null;
    target.etNotice = null;
    target.etOtherContent = null;
    target.showImage = null;
    target.tvAllPrice = null;
    target.llyAllPrice = null;

    // Removing the listeners drops the anonymous classes, which hold references to the target
    // activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
