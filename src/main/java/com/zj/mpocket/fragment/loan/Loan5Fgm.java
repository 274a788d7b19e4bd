/*
 * Final page of the loan flow, with two exits: the next button finishes the activity with
 * RESULT_OK, and the detail button opens LoanHistoryDetailActivity for the apply info's loan
 * record id, then finishes without setting a result.
 */
package com.zj.mpocket.fragment.loan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.base.BaseFragment;

public class Loan5Fgm extends BaseFragment {
    private TextView loan_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_6;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.btn_loan_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        loan_detail = (TextView) rootView.findViewById(R.id.bt_loan_detail);
        loan_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanActivity activity = (LoanActivity) getActivity();
                // Finishes after starting the detail screen, so going back from there does not
                // return to this page.
                LoanHistoryDetailActivity.newActivity(getContext(), activity.presenter.getApplyInfo().getLoanRecordId(), false);
                getActivity().finish();
            }
        });
    }
}
