/*
 * Shows the step where the borrower confirms a loan contract. newInstance stores a contract URL in
 * the arguments, and initView reads it back and wires two buttons. The first button opens the URL
 * in WebViewActivity. The second reports RESULT_OK to the hosting activity and then navigates
 * back.
 */
package com.zj.mpocket.fragment.loan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.base.BaseFragment;

/**
 * 确认完成页面
 *
 */
public class LoanCCSFragment extends BaseFragment {
    String contractUrl;

    /**
     * The key "contractUrl" must match the one read in initView, because the arguments bundle is
     * the only way the URL reaches the fragment.
     */
    public static LoanCCSFragment newInstance(String contractUrl) {
        LoanCCSFragment fragment = new LoanCCSFragment();
        Bundle args = new Bundle();
        args.putString("contractUrl", contractUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_ccs;
    }

    @Override
    protected void initView(View view) {
        this.getActivity().setTitle("确认完成");
        // The URL is read before the listeners are attached, so the contract link always opens the
        // value passed to newInstance.
        contractUrl = getArguments().getString("contractUrl");
        view.findViewById(R.id.tv_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getInstance(getContext(), contractUrl, true, false));
            }
        });
        view.findViewById(R.id.btn_confirm_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the fragment has been detached, when getActivity()
                // returns null; returning early avoids a crash.
                if (getActivity() == null)
                    return;
                // The result is set before onBackPressed, so if back navigation finishes the
                // activity the caller still receives RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
            }
        });
    }
}
