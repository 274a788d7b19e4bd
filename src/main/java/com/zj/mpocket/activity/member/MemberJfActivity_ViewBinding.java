/*
 * Finds the five clickable rows of MemberJfActivity under the given root and forwards each click
 * to OnClick through a debouncing listener. The activity stores none of these views, so the
 * references kept here exist only for unbind. unbind removes the listeners, drops the references
 * and throws if it is called a second time.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberJfActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind checks this and throws IllegalStateException.
   */
  private MemberJfActivity target;

  private View relJfSettingView;
  private View relJfManagerView;
  private View relJfChangeView;
  private View relOrderListView;
  private View relServiceView;

  @UiThread
  public MemberJfActivity_ViewBinding(MemberJfActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberJfActivity_ViewBinding(final MemberJfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text naming the bound method
    // appears in the message.
    view = Utils.findRequiredView(source, R.id.rel_jf_setting, "method 'OnClick'");
    relJfSettingView = view;
    // Each listener ignores repeat taps until the main thread runs its next posted task, then
    // passes the row to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jf_manager, "method 'OnClick'");
    relJfManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jf_change, "method 'OnClick'");
    relJfChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_order_list, "method 'OnClick'");
    relOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_service, "method 'OnClick'");
    relServiceView = view;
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
    MemberJfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the rows from calling into the activity after unbinding.
    relJfSettingView.setOnClickListener(null);
    relJfSettingView = null;
    relJfManagerView.setOnClickListener(null);
    relJfManagerView = null;
    relJfChangeView.setOnClickListener(null);
    relJfChangeView = null;
    relOrderListView.setOnClickListener(null);
    relOrderListView = null;
    relServiceView.setOnClickListener(null);
    relServiceView = null;
  }
}
