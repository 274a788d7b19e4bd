/*
 * Runs the first step of account and password recovery: the user enters an ID card, a phone number
 * and an SMS code. getSMSCode checks the phone, requests a code and starts a countdown thread
 * whose messages countdownHandler turns into button text. upInfo validates the form and queries
 * accounts, then opens ChooseShopActivity with the card and phone if any account exists. A
 * "find_password_new" broadcast closes this screen.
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

import com.alibaba.fastjson.JSON;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindAccountPasswordActivity extends BaseActivity {

    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etTellphone)
    EditText etTellphone;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.loan_number_text)
    TextView sendMsg;

    /**
     * page and pageSize stay fixed. This screen only checks that at least one account exists, and
     * ChooseShopActivity reloads the list itself.
     */
    int page = 1;
    int pageSize = 20;
    private CountdownThread countdownThread;
    @Override
    protected int getLayoutId() {
        return R.layout.find_account_password_acticity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_find_password_account;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("find_password_new");
        registerReceiver(finishReceiver, intentFilter);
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
        unregisterReceiver(finishReceiver);
    }

    @OnClick({R.id.tvNextStep, R.id.loan_number_text})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tvNextStep:
                upInfo();
                break;
            case R.id.loan_number_text:
                getSMSCode();
                break;
            default:
                break;

        }

    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: ID card present, phone
     * present, phone format, code present.
     */
    private void upInfo() {
        final String idCard = etIdCard.getText().toString().trim();
        final String phone = etTellphone.getText().toString().trim();
        String code = etMsg.getText().toString().trim();

        if (StringUtils.isEmpty(idCard)) {
            CommonUtil.showToastMessageDiss(this, "身份证号未填写");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            CommonUtil.showToastMessageDiss(this, "手机号码未填写");
            return;
        }

        if (!StringUtils.isMyMobileNO(phone)) {
            CommonUtil.showToastMessageDiss(this, "手机号码填写错误");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            CommonUtil.showToastMessageDiss(this, "验证码未填写");
            return;
        }

        showWaitDialog();
        // The SMS code goes in the argument where ChooseShopActivity passes null.
        NetApi.findPasswordAccountNew(this, idCard, phone, page, pageSize, null, code, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("findPassWord----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String mag = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            List<MerchantInfo> lists = JSON.parseArray(object.getString("list"), MerchantInfo.class);
                            if (lists != null && lists.size() > 0) {
                                // Only a non-empty list moves on. phone and card are forwarded
                                // under the extras ChooseShopActivity reads.
                                startActivity(new Intent(FindAccountPasswordActivity.this, ChooseShopActivity.class).putExtra("phone", phone).putExtra("card", idCard));
                            } else {
                                showToast("未查询到相关账户");
                            }
                        } else {
                            showToast(mag);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the same toast as a network failure, while a null
                    // body shows nothing.
                    e.printStackTrace();
                    showToast("请求失败，清稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，清稍后重试");
            }
        });
    }

    private void getSMSCode() {
        // The check reads the untrimmed text, but the request below sends the trimmed number.
        if (StringUtils.isEmpty(etTellphone.getText().toString()) || !StringUtils.isMyMobileNO(etTellphone.getText().toString())) {
            showToast("手机号输入不正确");
            return;
        }
        // The button stays disabled until MSG_END arrives, even if the request fails.
        sendMsg.setEnabled(false);
        //开启线程
        Globe.INSTANCE.setIsFinish(true);
        // The countdown starts before the request and does not depend on its result.
        countdownThread = new CountdownThread(countdownHandler, 60);
        new Thread(countdownThread).start();
        NetApi.getSMSCode(this, etTellphone.getText().toString().trim(), "B03", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getSMSCode----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String mag = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            showToast("获取验证码成功");
                        } else {
                            showToast(mag);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showToast("获取验证码失败，请重试");
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread. That lets the countdown thread's messages update sendMsg here.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // While the flag is false, ticks and the end message are both ignored, so the button
            // is not re-enabled here.
            if (!Globe.INSTANCE.getIsFinish()){
                return;
            }
            // MSG_TICK: countdown tick with remaining seconds in arg1, MSG_END: countdown finished
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    sendMsg.setText(msg.arg1 + "秒");
                    break;
                case CountdownThread.MSG_END:
                    sendMsg.setText(getString(R.string.getcode));
                    sendMsg.setEnabled(true);
                    break;
            }
        }

    };

}
