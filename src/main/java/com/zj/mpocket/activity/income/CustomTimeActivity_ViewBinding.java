package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

/**
 * Binds the two date fields and sends clicks on four views to OnClick; the views are kept so
 * unbind() can remove their listeners.
 */
public class CustomTimeActivity_ViewBinding implements Unbinder {
  private CustomTimeActivity target;

  private View view2131298134;

  private View view2131298314;

  private View view2131297571;

  private View view2131298176;

  @UiThread
  public CustomTimeActivity_ViewBinding(CustomTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTimeActivity_ViewBinding(final CustomTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'beginTime' and method 'OnClick'");
    target.beginTime = Utils.castView(view, R.id.tv_begin_time, "field 'beginTime'", TextView.class);
    view2131298134 = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not open the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'endTime' and method 'OnClick'");
    target.endTime = Utils.castView(view, R.id.tv_end_time, "field 'endTime'", TextView.class);
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_sure and reset have no field on the activity; the view is held here only so its listener
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'OnClick'");
    view2131297571 = view;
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
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginTime = null;
    target.endTime = null;

    // Clearing the listeners stops these views from calling into the activity after unbind.
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
  }
}
