/*
 * Static screen: it gives the base activity the success layout, the merchant-loan title, back
 * navigation and menu id 0, and initViews adds nothing, so the layout alone decides what is shown.
 */
package com.zj.mpocket.activity.loan;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class LoanSuccessfulActivity extends BaseActivity {

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_successful;
    }

    @Override
    protected int getTitleResId() {
        return R.string.merchant_loan;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
