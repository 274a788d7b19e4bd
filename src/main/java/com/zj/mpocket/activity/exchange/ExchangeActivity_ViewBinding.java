/*
 * Binds the exchange screen's five display and input views into ExchangeActivity and sends taps on
 * the exchange-all and submit views to its onClick(View). unbind clears those fields and both
 * listeners, and it may be called only once.
 */
package com.zj.mpocket.activity.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Held only so unbind can remove the listener; neither click view is stored on the activity.
   */
  private View viewTvAllExchange;

  private View viewTvSubmit;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another class.
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.etExchangeAmt = Utils.findRequiredViewAsType(source, R.id.et_exchange_amt, "field 'etExchangeAmt'", EditText.class);
    target.tvAccountAmt = Utils.findRequiredViewAsType(source, R.id.tv_account_amt, "field 'tvAccountAmt'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_exchange, "method 'onClick'");
    viewTvAllExchange = view;
    // The debouncing listener lets only one tap of a fast double tap through, so one burst of taps
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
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
    ExchangeActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankAccount = null;
    target.tvLimit = null;
    target.etExchangeAmt = null;
    target.tvAccountAmt = null;
    target.tvRate = null;

    // Detaching the listeners drops their references to the activity.
    viewTvAllExchange.setOnClickListener(null);
    viewTvAllExchange = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
