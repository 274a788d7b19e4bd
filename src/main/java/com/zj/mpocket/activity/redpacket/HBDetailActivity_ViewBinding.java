/*
 * Connects the activity's annotated view fields and click handler to the inflated layout, and
 * later releases them. The constructor looks up each view by id and casts it to the field's type.
 * It also attaches a debouncing listener that forwards clicks on the two detail toggles and the
 * download button to the activity's onClick. It keeps its own references to those three views so
 * unbind can detach their listeners. unbind nulls every field it set and may be called only once.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.ObservableScrollView;

public class HBDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private HBDetailActivity target;

  /**
   * Held only so unbind can remove the listeners attached to these views.
   */
  private View llyCheckDetailView;
  private View btnLoadView;
  private View llyFloatCheckDetailView;

  @UiThread
  public HBDetailActivity_ViewBinding(HBDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBDetailActivity_ViewBinding(final HBDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or has the wrong type. The layout must therefore contain every id bound here.
    target.rootScroll = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'rootScroll'", ObservableScrollView.class);
    target.layoutFloat1 = Utils.findRequiredViewAsType(source, R.id.layout_float1, "field 'layoutFloat1'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TableLayout.class);
    target.layoutFloat2 = Utils.findRequiredViewAsType(source, R.id.layout_float2, "field 'layoutFloat2'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvExposureCount = Utils.findRequiredViewAsType(source, R.id.tv_exposure_count, "field 'tvExposureCount'", TextView.class);
    target.tvNewCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_count, "field 'tvNewCustomerCount'", TextView.class);
    target.tvStimulateConsumer = Utils.findRequiredViewAsType(source, R.id.tv_stimulate_consumer, "field 'tvStimulateConsumer'", TextView.class);
    target.tvSurplusAmt = Utils.findRequiredViewAsType(source, R.id.tv_surplus_amt, "field 'tvSurplusAmt'", TextView.class);
    target.tvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tvGetCount'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.tr_bottom = Utils.findRequiredViewAsType(source, R.id.tr_bottom, "field 'tr_bottom'", TableRow.class);
    target.tvFloatSurplusAmt = Utils.findRequiredViewAsType(source, R.id.tv_float_surplus_amt, "field 'tvFloatSurplusAmt'", TextView.class);
    target.tvFloatGetCount = Utils.findRequiredViewAsType(source, R.id.tv_float_get_count, "field 'tvFloatGetCount'", TextView.class);
    target.tvFloatUseCount = Utils.findRequiredViewAsType(source, R.id.tv_float_use_count, "field 'tvFloatUseCount'", TextView.class);
    target.tvFloatCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_float_check_detail, "field 'tvFloatCheckDetail'", TextView.class);
    target.ivFloatArrow = Utils.findRequiredViewAsType(source, R.id.iv_float_arrow, "field 'ivFloatArrow'", ImageView.class);
    target.llyBtnLoad = Utils.findRequiredViewAsType(source, R.id.lly_btn_load, "field 'llyBtnLoad'", LinearLayout.class);
    // Views that carry only a click handler are found without a cast, since they serve only as
    // click sources.
    view = Utils.findRequiredView(source, R.id.lly_check_detail, "method 'onClick'");
    llyCheckDetailView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the reset it posts after the first click. A quick double tap on a toggle therefore does
    // not flip the arrows twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load, "method 'onClick'");
    btnLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_float_check_detail, "method 'onClick'");
    llyFloatCheckDetailView = view;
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
    HBDetailActivity target = this.target;
    // A second call throws because the first cleared target. Nulling target before the fields
    // marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code running after unbind must not use
    // them.
    target.rootScroll = null;
    target.layoutFloat1 = null;
    target.tabLayout = null;
    target.layoutFloat2 = null;
    target.ivIcon = null;
    target.tvTitleTip = null;
    target.tvShareCount = null;
    target.tvLeftTitle = null;
    target.tvExposureCount = null;
    target.tvNewCustomerCount = null;
    target.tvStimulateConsumer = null;
    target.tvSurplusAmt = null;
    target.tvGetCount = null;
    target.tvUseCount = null;
    target.tvCheckDetail = null;
    target.tvDownload = null;
    target.ivArrow = null;
    target.contentFrame = null;
    target.tr_bottom = null;
    target.tvFloatSurplusAmt = null;
    target.tvFloatGetCount = null;
    target.tvFloatUseCount = null;
    target.tvFloatCheckDetail = null;
    target.ivFloatArrow = null;
    target.llyBtnLoad = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    llyCheckDetailView.setOnClickListener(null);
    llyCheckDetailView = null;
    btnLoadView.setOnClickListener(null);
    btnLoadView = null;
    llyFloatCheckDetailView.setOnClickListener(null);
    llyFloatCheckDetailView = null;
  }
}
