/*
 * Binds the next button to the activity's field and routes its clicks through a
 * DebouncingOnClickListener to onClick. The same view is kept in viewBtnLoanNext so that unbind
 * can detach the listener after the field is cleared. unbind throws if it is called a second time.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class RongLoanDetailActivity_ViewBinding implements Unbinder {
  private RongLoanDetailActivity target;

  private View viewBtnLoanNext;

  @UiThread
  public RongLoanDetailActivity_ViewBinding(RongLoanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongLoanDetailActivity_ViewBinding(final RongLoanDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both, so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_loan_next, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.btn_loan_next, "field 'nextButton'", Button.class);
    viewBtnLoanNext = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongLoanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous class
    // captured.
    viewBtnLoanNext.setOnClickListener(null);
    viewBtnLoanNext = null;
  }
}
