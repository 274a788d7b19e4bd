/*
 * Binds the three result text views into ExchangeSuccessActivity and wires the submit view to its
 * no-argument onClick. unbind undoes both and may be called only once.
 */
package com.zj.mpocket.activity.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View viewTvSubmit;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvExchangeAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_account, "field 'tvExchangeAccount'", TextView.class);
    target.tvExchangeAmt = Utils.findRequiredViewAsType(source, R.id.tv_exchange_amt, "field 'tvExchangeAmt'", TextView.class);
    target.tvExchangeCost = Utils.findRequiredViewAsType(source, R.id.tv_exchange_cost, "field 'tvExchangeCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the target method takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSuccessActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeAccount = null;
    target.tvExchangeAmt = null;
    target.tvExchangeCost = null;

    // Detaching the listener drops its reference to the activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
