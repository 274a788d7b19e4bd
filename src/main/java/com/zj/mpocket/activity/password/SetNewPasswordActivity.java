/*
 * Lets the user set a new password for the merchant account chosen on the search screen, using an
 * SMS code sent to the given phone. Both sending the code and submitting the password need the
 * payment provider code that getPayment fetches when the screen opens. If that fetch has failed,
 * OnClick routes through getPaymentTwo, which fetches it again and then continues. A
 * CountdownThread feeds countdownHandler to lock the SMS button for 60 seconds. On success
 * SetSuccessActivity is opened, and a "find_password_new" broadcast closes this screen.
 */
package com.zj.mpocket.activity.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantInfo;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.account_text)
    TextView account;
    @BindView(R.id.etTellphone)
    TextView etTellphone;
    @BindView(R.id.loan_number_text)
    TextView sendMsg;
    @BindView(R.id.et_account)
    EditText etNewPwd;
    @BindView(R.id.et_again_account)
    EditText etConfirmPwd;
    @BindView(R.id.et_msg)
    EditText et_msg;

    /**
     * merchant and phone are set once in initViews from the "model" and "phone" extras and then
     * sent with every request.
     */
    MerchantInfo merchant;
    String phone;
    private CountdownThread countdownThread;
    /**
     * Stays null until a getPayment or getPaymentTwo response has resultCode "00"; OnClick checks
     * it to decide whether a fetch must come first.
     */
    String paymentCode;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_new_password_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_set_new_password;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("find_password_new");
        registerReceiver(finishReceiver, filter);

        // A missing "model" extra leaves merchant null, and the next line then throws.
        merchant = (MerchantInfo) getIntent().getSerializableExtra("model");
        phone = getIntent().getStringExtra("phone");
        shopName.setText(merchant.getMerchantName());
        account.setText(merchant.getLoginAccount());
        etTellphone.setText(phone);
        // Started at once so paymentCode is usually known before the first click; its failure is
        // only shown as a toast.
        getPayment();
    }

    @OnClick({R.id.loan_number_text, R.id.tvNextStep})
    public void OnClick(View v) {
        // Both buttons share this method; an empty paymentCode makes either one fetch it first
        // through getPaymentTwo, passing 0 or 1 to say how to continue.
        switch (v.getId()) {
            case R.id.loan_number_text:
                if (StringUtils.isEmpty(paymentCode))
                    getPaymentTwo(0);
                else
                    getSMSCode();
                break;
            case R.id.tvNextStep:// 下一步
                if (StringUtils.isEmpty(paymentCode))
                    getPaymentTwo(1);
                else
                    upInfo();
            break;
        }
    }

    private void getPayment() {
        showWaitDialog();
        NetApi.getPayment(this, merchant.getLoginAccount(), null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                try {
                    hideWaitDialog();
                    if (data != null) {
                        String result = new String(data);
                        LogUtil.log("getPaymentFindPassword----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        // 00成功
                        if ("00".equals(resultCode)) {// 成功
                            // The only place this request fills paymentCode; a failed or rejected
                            // fetch leaves it empty, and later clicks retry it.
                            paymentCode = json.getString("payment");
                        } else {
                            if (json.has("msg"))
                                CommonUtil.showToastMessage(SetNewPasswordActivity.this, json.getString("msg"));
                            else
                                CommonUtil.showToastMessage(SetNewPasswordActivity.this, "获取该账号的支付服务商失败");
                        }
                    }
                } catch (JSONException e) {
                    // The dialog is already hidden at the top of the try block, so this call only
                    // repeats it when parsing fails.
                    hideWaitDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                CommonUtil.showToastMessage(SetNewPasswordActivity.this, "获取支付服务商接口请求失败，请重试");
            }
        });
    }

    /**
     * 获取支付服务商后继续操作
     *
     * @param flag 0获取验证码，1提交新密码
     */
    private void getPaymentTwo(final int flag) {
        showWaitDialog();
        // Sends the same request as getPayment; the difference is what happens after a "00" reply.
        NetApi.getPayment(this, merchant.getLoginAccount(), null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                try {
                    hideWaitDialog();
                    if (data != null) {
                        String result = new String(data);
                        LogUtil.log("getPaymentFindPassword----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        // 00成功
                        if ("00".equals(resultCode)) {// 成功
                            paymentCode = json.getString("payment");
                            // The continuation runs only after paymentCode is set, so getSMSCode
                            // and upInfo always see a non-empty value on this path.
                            if (flag == 0)
                                getSMSCode();
                            else if (flag == 1)
                                upInfo();
                        } else {
                            if (json.has("msg"))
                                CommonUtil.showToastMessage(SetNewPasswordActivity.this, json.getString("msg"));
                            else
                                CommonUtil.showToastMessage(SetNewPasswordActivity.this, "获取该账号的支付服务商失败");
                        }
                    }
                } catch (JSONException e) {
                    hideWaitDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                CommonUtil.showToastMessage(SetNewPasswordActivity.this, "获取支付服务商接口请求失败，请重试");
            }
        });
    }

    private void upInfo() {
        String smsCode = et_msg.getText().toString().trim();
        String pwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        // Nothing is sent unless all three fields are filled, the two passwords match and the
        // StringUtils.isAboveFiveNumAndEng check passes; each failed check shows its own toast.
        if (StringUtils.isEmpty(smsCode) || StringUtils.isEmpty(pwd) || StringUtils.isEmpty(confirmPwd)) {
            showToast("资料未填完整");
        } else {
            if (pwd.equals(confirmPwd)) {
                if (StringUtils.isAboveFiveNumAndEng(pwd)) {
                    showWaitDialog();
                    // paymentCode travels with the SMS code; the server checks that code against
                    // the one from getSMSCode.
                    NetApi.settingPwdNew(SetNewPasswordActivity.this, merchant.getOperatorId(), merchant.getIds(), pwd, smsCode, merchant.getLoginAccount(), paymentCode, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                            hideWaitDialog();
                            if (data != null) {
                                try {
                                    String result = new String(data);
                                    JSONObject json = new JSONObject(result);
                                    String resultCode = json.getString("resultCode");
                                    LogUtil.log("result----" + resultCode);
                                    String msg = json.optString("msg");
                                    if ("00".equals(resultCode)) {
                                        // The values read here are thrown away, but org.json's
                                        // getString throws when a key is missing, so
                                        // SetSuccessActivity opens only if accessToken, loginInfo
                                        // and its three fields are all present.
                                        json.getString("accessToken");
                                        JSONObject infJson = new JSONObject(json.getString("loginInfo"));
                                        infJson.getString("ids");
                                        infJson.getString("merchant_id");
                                        infJson.getString("login_account");
                                        startActivity(new Intent(SetNewPasswordActivity.this, SetSuccessActivity.class));
                                    } else {
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            hideWaitDialog();
                            showToast("失败，请重试");
                        }
                    });
                } else {
                    CommonUtil.showToastMessageDiss(this, getString(R.string.tip_simple_pwd));
                }
            } else {
                showToast("两个密码不一致");
            }
        }
    }

    /**
     * Registered in initViews and unregistered in onDestroy; the same action closes the search
     * screen too.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * 获取短信验证码
     */
    private void getSMSCode() {

        // The phone shown came from the intent and is checked with StringUtils.isMyMobileNO; an
        // invalid one sends nothing and starts no countdown.
        if (!StringUtils.isEmpty(etTellphone.getText().toString()) && StringUtils.isMyMobileNO(etTellphone.getText().toString())) {
            // The button is disabled and the 60-second countdown is started before the request.
            // The button stays disabled even if the request fails, until the handler receives MSG_END.
            sendMsg.setEnabled(false);
            // The handler drops every message while this process-wide flag in Globe is false, so
            // it is set before the countdown thread starts.
            Globe.INSTANCE.setIsFinish(true);
            countdownThread = new CountdownThread(countdownHandler, 60);
            new Thread(countdownThread).start();
            showWaitDialog();
            // "B02" and paymentCode are sent as-is along with the account login; a wrong code
            // still only shows the server's message.
            NetApi.getSMSCodeAccount(this, etTellphone.getText().toString().trim(), "B02", merchant.getLoginAccount(), paymentCode, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                    try {
                        hideWaitDialog();
                        if (data != null) {
                            String result = new String(data);
                            LogUtil.log("getSMSCode----" + result);
                            JSONObject json = new JSONObject(result);
                            String resultCode = json.getString("resultCode");
                            String msg = json.getString("msg");
                            if ("00".equals(resultCode)) {
                                //获取成功
                                showToast("获取验证码成功");
                            } else {
                                showToast(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    showToast("获取验证码失败，请重试");
                }
            });
        } else {
            showToast("手机号输入不正确");
        }
    }

    /**
     * Created on the main thread, so it may update views. MSG_TICK carries the seconds left in
     * arg1, for example arg1 45 shows "45秒". MSG_END restores the label and re-enables the
     * button.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The flag is shared state held in Globe, not in this activity, so clearing it
            // anywhere silences the countdown display.
            if (!Globe.INSTANCE.getIsFinish())
                return;
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    String string = msg.arg1 + "秒";
                    sendMsg.setText(string);
                    break;
                case CountdownThread.MSG_END:
                    // Only MSG_END re-enables the button, so it stays locked for the whole
                    // countdown even if the request failed.
                    sendMsg.setText(getString(R.string.getcode));
                    sendMsg.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };
}
