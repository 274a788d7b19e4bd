/*
 * Finds LoanDetailActivity's web view and "next" button in a view tree and assigns them to the
 * activity's fields. It also sends taps on the button to the activity's onClick through a
 * debouncing listener. unbind undoes both the field assignments and the listener, and it can
 * succeed only once per binding.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class LoanDetailActivity_ViewBinding implements Unbinder {
  private LoanDetailActivity target;

  /**
   * Keeps the button's view so that unbind can detach the click listener after the activity's own
   * field has been set to null.
   */
  private View btnLoanNextView;

  @UiThread
  public LoanDetailActivity_ViewBinding(LoanDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanDetailActivity_ViewBinding(final LoanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_loan_next, "field 'btn_loan_next' and method 'onClick'");
    target.btn_loan_next = Utils.castView(view, R.id.btn_loan_next, "field 'btn_loan_next'", Button.class);
    btnLoanNextView = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so onClick is not run once for
    // each tap in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanDetailActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWebview = null;
    target.btn_loan_next = null;

    btnLoanNextView.setOnClickListener(null);
    btnLoanNextView = null;
  }
}
