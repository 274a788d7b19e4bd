/*
 * Handles the final confirmation step for a loan record: the user requests an SMS code, ticks an
 * agreement image and submits a flow-9 request through NetApi.loanApply. The cfcaUserId returned
 * by a successful SMS request is kept in a field and is required by submit, so the code must be
 * requested first. A CountdownThread drives the code button's text through the handler and is
 * flagged to stop when the SMS request fails or the fragment is destroyed. On success the fragment
 * is replaced by a LoanCCSFragment for the contract URL, and cancel returns control to
 * LoanHistoryDetailActivity.
 */
package com.zj.mpocket.fragment.loan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanCCFragment extends BaseFragment implements View.OnClickListener {

    TextView tipView;
    TextView phoneView;
    TextView authCodeButton;
    EditText smsCodeInput;
    /**
     * An ImageView used as a checkbox: its selected state is the agreement flag that submit
     * checks.
     */
    ImageView agreeCheckBox;
    TextView contractView;
    TextView confirmButton;
    TextView cancelButton;

    /**
     * Loan record from the arguments; it supplies the phone shown, the ids used in each request
     * and the contract URL.
     */
    LoanRecordInfo recordInfo;
    /**
     * Current countdown, if any; it is stopped by setting its isDestory flag.
     */
    CountdownThread countdownThread;

    /**
     * Set only by a successful SMS code request; it stays empty until then, which blocks submit.
     */
    String cfcaUserId;

    /**
     * Handler for the CountdownThread messages. It is bound to the looper of the thread that
     * creates the fragment, so the button is updated on that thread. MSG_TICK carries the
     * remaining seconds in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CountdownThread.MSG_END:          //重新获取短信验证码
                    // Re-enabling the button at the end of the countdown lets the user ask for
                    // another code.
                    authCodeButton.setText("\u83b7\u53d6");
                    authCodeButton.setEnabled(true);
                    break;
                case CountdownThread.MSG_TICK:      //60秒倒计时
                    authCodeButton.setText(msg.arg1 + "\u79d2");
                    break;
            }
        }
    };


    /**
     * Stores the record in the arguments bundle under "record", which initView reads back.
     */
    public static LoanCCFragment newInstance(LoanRecordInfo info) {
        LoanCCFragment fragment = new LoanCCFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("record", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        recordInfo = (LoanRecordInfo) getArguments().getSerializable("record");
        this.tipView = (TextView) view.findViewById(R.id.tv_tip);
        this.phoneView = (TextView) view.findViewById(R.id.et_userphone);
        this.authCodeButton = (TextView) view.findViewById(R.id.tvChangAuthcode);
        this.smsCodeInput = (EditText) view.findViewById(R.id.et_smscode);
        this.agreeCheckBox = (ImageView) view.findViewById(R.id.img_agree);
        this.contractView = (TextView) view.findViewById(R.id.tv_contract);
        this.confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        this.cancelButton = (TextView) view.findViewById(R.id.btn_cancel);

        this.tipView.setOnClickListener(this);
        this.authCodeButton.setOnClickListener(this);
        this.agreeCheckBox.setOnClickListener(this);
        this.contractView.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // The phone comes from the record, and sendSmsCode validates this displayed text.
        phoneView.setText(recordInfo.getPhone());
        StringUtils.setSpanColor(tipView, getResources().getColor(R.color.orange_EA5A1B), getString(R.string.bank_eloan));
    }

    /**
     * 发送验证码
     */
    protected void sendSmsCode() {
        // The displayed phone must be non-empty and pass StringUtils.isMyMobileNO before any
        // request is made.
        if (StringUtils.isEmpty(phoneView.getText().toString()) || !StringUtils.isMyMobileNO(phoneView.getText().toString())) {
            Toast.makeText(getActivity(), "\u624b\u673a\u53f7\u672a\u586b\u5199\u6216\u8f93\u5165\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled and the 60-second countdown starts before the request is sent, so
        // no second request can be started until the handler gets MSG_END.
        authCodeButton.setEnabled(false);
        countdownThread = new CountdownThread(handler, 60);
        countdownThread.start();

        NetApi.getLoanSMSCode(getActivity(), recordInfo.getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getSMSCode----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        // Only "00" stores cfcaUserId; other codes show the server's msg and leave
                        // any earlier value in place.
                        if ("00".equals(resultCode)) {
                            cfcaUserId = object.getString("cfcaUserId");
                            showToast("\u83b7\u53d6\u6210\u529f,\u8bf7\u7559\u610f\u624b\u673a\u77ed\u4fe1");
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, while the countdown keeps running.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Flags the running countdown to stop before the failure toast is shown.
                if (countdownThread != null) {
                    countdownThread.isDestory = true;
                }
                showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }


    /**
     * 提交校验、
     */
    private void submit() {
        // Checks run in order: a code must have been requested successfully, one must be typed,
        // and the agreement image must be selected; the first failing check shows its toast and
        // returns.
        if (StringUtils.isEmpty(cfcaUserId)) {
            showToast("\u672a\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801");
            return;
        }
        if (StringUtils.isEmpty(smsCodeInput.getText().toString())) {
            showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!agreeCheckBox.isSelected()) {
            showToast("\u672a\u786e\u8ba4\u5408\u540c,\u8bf7\u52fe\u9009\u6211\u540c\u610f");
            return;
        }
        // A fresh LoanerApplyInfo carries only the record id, loan ids, trimmed SMS code and
        // cfcaUserId, with flow 9, rather than the full application.
        LoanerApplyInfo info = new LoanerApplyInfo();
        info.setLoanRecordId(recordInfo.getIds());
        info.setFlow(9);
        info.setLoanids(recordInfo.getLoanids());
        info.setSms_code(smsCodeInput.getText().toString().trim());
        info.setCfcaUserId(cfcaUserId);
        apply(info);
    }


    /**
     * 贷款申请
     */
    private void apply(LoanerApplyInfo info) {
        // Posts info; on resultCode "00" it swaps this fragment for a LoanCCSFragment in
        // content_frame with a push-left animation, and otherwise shows the server's msg.
        showWaitDialog();
        NetApi.loanApply(getContext(), info, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject object = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        if ("00".equals(object.getString("resultCode"))) {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
                            // The contract URL has the record ids appended after "#", the same
                            // address the tip and contract links open.
                            LoanCCSFragment fragment = LoanCCSFragment.newInstance(recordInfo.getContract_url() + "#" + recordInfo.getIds());
                            fragmentTransaction.replace(R.id.content_frame, fragment).commit();
                        } else {
                            showToast(object.getString("msg"));
                        }
                    } catch (Exception e) {
                        // Any exception while parsing the reply or switching fragments is caught
                        // and only printed.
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
                // Unlike the success path, a failure always ends with a retry toast.
                showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangAuthcode:
                sendSmsCode();
                break;
            case R.id.img_agree:
                // Tapping the image toggles its selected state, which submit reads as agreement.
                agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
                break;
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.btn_cancel:
                // Only the second listener acts, calling requestLoanRecord(1) on the host
                // activity; the first closes the dialog with no other effect.
                DialogHelper.showDialog(getContext(), "\u63d0\u793a", "\u662f\u5426\u53d6\u6d88\u8d37\u6b3e\u7533\u8bf7\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LoanHistoryDetailActivity) getActivity()).requestLoanRecord(1);
                    }
                });
                break;
            // The tip and the contract text both open the contract URL, with the record ids after
            // "#", in WebViewActivity.
            case R.id.tv_tip:
            case R.id.tv_contract:
                startActivity(WebViewActivity.getInstance(getContext(), recordInfo.getContract_url() + "#" + recordInfo.getIds(), true, false));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flags any running countdown to stop once the fragment is destroyed.
        if (countdownThread != null) {
            countdownThread.isDestory = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_cc;
    }
}
