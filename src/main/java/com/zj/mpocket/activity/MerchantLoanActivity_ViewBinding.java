/*
 * Binds the loan activity's apply page, limit and settle labels, amount input and submit label to
 * their layout views. A debounced click listener on the submit view calls the activity's
 * submitLoan. The submit view is kept in a field so that unbind can remove that listener. Unbind
 * nulls every bound field and may run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MerchantLoanActivity_ViewBinding implements Unbinder {
    private MerchantLoanActivity target;

    /**
     * Held only so unbind can detach the click listener; null after unbind.
     */
    private View submitLoanView;

    @UiThread
    public MerchantLoanActivity_ViewBinding(MerchantLoanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantLoanActivity_ViewBinding(final MerchantLoanActivity target, View source) {
        this.target = target;

        target.llApplyPage = Utils.findRequiredViewAsType(source, R.id.llApplyPage, "field 'llApplyPage'", LinearLayout.class);
        target.tvLoanLimit = Utils.findRequiredViewAsType(source, R.id.tvLoanLimit, "field 'tvLoanLimit'", TextView.class);
        target.tvLoanSettle = Utils.findRequiredViewAsType(source, R.id.tvLoanSettle, "field 'tvLoanSettle'", TextView.class);
        target.etLoan = Utils.findRequiredViewAsType(source, R.id.etLoan, "field 'etLoan'", EditText.class);
        View view;
        // Looked up once as a plain View so the same instance serves both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tvSubmitLoan, "field 'tvSubmitLoan' and method 'submitLoan'");
        target.tvSubmitLoan = Utils.castView(view, R.id.tvSubmitLoan, "field 'tvSubmitLoan'", TextView.class);
        submitLoanView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before its reset
        // runs, so a quick double tap triggers submitLoan once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submitLoan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantLoanActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llApplyPage = null;
        target.tvLoanLimit = null;
        target.tvLoanSettle = null;
        target.etLoan = null;
        target.tvSubmitLoan = null;

        // Removing the listener stops the view from keeping the anonymous listener, and with it
        // the activity, reachable.
        submitLoanView.setOnClickListener(null);
        submitLoanView = null;
    }
}
