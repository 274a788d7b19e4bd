/*
 * Connects each of the five rows in SignInfoActivity to its onClick method through a
 * DebouncingOnClickListener. Each row's view is stored in a field so unbind can detach its
 * listener later. Construction fails if any of the ids is missing under the source view. unbind
 * clears everything once and throws if called again.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class SignInfoActivity_ViewBinding implements Unbinder {
  private SignInfoActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners they hold.
   */
  private View registerServerView;

  private View payServerView;

  private View wxView;

  private View bankView;

  private View appView;

  @UiThread
  public SignInfoActivity_ViewBinding(SignInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInfoActivity_ViewBinding(final SignInfoActivity target, View source) {
    this.target = target;

    // A single local is reused for each lookup, and each result is copied into its own field
    // before the next lookup.
    View view;
    // findRequiredView fails with a message naming 'onClick' when the id is absent under the
    // source.
    view = Utils.findRequiredView(source, R.id.rlly_faq_register_server, "method 'onClick'");
    registerServerView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the activity's switch can tell the rows apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_faq_pay_server, "method 'onClick'");
    payServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_faq_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_faq_bank, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_faq_app, "method 'onClick'");
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, the target is not kept in a local, because no fields on the
    // activity need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reference it.
    registerServerView.setOnClickListener(null);
    registerServerView = null;
    payServerView.setOnClickListener(null);
    payServerView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    appView.setOnClickListener(null);
    appView = null;
  }
}
