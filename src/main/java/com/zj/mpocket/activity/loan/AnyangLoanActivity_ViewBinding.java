/*
 * Binds AnyangLoanActivity's WebView and next button through ButterKnife, routing clicks on the
 * button through a debouncing listener to the activity's OnClick. The button view is kept so
 * unbind can remove that listener; unbind then clears both fields and throws if called a second
 * time.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class AnyangLoanActivity_ViewBinding implements Unbinder {
  private AnyangLoanActivity target;

  private View btnLoanNextView;

  @UiThread
  public AnyangLoanActivity_ViewBinding(AnyangLoanActivity target) {
    // Searches the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnyangLoanActivity_ViewBinding(final AnyangLoanActivity target, View source) {
    this.target = target;

    View view;
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
    // findRequiredView fails when the id is absent from the layout, naming the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.btn_loan_next, "field 'btn_loan_next' and method 'OnClick'");
    target.btn_loan_next = Utils.castView(view, R.id.btn_loan_next, "field 'btn_loan_next'", TextView.class);
    btnLoanNextView = view;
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
    AnyangLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWebview = null;
    target.btn_loan_next = null;

    btnLoanNextView.setOnClickListener(null);
    btnLoanNextView = null;
  }
}
