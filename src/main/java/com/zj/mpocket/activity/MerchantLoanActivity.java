package com.zj.mpocket.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanSuccessfulActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.StringUtils;

/**
 * The merchant loan page: the loan limit and settlement, an amount to borrow and its submit
 * button, which opens the success screen once an amount is given.
 */
public class MerchantLoanActivity extends BaseActivity {

    @BindView(R.id.llApplyPage)
    LinearLayout llApplyPage;
    @BindView(R.id.tvLoanLimit)
    TextView tvLoanLimit;
    @BindView(R.id.tvLoanSettle)
    TextView tvLoanSettle;
    @BindView(R.id.etLoan)
    EditText etLoan;
    @BindView(R.id.tvSubmitLoan)
    TextView tvSubmitLoan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_loan;
    }

    @Override
    protected int getTitleResId() {
        return R.string.merchant_loan;
    }

    void submitLoan() {
        if (StringUtils.isEmpty(etLoan.getText().toString().trim())) {
            showToast("请输入贷款金额");
            return;
        }
        startActivity(new Intent(this, LoanSuccessfulActivity.class));
        finish();
    }
}
