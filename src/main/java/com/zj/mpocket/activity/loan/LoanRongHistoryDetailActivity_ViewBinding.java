/*
 * Binds the four header views of the loan detail screen to the activity's fields by resource id,
 * and clears them in unbind. Built with only the activity, it searches the window's decor view.
 * unbind may run once; a second call throws IllegalStateException because target has already been
 * set to null.
 */
package com.zj.mpocket.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class LoanRongHistoryDetailActivity_ViewBinding implements Unbinder {
  private LoanRongHistoryDetailActivity target;

  @UiThread
  public LoanRongHistoryDetailActivity_ViewBinding(LoanRongHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRongHistoryDetailActivity_ViewBinding(LoanRongHistoryDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws at bind time; the quoted string names the
    // field in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.loanName, "field 'textView'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.loanTime, "field 'textTime'", TextView.class);
    target.loanSuccess = Utils.findRequiredViewAsType(source, R.id.loanSuccess, "field 'loanSuccess'", TextView.class);
    target.ivLoan = Utils.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'ivLoan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRongHistoryDetailActivity target = this.target;
    // Guards against a repeat unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textTime = null;
    target.loanSuccess = null;
    target.ivLoan = null;
  }
}
