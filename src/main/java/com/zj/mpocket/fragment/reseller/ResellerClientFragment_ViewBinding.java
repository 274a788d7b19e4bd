/*
 * Connects the client fragment's three views and two click handlers to its layout, and undoes that
 * in unbind.
 */
package com.zj.mpocket.fragment.reseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ResellerClientFragment_ViewBinding implements Unbinder {
  private ResellerClientFragment target;

  private View headerLeftView;

  private View tvReportView;

  @UiThread
  public ResellerClientFragment_ViewBinding(final ResellerClientFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The ViewPager id is taken from com.kdgh.mpocket.R, the same class named by the fragment's
    // @BindView, not from com.zj.mpocket.R.
    target.viewpager = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both clickable views route to the single onClick(View), which switches on the view id. The
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.header_left, "method 'onClick'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "method 'onClick'");
    tvReportView = view;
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
    ResellerClientFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tvTitle = null;

    // Removing the listeners drops the references these views hold to the fragment through them.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
