/*
 * Shows a loan product's HTML description and, when the next button is tapped, asks the server
 * whether the user may apply. initViews takes the LoanInfoModel passed under the loanIds extra,
 * loads its loan_info into the WebView and registers a receiver so another screen can close this
 * one by broadcast; onDestroy unregisters it. The button calls isCanLoan, whose response decides
 * between opening AnyangLoanDetailActivity with the same model and showing the server's message.
 */
package com.zj.mpocket.activity.loan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.LoanRulesInfo;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.LoanerModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AnyangLoanActivity extends BaseActivity {

    @BindView(R.id.content_webview)
    WebView contentWebview;
    @BindView(R.id.btn_loan_next)
    TextView btn_loan_next;
    /**
     * Supplied by the starting Intent; both the page content and the eligibility request come from
     * it.
     */
    LoanInfoModel loanInfo;
    LoanerApplyInfo applyInfo;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The extra must be present, because loanInfo is dereferenced on the next line.
        loanInfo=(LoanInfoModel) intent.getSerializableExtra("loanIds");
        // With a null base URL the HTML is loaded as bare data, so relative links or images in it
        // have nothing to resolve against.
        contentWebview.loadDataWithBaseURL(null, StringUtils.getDataOrEmpty(loanInfo.getLoan_info()), "text/html", "UTF-8", null);

        // Any sender of the action.finish.loan.activity broadcast closes this screen, letting a
        // later step of the flow unwind it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.finish.loan.activity");
        registerReceiver(finishReceiver, filter);

    }

    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anyang_loan_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_title;
    }


    private void getLoanInfo() {

        showWaitDialog();
        NetApi.getLoanInfo(this, applyInfo.getLoanids(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {

                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject resultJson = new JSONObject(result);
                        String code = resultJson.getString("resultCode");
                        if ("00".equals(code)) {
                            btn_loan_next.setClickable(true);
                            String info = resultJson.getString("loanInfo");
                            String ruleList = resultJson.getString("rulesList");

                            LoanInfoModel infoModel = JSON.parseObject(info, LoanInfoModel.class);
                            List<LoanRulesInfo> ruleInfo = JSON.parseArray(ruleList, LoanRulesInfo.class);
                            infoModel.setRulesList(ruleInfo);
                            contentWebview.loadDataWithBaseURL(null, StringUtils.getDataOrEmpty(infoModel.getLoan_info()), "text/html", "UTF-8", null);
                            applyInfo.setLoanids(infoModel.getIds());
                            applyInfo.setLoanInfo(infoModel);
                        } else {
                            showToast(resultJson.getString("msg"));
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    @OnClick({R.id.btn_loan_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loan_next:
                isCanLoan();

                break;


        }
    }

    private void isCanLoan() {
        showWaitDialog();
        // Sends the ids of the model from the Intent; a wait dialog covers the request and is
        // hidden in both callbacks.
        NetApi.isCanLoan(this, loanInfo.getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {

                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject resultJson = new JSONObject(result);
                        // The same body is parsed twice, as a JSONObject for raw field access and
                        // by fastjson into LoanerModel, whose resultCode, loan_status and
                        // result_desc drive the branches below.
                        LoanerModel loanerModel = JSON.parseObject(result, LoanerModel.class);
                        LogUtil.log("model----" + loanerModel.toString());
                        if ("00".equals(loanerModel.getResultCode())) {
                            resultJson.getString("recordids");
                            // With code 00, status 0 opens the detail screen carrying loanInfo
                            // under applyinfo; any other status, and any other code, only shows
                            // result_desc.
                            if (loanerModel.getLoan_status() == 0) {
                                startActivity(new Intent(AnyangLoanActivity.this, AnyangLoanDetailActivity.class).

                                        putExtra("applyinfo", loanInfo)
                                );
                            } else if (1 == loanerModel.getLoan_status()) {
                                showToast(loanerModel.getResult_desc());
                            } else {
                                showToast(loanerModel.getResult_desc());
                            }

                        } else {
                            showToast(loanerModel.getResult_desc());
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
