/*
 * Connects TimeSelectActivity's annotated fields and its onClick handler to views in the inflated
 * layout through ButterKnife. The constructor looks up each required view and casts it to the
 * field type. For the two rows and the confirm button it installs a debouncing listener that
 * forwards to target.onClick, keeping those views so unbind can detach them. unbind clears the
 * fields and listeners and may run only once.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  private View beginTimeLayoutView;

  private View endTimeLayoutView;

  private View sureView;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'beginTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    // Looked up once and used both as the field value and as the click source, which is why it is
    // also kept in beginTimeLayoutView.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "field 'beginTimeLayout' and method 'onClick'");
    target.beginTimeLayout = Utils.castView(view, R.id.ll_begin_time, "field 'beginTimeLayout'", LinearLayout.class);
    beginTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'endTimeLayout' and method 'onClick'");
    target.endTimeLayout = Utils.castView(view, R.id.ll_end_time, "field 'endTimeLayout'", LinearLayout.class);
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button binds only a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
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
    TimeSelectActivity target = this.target;
    // A second call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTime = null;
    target.endTime = null;
    target.beginTimeLayout = null;
    target.endTimeLayout = null;

    beginTimeLayoutView.setOnClickListener(null);
    beginTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
