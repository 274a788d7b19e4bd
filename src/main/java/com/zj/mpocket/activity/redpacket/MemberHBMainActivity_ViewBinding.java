/*
 * ButterKnife view binding for MemberHBMainActivity. The constructor finds each required view,
 * casts it, and stores it in the activity's fields. For the five clickable views it also keeps the
 * View and attaches a DebouncingOnClickListener that forwards to target.onClick. unbind() reverses
 * this and can run only once.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberHBMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private MemberHBMainActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before detaching the listeners.
   */
  private View btnNextView;
  private View goingGOView;
  private View tvApplyView;
  private View endingView;
  private View llWebView;

  @UiThread
  public MemberHBMainActivity_ViewBinding(MemberHBMainActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberHBMainActivity_ViewBinding(final MemberHBMainActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rllyTryTip = Utils.findRequiredViewAsType(source, R.id.rlly_try_tip, "field 'rllyTryTip'", RelativeLayout.class);
    target.tvTryTip = Utils.findRequiredViewAsType(source, R.id.tv_try_tip, "field 'tvTryTip'", TextView.class);
    // findRequiredView throws when the id is missing, naming both the field and the onClick method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing listener drops repeated taps that arrive too quickly, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.going_go_Tizzy_T, "field 'goingGO' and method 'onClick'");
    target.goingGO = Utils.castView(view, R.id.going_go_Tizzy_T, "field 'goingGO'", TextView.class);
    goingGOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ending, "field 'ending' and method 'onClick'");
    target.ending = Utils.castView(view, R.id.ending, "field 'ending'", TextView.class);
    endingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_web, "field 'llWeb' and method 'onClick'");
    target.llWeb = Utils.castView(view, R.id.ll_to_web, "field 'llWeb'", LinearLayout.class);
    llWebView = view;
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
    MemberHBMainActivity target = this.target;
    // A second unbind call fails here instead of passing nulls on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.rllyTryTip = null;
    target.tvTryTip = null;
    target.btnNext = null;
    target.tvApply = null;
    target.goingGO = null;
    target.ending = null;
    target.llWeb = null;

    // Detaching the listeners drops the inner classes' references to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    goingGOView.setOnClickListener(null);
    goingGOView = null;
    endingView.setOnClickListener(null);
    endingView = null;
    llWebView.setOnClickListener(null);
    llWebView = null;
  }
}
