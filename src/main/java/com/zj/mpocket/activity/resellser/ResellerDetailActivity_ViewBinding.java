/*
 * Connects ResellerDetailActivity's annotated fields and its onClick to the views of its layout.
 * The constructor looks up each view by id under the given root and writes it into the activity's
 * fields. The one-argument form uses the window's decor view as that root. Three clickable views
 * get listeners that all forward to the same onClick, which tells them apart by id, and these
 * views are kept here so unbind can detach them. unbind clears every field and listener and may
 * run only once.
 */
package com.zj.mpocket.activity.resellser;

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
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class ResellerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  private ResellerDetailActivity target;

  /**
   * The clickable views are held here because the activity has no fields for them, and unbind
   * needs them to remove listeners.
   */
  private View tvSubmitView;

  private View tvPhoneView;

  private View llyCommissionView;

  @UiThread
  public ResellerDetailActivity_ViewBinding(ResellerDetailActivity target) {
    // Uses the activity's whole decor view as the root, so every id is searched across the full
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResellerDetailActivity_ViewBinding(final ResellerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the view to exist and to have the stated type; the description string
    // names the field in the error raised when it does not.
    target.ivMainPhoto = Utils.findRequiredViewAsType(source, R.id.ivMainPhoto, "field 'ivMainPhoto'", ImageView.class);
    target.tvCountClent = Utils.findRequiredViewAsType(source, R.id.tvCountClent, "field 'tvCountClent'", TextView.class);
    target.tvCountCor = Utils.findRequiredViewAsType(source, R.id.tvCountCor, "field 'tvCountCor'", TextView.class);
    target.tvCountDeal = Utils.findRequiredViewAsType(source, R.id.tvCountDeal, "field 'tvCountDeal'", TextView.class);
    target.tvAverHouse = Utils.findRequiredViewAsType(source, R.id.tvAverHouse, "field 'tvAverHouse'", TextView.class);
    target.tvHouseTag = Utils.findRequiredViewAsType(source, R.id.tvHouseTag, "field 'tvHouseTag'", TextView.class);
    target.tvHouseAdr = Utils.findRequiredViewAsType(source, R.id.tvHouseAdr, "field 'tvHouseAdr'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvCommission1 = Utils.findRequiredViewAsType(source, R.id.tvCommission1, "field 'tvCommission1'", TextView.class);
    target.tvCommission2 = Utils.findRequiredViewAsType(source, R.id.tvCommission2, "field 'tvCommission2'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
    target.llyMainLayout = Utils.findRequiredViewAsType(source, R.id.lly_main_layout, "field 'llyMainLayout'", LinearLayout.class);
    // tvSubmit, tvPhone and lly_commission are looked up only for click handling and are not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "method 'onClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_commission, "method 'onClick'");
    llyCommissionView = view;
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
    ResellerDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.ivMainPhoto = null;
    target.tvCountClent = null;
    target.tvCountCor = null;
    target.tvCountDeal = null;
    target.tvAverHouse = null;
    target.tvHouseTag = null;
    target.tvHouseAdr = null;
    target.tvDiscount = null;
    target.tvCommission1 = null;
    target.tvCommission2 = null;
    target.rvList = null;
    target.llyMainLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding closures.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llyCommissionView.setOnClickListener(null);
    llyCommissionView = null;
  }
}
