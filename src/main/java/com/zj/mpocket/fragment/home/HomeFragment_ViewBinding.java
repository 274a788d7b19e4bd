/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view under
 * source, stores it in the fragment's fields, and attaches debounced click listeners that all
 * forward to fragment.onClick. Seven views get listeners, and the binder keeps its own references
 * to them so unbind can detach those listeners later. unbind reverses the constructor: it clears
 * the fragment's view fields and the listeners. It may run only once per binding, because a second
 * call finds target null and throws.
 */
package com.zj.mpocket.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CustomGridView;
import com.zj.mpocket.view.MarqueeTextView;
import com.zj.mpocket.view.ViewPagerForScrollView;
import com.zj.mpocket.view.adpageview.RecycleTimePageView;
import com.zj.mpocket.view.indicator.PageIndicatorView;
import com.zj.mpocket.view.swiperefreshlayout.VerticalSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a cleared binding, which unbind uses to
   * reject a second call.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can remove each view's click listener. Two of these views (ivLoan,
   * tvMarqueeOne) are also fragment fields; the other five are bound only for clicks.
   */
  private View ivLoanView;
  private View tvMarqueeOneView;
  private View todayIncomeView;
  private View scanView;
  private View smallMoneyView;
  private View marketingView;
  private View officeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    target = fragment;

    fragment.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    fragment.commonGridView = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.common_gridView, "field 'commonGridView'", CustomGridView.class);
    fragment.tbadge = Utils.findRequiredViewAsType(source, R.id.today_badge, "field 'tbadge'", TextView.class);
    fragment.rtPageView = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.rtPageView, "field 'rtPageView'", RecycleTimePageView.class);
    fragment.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", VerticalSwipeRefreshLayout.class);
    View view;
    // Looked up once and used twice: cast into the ivLoan field and kept as ivLoanView for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLoan, "field 'ivLoan' and method 'onClick'");
    fragment.ivLoan = Utils.castView(view, R.id.ivLoan, "field 'ivLoan'", ImageView.class);
    ivLoanView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches onClick
    // once. onClick receives the tapped view and must tell the seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.ivActivitySale = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_sale, "field 'ivActivitySale'", ImageView.class);
    fragment.ivActivityOfiice = Utils.findRequiredViewAsType(source, R.id.iv_home_activity_office, "field 'ivActivityOfiice'", ImageView.class);
    fragment.summaryViewPager = Utils.findRequiredViewAsType(source, R.id.summaryViewPager, "field 'summaryViewPager'", ViewPagerForScrollView.class);
    fragment.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    fragment.llySummary = Utils.findRequiredViewAsType(source, R.id.lly_summary, "field 'llySummary'", RelativeLayout.class);
    fragment.market = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'market'", TextView.class);
    fragment.marketInstruction = Utils.findRequiredViewAsType(source, R.id.tv_market_instruction, "field 'marketInstruction'", TextView.class);
    fragment.office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'office'", TextView.class);
    fragment.officeInstuction = Utils.findRequiredViewAsType(source, R.id.tv_office_instruction, "field 'officeInstuction'", TextView.class);
    view = Utils.findRequiredView(source, com.kdgh.mpocket.R.id.tvMarqueeOne, "field 'tvMarqueeOne' and method 'onClick'");
    fragment.tvMarqueeOne = Utils.castView(view, com.kdgh.mpocket.R.id.tvMarqueeOne, "field 'tvMarqueeOne'", MarqueeTextView.class);
    tvMarqueeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    fragment.headLin = Utils.findRequiredViewAsType(source, R.id.lin_headlin, "field 'headLin'", LinearLayout.class);
    // Bound for clicks only: no fragment field receives this view, so the binder holds the only
    // reference made here.
    view = Utils.findRequiredView(source, R.id.lin_fragment_today_income, "method 'onClick'");
    todayIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fragment_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fragment_small_money, "method 'onClick'");
    smallMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_marketing, "method 'onClick'");
    marketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_office, "method 'onClick'");
    officeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the fragment's fields can still be reset after
    // this.target is nulled.
    HomeFragment target = this.target;
    // Fails fast on a repeated unbind instead of touching listener references that were already
    // dropped, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the view tree so it can be collected after
    // the views are destroyed. Fragment code must not use these fields again without a new
    // binding.
    target.rlLoading = null;
    target.commonGridView = null;
    target.tbadge = null;
    target.rtPageView = null;
    target.swiperefreshlayout = null;
    target.ivLoan = null;
    target.ivActivitySale = null;
    target.ivActivityOfiice = null;
    target.summaryViewPager = null;
    target.indicator = null;
    target.llySummary = null;
    target.market = null;
    target.marketInstruction = null;
    target.office = null;
    target.officeInstuction = null;
    target.tvMarqueeOne = null;
    target.headLin = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, which captured fragment. The stored view references are then dropped as
    // well.
    ivLoanView.setOnClickListener(null);
    ivLoanView = null;
    tvMarqueeOneView.setOnClickListener(null);
    tvMarqueeOneView = null;
    todayIncomeView.setOnClickListener(null);
    todayIncomeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    smallMoneyView.setOnClickListener(null);
    smallMoneyView = null;
    marketingView.setOnClickListener(null);
    marketingView = null;
    officeView.setOnClickListener(null);
    officeView = null;
  }
}
