/*
 * Connects OrderMainActivity's pager and four tab TextViews to views under a root view. Each tab
 * gets a debouncing click listener that calls the activity's onClick. unbind clears the fields and
 * detaches the listeners; it can run only once, and a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;
import com.zj.mpocket.view.adpageview.NoScrollViewPager;

public class OrderMainActivity_ViewBinding implements Unbinder {
  private OrderMainActivity target;

  private View managerClickView;
  private View tableClickView;
  private View orderClickView;
  private View printClickView;

  @UiThread
  public OrderMainActivity_ViewBinding(OrderMainActivity target) {
    // The window's decor view is the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMainActivity_ViewBinding(final OrderMainActivity target, View source) {
    this.target = target;

    View view;
    // The pager id comes from the imported R class, while the tab ids use com.zj.mpocket.R,
    // matching the activity's own annotations.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // Each tab is looked up once as a View, cast for its field, and kept here so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, com.zj.mpocket.R.id.tv_manager, "field 'tvManager'", TextView.class);
    managerClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so one
    // quick double tap switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.tv_table, "field 'tvTable' and method 'onClick'");
    target.tvTable = Utils.castView(view, com.zj.mpocket.R.id.tv_table, "field 'tvTable'", TextView.class);
    tableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, com.zj.mpocket.R.id.tv_order, "field 'tvOrder'", TextView.class);
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zj.mpocket.R.id.tv_print, "field 'tvPrint' and method 'onClick'");
    target.tvPrint = Utils.castView(view, com.zj.mpocket.R.id.tv_print, "field 'tvPrint'", TextView.class);
    printClickView = view;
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
    OrderMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mViewPager = null;
    target.tvManager = null;
    target.tvTable = null;
    target.tvOrder = null;
    target.tvPrint = null;

    // Detaching each listener stops the tab views from keeping the activity reachable after
    // unbinding.
    managerClickView.setOnClickListener(null);
    managerClickView = null;
    tableClickView.setOnClickListener(null);
    tableClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    printClickView.setOnClickListener(null);
    printClickView = null;
  }
}
