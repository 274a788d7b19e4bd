/*
 * Shows the loan application detail layout with a next button. newActivity stores a loan-id string
 * under "loanIds". When the button is pressed, onClick reads that extra back from the launching
 * Intent and shows it as a toast.
 */
package com.zj.mpocket.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class RongLoanDetailActivity extends BaseActivity {
    @BindView(R.id.btn_loan_next)
    Button nextButton;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rong_loan_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_apply;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    public static void newActivity(Context context,String loanIds) {
        Intent intent = new Intent(context, RongLoanDetailActivity.class);
        // The key must match the getStringExtra call in onClick; otherwise the toast gets null.
        intent.putExtra("loanIds",loanIds);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.btn_loan_next)
    public void onClick(View v) {
        // The binding wires this method only to btn_loan_next, so the id check passes on every
        // call it receives.
        if (v.getId() == R.id.btn_loan_next) {
            Intent intent = getIntent();
            String loanIds = intent.getStringExtra("loanIds");
            showToast(loanIds);
        }
    }
}
