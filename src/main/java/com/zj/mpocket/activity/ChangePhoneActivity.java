/*
 * Runs the change-phone screen. Tapping the code button disables it, starts a CountdownThread that
 * reports back through handler, and requests an SMS code for the phone saved in user_info_gh. The
 * handler updates the button on each tick and re-enables it at the end. The finish flag in
 * Globe.INSTANCE is shared with the countdown: getSMSCode sets it true, and onDestroy sets it
 * false so late messages are ignored.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 修改手机号
 */

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView getCode;

    @BindView(R.id.submitLayout)
    LinearLayout submitLayout;

    @BindView(R.id.successLayout)
    RelativeLayout successLayout;

    private CountdownThread countdownThread;
    /**
     * MSG_TICK messages carry the remaining count in arg1, shown as seconds. MSG_END ends
     * the countdown and restores the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after onDestroy has cleared the flag are dropped, so the views
            // are not touched once the activity is going away.
            if (!Globe.INSTANCE.getIsFinish())
                return;
            switch (msg.what) {
                // 倒计时进行中
                case CountdownThread.MSG_TICK:
                    getCode.setTextColor(getResources().getColor(R.color.gray_99));
                    // For example, arg1 = 42 shows "42秒" in gray.
                    getCode.setText(msg.arg1 + "秒");
                    break;
                // 倒计时结束
                case CountdownThread.MSG_END:
                    getCode.setTextColor(getResources().getColor(R.color.get_code_col));
                    getCode.setText(getString(R.string.getcode));
                    getCode.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected int getTitleResId() {
        return R.string.change_phone;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_code)
    public void getSMSCode() {
        // The button stays disabled until MSG_END re-enables it, so another tap cannot start a
        // second countdown.
        getCode.setEnabled(false);
        Globe.INSTANCE.setIsFinish(true);
        // The thread is kept in a field so onDestroy can set its isDestory flag.
        countdownThread = new CountdownThread(handler, 60);
        new Thread(countdownThread).start();
        // If no phone number is saved, mobile is null and is passed to the request as it is.
        String mobile = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "phone", null);

        NetApi.getSMSCode(this, mobile, "B02", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String response = new String(bytes);
                        LogUtil.log("getSMSCode----" + response);
                        JSONObject object = new JSONObject(response);
                        String resultCode = object.getString("resultCode");
                        // getString throws JSONException when msg is absent, so a "00" reply
                        // without msg shows no toast.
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
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failed request does not stop the countdown; the button stays disabled until
                // MSG_END.
                showToast("获取验证码失败，请重试");
            }
        });

    }
    @OnClick(R.id.tvSubmit)
    public void doSubmit(){
        // No request is sent here; the form is only swapped for the success panel.
        successLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
    }
    @OnClick(R.id.tvSure)
    public void back(){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 线程停止
        Globe.INSTANCE.setIsFinish(false);
        // countdownThread is null if the code button was never tapped.
        if(null != countdownThread)
            countdownThread.isDestory = true;
    }
}
