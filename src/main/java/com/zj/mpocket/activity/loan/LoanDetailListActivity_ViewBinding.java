/*
 * Finds LoanDetailListActivity's page view and title text view in a view tree and stores them in
 * the activity's fields. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;
import com.zj.mpocket.view.adpageview.RecycleLoanTimePageView;

public class LoanDetailListActivity_ViewBinding implements Unbinder {
  private LoanDetailListActivity target;

  @UiThread
  public LoanDetailListActivity_ViewBinding(LoanDetailListActivity target) {
    // The decor view is the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanDetailListActivity_ViewBinding(LoanDetailListActivity target, View source) {
    this.target = target;

    target.rtPageView = Utils.findRequiredViewAsType(source, R.id.rtPageView, "field 'rtPageView'", RecycleLoanTimePageView.class);
    // Both ids must exist in the inflated layout, or findRequiredViewAsType throws while binding.
    target.title = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.title_qrcode, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanDetailListActivity target = this.target;
    // The first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtPageView = null;
    target.title = null;
  }
}
