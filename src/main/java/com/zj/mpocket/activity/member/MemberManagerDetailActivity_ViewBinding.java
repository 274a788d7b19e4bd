/*
 * Finds the five clickable rows of MemberManagerDetailActivity under the given root and forwards
 * their clicks to OnClick through debouncing listeners. The activity keeps no fields for these
 * rows, so the references stored here exist only so unbind can detach the listeners. unbind can
 * run once per instance.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw IllegalStateException.
   */
  private MemberManagerDetailActivity target;

  private View changeFlView;
  private View dhRelView;
  private View consumeRelView;
  private View jfRelView;
  private View hbRelView;

  @UiThread
  public MemberManagerDetailActivity_ViewBinding(MemberManagerDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManagerDetailActivity_ViewBinding(final MemberManagerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted text in the message.
    view = Utils.findRequiredView(source, R.id.change_fl, "method 'OnClick'");
    changeFlView = view;
    // Clicks that arrive before the main thread runs its next posted task are ignored, so one fast
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh_rel, "method 'OnClick'");
    dhRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_rel, "method 'OnClick'");
    consumeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_rel, "method 'OnClick'");
    jfRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hb_rel, "method 'OnClick'");
    hbRelView = view;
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
    MemberManagerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the references are dropped, so no row calls into the activity
    // after unbinding.
    changeFlView.setOnClickListener(null);
    changeFlView = null;
    dhRelView.setOnClickListener(null);
    dhRelView = null;
    consumeRelView.setOnClickListener(null);
    consumeRelView = null;
    jfRelView.setOnClickListener(null);
    jfRelView = null;
    hbRelView.setOnClickListener(null);
    hbRelView = null;
  }
}
