/*
 * Drives the first step of a loan application. initView binds the inputs and buttons, then
 * prefills them from the application object held by LoanActivity's presenter; the name and ID card
 * fall back to the merchant record cached in preferences. Tapping the code label checks the phone
 * number, disables the label, starts a 60-second CountdownThread whose messages countdownHandler
 * turns into label text, and requests an SMS code. Tapping next requires all six fields, copies
 * them into the shared application object with flow 1, and posts it through NetApi.loanApply. On
 * result code "00" it stores the returned record id and estimated amount, then asks the activity
 * to change page.
 */
package com.zj.mpocket.fragment.loan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款第一页填写基本信息
 */
public class Loan1Fgm extends BaseFragment {
    EditText smsCodeInput;
    EditText usernameInput;
    EditText idCardInput;
    EditText addressInput;
    EditText phoneInput;
    EditText bankAccountInput;
    //获取验证码多少秒倒计时
    TextView authCodeView;
    /**
     * Set in initView and used by submitCheck, so submitCheck only works after initView has run.
     */
    private LoanActivity activity;
    private Button btn_loan_next;

    /**
     * Replaced on each code request. The callbacks and onDestroy read this field when they run,
     * not the thread that was current when the request started.
     */
    private CountdownThread countdownThread;
    /**
     * Countdown ticks arrive as MSG_TICK with the seconds left in arg1. MSG_END restores the "获取"
     * label and is the only place that re-enables the code button.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    // For example, arg1 = 42 shows "42秒".
                    authCodeView.setText(msg.arg1 + "秒");
                    break;
                case CountdownThread.MSG_END:
                    authCodeView.setText("获取");
                    authCodeView.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_1;
    }

    @Override
    protected void initView(View view) {
        smsCodeInput = (EditText) view.findViewById(R.id.et_smscode);
        usernameInput = (EditText) view.findViewById(R.id.et_username);
        idCardInput = (EditText) view.findViewById(R.id.et_userid);
        addressInput = (EditText) view.findViewById(R.id.et_address);
        phoneInput = (EditText) view.findViewById(R.id.et_userphone);
        bankAccountInput = (EditText) view.findViewById(R.id.et_bacc_num);
        // The cast assumes the host is LoanActivity; any other host throws ClassCastException
        // here.
        activity = (LoanActivity) getActivity();
        btn_loan_next = (Button) view.findViewById(R.id.btn_loan_next);
        btn_loan_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheck();
            }
        });
        authCodeView = (TextView) view.findViewById(R.id.tv_chang_authcode);
        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSmsCode();
            }
        });
        // Runs last because it writes into the views found above.
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        if (getActivity() != null) {
            // If the presenter has no application object yet, every field stays empty.
            LoanerApplyInfo applyInfo = ((LoanActivity) getActivity()).presenter.getApplyInfo();
            if (applyInfo == null) {
                return;
            }
            if (!StringUtils.isEmpty(applyInfo.getUser_name())) {
                usernameInput.setText(applyInfo.getUser_name());
            } else {
                // Reads the merchant_info JSON from the user_info_gh preferences and parses it
                // with fastjson. If nothing was saved, model stays null and the field stays empty.
                MerchantModel model = JSON.parseObject(PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null), MerchantModel.class);
                if (model != null) {
                    usernameInput.setText(model.getContacts());
                }
            }
            if (!StringUtils.isEmpty(applyInfo.getId_card())) {
                idCardInput.setText(applyInfo.getId_card());
            } else {
                MerchantModel model = JSON.parseObject(PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_info", null), MerchantModel.class);
                if (model != null) {
                    idCardInput.setText(model.getIdentity_card());
                }
            }
            // Bank account, phone and address have no preference fallback, so they stay empty when
            // unset.
            if (!StringUtils.isEmpty(applyInfo.getBacc_num())) {
                bankAccountInput.setText(applyInfo.getBacc_num());
            }
            if (!StringUtils.isEmpty(applyInfo.getPhone())) {
                phoneInput.setText(applyInfo.getPhone());
            }
            if (!StringUtils.isEmpty(applyInfo.getAddress())) {
                addressInput.setText(applyInfo.getAddress());
            }
        }
    }

    /**
     * 获取验证码
     */
    protected void requestSmsCode() {
        // Validation uses the raw text, while the request below sends the trimmed text.
        if (StringUtils.isEmpty(phoneInput.getText().toString()) || !StringUtils.isMyMobileNO(phoneInput.getText().toString())) {
            Toast.makeText(getActivity(), "手机号未填写或输入不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so repeat taps can't start a second countdown. Only the
        // MSG_END branch of countdownHandler enables it again.
        authCodeView.setEnabled(false);
        countdownThread = new CountdownThread(countdownHandler, 60);
        countdownThread.start();
        NetApi.getSMSCode(getActivity(), phoneInput.getText().toString().trim(), "B03", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // With a null body, nothing here runs and the countdown keeps going.
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getSMSCode----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        // "00" is the only success code. Any other code sets isDestory on the
                        // countdown and shows the server's msg.
                        if ("00".equals(resultCode)) {
                            showToast("获取验证码成功");
                        } else {
                            if (countdownThread != null) {
                                countdownThread.isDestory = true;
                            }
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        // Also reached when resultCode or msg is missing, because getString throws
                        // on absent keys. That includes a "00" reply without msg.
                        if (countdownThread != null) {
                            countdownThread.isDestory = true;
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP failure sets isDestory on the current countdown and asks the
                // user to retry.
                if (countdownThread != null) {
                    countdownThread.isDestory = true;
                }
                showToast("获取验证码失败，请重试");
            }
        });
    }

    /**
     * 提交按钮监听
     */
    private void submitCheck() {
        // The object is changed in place and passed back with setApplyInfo before the request. The
        // presenter therefore keeps these values even when the request fails.
        LoanerApplyInfo applyInfo = activity.presenter.getApplyInfo();
        // Checks run in form order, and only the first empty field is reported. The phone is only
        // checked for being non-empty here, not for format.
        if (StringUtils.isEmpty(usernameInput.getText().toString().trim())) {
            showToast("姓名未填写");
            return;
        }
        if (StringUtils.isEmpty(idCardInput.getText().toString().trim())) {
            showToast("身份证未填写");
            return;
        }
        if (StringUtils.isEmpty(bankAccountInput.getText().toString().trim())) {
            showToast("银行卡号未填写");
            return;
        }
        if (StringUtils.isEmpty(addressInput.getText().toString().trim())) {
            showToast("现居住地址未填写");
            return;
        }
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showToast("手机号码未填写");
            return;
        }
        if (StringUtils.isEmpty(smsCodeInput.getText().toString().trim())) {
            showToast("手机验证码未填写");
            return;
        }
        applyInfo.setUser_name(usernameInput.getText().toString().trim());
        applyInfo.setId_card(idCardInput.getText().toString().trim());
        applyInfo.setBacc_num(bankAccountInput.getText().toString().trim());
        applyInfo.setAddress(addressInput.getText().toString().trim());
        applyInfo.setPhone(phoneInput.getText().toString().trim());
        applyInfo.setSms_code(smsCodeInput.getText().toString().trim());
        // Step one sends flow 1; Loan2Fgm sends 23 for its step.
        applyInfo.setFlow(1);
        activity.presenter.setApplyInfo(applyInfo);
        // Both callbacks hide this dialog before doing anything else.
        showWaitDialog();
        NetApi.loanApply(getContext(),activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject object = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        String resultCode = object.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            //保存贷款id以及预估可贷金额
                            activity.presenter.getApplyInfo().setLoanRecordId(object.getString("loanRecordId"));
                            activity.presenter.getApplyInfo().setCan_loan_amt(object.getString("can_loan_amt"));
                            // The estimate is also stored as may_money in user_info_gh. Loan2Fgm
                            // uses the presenter copy (can_loan_amt) to filter its amount choices.
                            PreferenceUtil.setPrefString(getContext(),"user_info_gh",Context.MODE_PRIVATE,"may_money",object.getString("can_loan_amt"));
                            activity.changeToPage();
                        } else {
                            showToast(object.getString("msg"));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure shows no toast; it only logs the body when there is one.
                hideWaitDialog();
                if (responseBody != null) {
                    LogUtil.log("result----" + new String(responseBody));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets isDestory when the fragment is destroyed.
        if (countdownThread != null) {
            countdownThread.isDestory = true;
        }
    }
}
