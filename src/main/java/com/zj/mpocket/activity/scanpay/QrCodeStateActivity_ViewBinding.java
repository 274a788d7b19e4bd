/*
 * Connects a QrCodeStateActivity to its layout. The constructor looks up each required view by id,
 * stores most of them in the activity's fields, and gives five views click listeners that all
 * forward to the activity's OnClick. The clickable views are also held here so that unbind can
 * detach their listeners and null the activity's fields, after which the binding cannot be used
 * again.
 */
package com.zj.mpocket.activity.scanpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class QrCodeStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private QrCodeStateActivity target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners;
   * tvIKnowView is kept even though the activity has no field for it.
   */
  private View llScanView;

  private View tvLookGuideView;

  private View whiteHeaderLeftView;

  private View whiteHeaderRightView;

  private View tvIKnowView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public QrCodeStateActivity_ViewBinding(QrCodeStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeStateActivity_ViewBinding(final QrCodeStateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the field description when the
    // id is absent or the view has another type, so a layout mismatch fails at bind time.
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'OnClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    // A debouncing listener drops a second click that arrives before the first is handled; the
    // same pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_guide, "field 'tvLook' and method 'OnClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look_guide, "field 'tvLook'", TextView.class);
    tvLookGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.relative_mask, "field 'scrollView'", ScrollView.class);
    target.maskImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_guideconfirm, "field 'maskImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_qrcode, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.white_header_left, "field 'left' and method 'OnClick'");
    target.left = Utils.castView(view, R.id.white_header_left, "field 'left'", ImageView.class);
    whiteHeaderLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.white_header_right, "field 'headerRight' and method 'OnClick'");
    target.headerRight = Utils.castView(view, R.id.white_header_right, "field 'headerRight'", ImageView.class);
    whiteHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only a listener is attached here; the clicked view passed to OnClick is the activity's only
    // handle on it.
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'OnClick'");
    tvIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeStateActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payWay = null;
    target.tvAmt = null;
    target.ivState = null;
    target.llScan = null;
    target.tvLook = null;
    target.scrollView = null;
    target.maskImg = null;
    target.title = null;
    target.left = null;
    target.headerRight = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    llScanView.setOnClickListener(null);
    llScanView = null;
    tvLookGuideView.setOnClickListener(null);
    tvLookGuideView = null;
    whiteHeaderLeftView.setOnClickListener(null);
    whiteHeaderLeftView = null;
    whiteHeaderRightView.setOnClickListener(null);
    whiteHeaderRightView = null;
    tvIKnowView.setOnClickListener(null);
    tvIKnowView = null;
  }
}
