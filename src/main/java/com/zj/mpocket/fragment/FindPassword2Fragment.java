/*
 * Second step of a password reset: it shows the phone number passed in the fragment arguments,
 * lets the user request an SMS code, and then submits that code with a new password. The code
 * button starts a 60-count CountdownThread whose messages reach the handler. The handler changes
 * the button label only while the shared Globe finish flag is true. A successful reset saves the
 * returned token, login details and new password in the user_info_gh preferences, returns
 * RESULT_OK with the account to the host activity, clears the flag and finishes the activity.
 */
package com.zj.mpocket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassword2Fragment extends BaseFragment {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tv_chang_authcode)
    TextView tvChangAuthcode;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    /**
     * Read from the arguments in initView and passed unchanged to the reset request; payment is
     * also sent with the SMS code request.
     */
    private String loginAccountId;
    private String merchantId;
    String payment = null;
    /**
     * Replaced on every code request and kept so onDestroyView can mark the latest countdown as
     * destroyed.
     */
    private CountdownThread countdownThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password2;
    }

    @Override
    protected void initView(View view) {
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing key just yields a null string for that field.
        loginAccountId = getArguments().getString("loginAccountId");
        merchantId = getArguments().getString("merchantId");
        // This text is what getSMSCode validates and sends as the phone number, so the number
        // comes only from the arguments.
        tvPhone.setText(getArguments().getString("tellphone"));
        payment = getArguments().getString("payment");
    }

    /**
     * The generated binding wraps this in a debouncing listener for both views.
     */
    @OnClick({R.id.tvSubmit, R.id.tv_chang_authcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                netStep();
                break;
            case R.id.tv_chang_authcode:
                getSMSCode();
                break;
        }
    }

    /**
     * Checks run in a fixed order (empty fields, then mismatch, then length), so only the first
     * failing rule is reported and nothing is sent until all pass.
     */
    private void netStep() {
        String code = etCheckCode.getText().toString().trim();
        final String newpwd = etNewPwd.getText().toString().trim();
        String againpwd = etConfirmPwd.getText().toString().trim();
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(newpwd) || StringUtils.isEmpty(againpwd)) {
            showToast("资料未填完整");
            return;
        }
        if (!newpwd.equals(againpwd)) {
            showToast("两个密码不一致");
            return;
        }
        // Length is measured after trim: "abc12" (5 chars) is rejected, while " abc123 " becomes
        // "abc123" and passes.
        if (newpwd.length() < 6) {
            showToast("密码必须6位字符以上");
            return;
        }
        // Both callbacks hide this dialog first; a null response body skips parsing and shows no
        // message.
        showWaitDialog();
        NetApi.settingPwd(getActivity(), loginAccountId, merchantId, newpwd,
                code, payment, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        hideWaitDialog();
                        if (responseBody != null) {
                            try {
                                final String result = new String(responseBody);
                                JSONObject object = new JSONObject(result);
                                String resultCode = object.getString("resultCode");
                                String msg = object.getString("msg");
                                // Only resultCode "00" counts as success. resultCode and msg are
                                // both read before branching, so a reply without msg throws
                                // JSONException even on success and ends in the retry toast.
                                if ("00".equals(resultCode)) {
                                    final String accessToken = object.getString("accessToken");
                                    // loginInfo arrives as a JSON string inside the reply and is
                                    // parsed a second time.
                                    JSONObject loginInfo = new JSONObject(object.getString("loginInfo"));
                                    final String ids = loginInfo.getString("ids");
                                    final String merchant_id = loginInfo.getString("merchant_id");
                                    final String login_account = loginInfo.getString("login_account");
                                    // Nothing is stored until the user confirms the dialog; the
                                    // final locals carry the parsed values into the listener.
                                    DialogHelper.showCommonDialog(getActivity(), "重置密码成功，请记住密码！", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "token", accessToken);
                                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "ids", ids);
                                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", merchant_id);
                                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_account", login_account);
                                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", newpwd);
                                            // The host receives RESULT_OK, the account from the
                                            // loginAccount argument, and an empty pwd extra.
                                            getActivity().setResult(Activity.RESULT_OK, new Intent(getActivity(), LoginActivity.class).putExtra("pwd", "").putExtra("account", getArguments().getString("loginAccount")));
                                            // Clearing the shared flag makes the handler drop any
                                            // countdown messages that arrive after this point.
                                            Globe.INSTANCE.setIsFinish(false);
                                            getActivity().finish();
                                        }
                                    }, null);
                                } else {
                                    showToast(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        hideWaitDialog();
                        showToast("失败，请重试");
                    }
                });
    }

    private void getSMSCode() {
        // An empty number or one that fails isMyMobileNO stops here, before any countdown or
        // request.
        if (StringUtils.isEmpty(tvPhone.getText().toString()) || !StringUtils.isMyMobileNO(tvPhone.getText().toString())) {
            showToast("手机号输入不正确");
            return;
        }
        // The button stays disabled until MSG_END arrives. The flag must be true before the
        // countdown starts, or every message is ignored, including the one that re-enables the
        // button.
        tvChangAuthcode.setEnabled(false);
        Globe.INSTANCE.setIsFinish(true);
        countdownThread = new CountdownThread(handler, 60);
        new Thread(countdownThread).start();
        // The countdown runs whatever the request's outcome; a failed or non-"00" reply only shows
        // a toast, and the button comes back when the countdown ends.
        NetApi.getSMSCode(getActivity(), tvPhone.getText().toString().trim(), "B02", payment, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        final String result = new String(responseBody);
                        LogUtil.log("getSMSCode----" + result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            showToast("获取验证码成功");
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                showToast("获取验证码失败，请重试");
            }
        });
    }


    /**
     * MSG_TICK shows arg1 with the seconds suffix (arg1 45 gives "45秒"); MSG_END restores the
     * getcode label and enables the button; any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Globe.INSTANCE is shared with LoanCCFragment, so whichever screen last set the flag
            // decides whether these messages are shown.
            if (!Globe.INSTANCE.getIsFinish()) {
                return;
            }
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    tvChangAuthcode.setText(msg.arg1 + "秒");
                    break;
                case CountdownThread.MSG_END:
                    tvChangAuthcode.setText(getString(R.string.getcode));
                    tvChangAuthcode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the most recent countdown is flagged; an earlier one replaced by a later request is
        // not.
        if (countdownThread != null) {
            countdownThread.isDestory = true;
        }
    }
}
