/*
 * Connects CustomTimeActivity to its layout: stores the two time labels in the activity and sends
 * clicks on four views (both labels, confirm and reset) to its single OnClick method. Each clicked
 * view is kept in a field, so that unbind can remove its listener and drop the references.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CustomTimeActivity_ViewBinding implements Unbinder {
  private CustomTimeActivity target;

  /**
   * The four view fields exist only so that unbind can reach the listeners. tv_sure and reset have
   * no field in the activity.
   */
  private View beginTimeView;

  private View tvSureView;

  private View resetView;

  private View endTimeView;

  @UiThread
  public CustomTimeActivity_ViewBinding(CustomTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTimeActivity_ViewBinding(final CustomTimeActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done in two steps because the same view is needed here both as the
    // beginTime field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'beginTime' and method 'OnClick'");
    target.beginTime = Utils.castView(view, R.id.tv_begin_time, "field 'beginTime'", TextView.class);
    beginTimeView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // on the next main-thread pass, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'endTime' and method 'OnClick'");
    target.endTime = Utils.castView(view, R.id.tv_end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'OnClick'");
    resetView = view;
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
    CustomTimeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTime = null;
    target.endTime = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer reach the finished activity.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
