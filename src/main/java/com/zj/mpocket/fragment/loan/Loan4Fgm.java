/*
 * Shows the loan rules from the apply info's loan info in a list, together with an agreement
 * toggle. On the next button it posts the apply info with flow 7 and moves to the next page. The
 * toggle's selected state is the only record of agreement, and submitCheck refuses to send until
 * it is set.
 */
package com.zj.mpocket.fragment.loan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.adapter.LoanRulesAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.ListViewForScrollView;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 条例
 */
public class Loan4Fgm extends BaseFragment implements View.OnClickListener {
    private ScrollView scrollview;
    private ListViewForScrollView listview;
    private LoanRulesAdapter adapter;
    private ImageView img_agree;
    private TextView tv_agree;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_5;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.btn_loan_next).setOnClickListener(this);
        scrollview = (ScrollView) rootView.findViewById(R.id.scrollview);
        listview = (ListViewForScrollView) rootView.findViewById(R.id.listview);
        img_agree = (ImageView) rootView.findViewById(R.id.img_agree);
        tv_agree = (TextView) rootView.findViewById(R.id.tv_agree);
        bindDate();
    }

    /**
     * The adapter receives the rules list and supplies the agreement text through its strAgree
     * field, which is read once after construction.
     */
    private void bindDate() {
        LoanActivity activity = (LoanActivity) getActivity();
        img_agree.setOnClickListener(this);
        adapter = new LoanRulesAdapter(activity,
                activity.presenter.getApplyInfo().getLoanInfo().getRulesList());
        listview.setAdapter(adapter);
        tv_agree.setText(adapter.strAgree);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loan_next:
                submitCheck();
                break;
            case R.id.img_agree:
                // Flips the selected state, which submitCheck reads as agreement.
                if (img_agree.isSelected())
                    img_agree.setSelected(false);
                else
                    img_agree.setSelected(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitCheck() {
        // Without agreement the request is not sent; the page scrolls fully down and a toast asks
        // the user to confirm reading the rules.
        if (!img_agree.isSelected()) {
            scrollview.fullScroll(View.FOCUS_DOWN);
            showToast("请点击已阅读全部条例");
            return;
        }
        if (getActivity() != null) {
            final LoanActivity activity = (LoanActivity) getActivity();
            LoanerApplyInfo loanerApplyInfo = activity.presenter.getApplyInfo();
            // This step writes flow 7 into the shared apply info before posting it.
            loanerApplyInfo.setFlow(7);
            activity.presenter.setApplyInfo(loanerApplyInfo);

            showWaitDialog();
            NetApi.loanApply(getContext(), activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String result = new String(responseBody);
                            JSONObject object = new JSONObject(result);
                            LogUtil.log("result----" + result);
                            String resultCode = object.getString("resultCode");
                            // Only resultCode "00" advances to the next page; otherwise the server
                            // msg is shown and the user stays here. Parse errors are only printed.
                            if ("00".equals(resultCode)) {
                                activity.changeToPage();
                            } else {
                                showToast(object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        LogUtil.log("result----" + new String(responseBody));
                    }
                }
            });
        }
    }
}
