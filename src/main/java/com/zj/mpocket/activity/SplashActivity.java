/*
 * Shows a full-screen splash that either sends a first launch to a guide screen, or shows a stored
 * ad image with a countdown before routing to the merchant or login screen. On the ad path a
 * CountdownThread posts tick and end messages to handler. The end message and the skip label both
 * call enterNextScreen, which finishes the activity so later calls return early. Tapping the ad
 * sets toGo to 2 and flags the thread, then opens a WeChat mini program, a points-mall login
 * request or a web page, whose return also lands in enterNextScreen.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Engine;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvADTip;

    private CountdownThread countdownThread;

    /**
     * Passed to CountdownThread as the countdown length when the ad is shown.
     */
    private int ADTime = 3;

    /**
     * Value 1 lets the end of the countdown (MSG_END) open the next screen. An ad tap sets it
     * to 2, so that message then does nothing.
     */
    private int toGo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initViews();
    }

    private void initViews() {
        // "new_install" defaults to true, so a device with no stored value goes to the guide
        // screen and no countdown is started.
        if (PreferenceUtil.getPrefBoolean(this, "app_config", Context.MODE_PRIVATE, "new_install", true)) {
            Intent it = new Intent(this, GuideActivity.class);
            startActivity(it);
            finish();
        } else {
            // 初始化控件
            ImageView ivADImage = (ImageView) findViewById(R.id.adImageView);

            tvADTip = (TextView) findViewById(R.id.tvAdTip);

            // An empty stored ad URI skips the ad and routes at once. Click listeners and the
            // thread are set up only when there is an image, so countdownThread is non-null
            // whenever onClick can run.
            String imageUri = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "app_start21", "");
            LogUtil.log(">>>>>>>>>imageUri>>>>>" + imageUri);
            if (!StringUtils.isEmpty(imageUri)) {
                ImageLoadUtil.loadImage(ivADImage, imageUri, 0);
                tvADTip.setVisibility(View.VISIBLE);
                tvADTip.setOnClickListener(this);
                ivADImage.setOnClickListener(this);
                // The thread reports ticks with MSG_TICK and the end with MSG_END through handler.
                countdownThread = new CountdownThread(handler, ADTime);
                countdownThread.start();
            } else {
                enterNextScreen();
            }
        }
    }

    protected void enterNextScreen() {
        // Both branches below call finish(). A second trigger, such as the countdown ending after
        // a skip tap, therefore returns here instead of opening another screen.
        if (isFinishing()) {
            return;
        }
        // The account and password are read before branching so the login branch can store them
        // again.
        boolean saved = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "save_password", false);
        String account = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        String password = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
        // Goes straight to MerchantManageActivity only when Engine reports a login and the
        // save-password flag is on. Otherwise the user is sent to log in.
        if (Engine.getInstance().isLogined(this) && saved) {
            Intent intent = new Intent(SplashActivity.this, MerchantManageActivity.class);
            intent.putExtra("isLogin", true);
            startActivity(intent);
            finish();
        } else {
            removeAlias();
            // The account read above is written back unchanged. The save flag and password are
            // rewritten only when saving was on.
            PreferenceUtil.setPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", account);
            if (saved) {
                PreferenceUtil.setPrefBoolean(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", saved);
                PreferenceUtil.setPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", password);
            }
            Intent intent2 = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent2);
            finish();
        }
    }

    public void removeAlias() {
        // The push alias is deleted only when a non-empty "ids" value is stored.
        String ids = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "ids", "");

        if (!StringUtils.isEmpty(ids)) {
            JPushInterface.deleteAlias(SplashActivity.this, 0);
            LogUtil.log("极光推送 清除别名 222");
        }
    }

    /**
     * Created as the activity is constructed on the UI thread, so messages posted from the
     * countdown thread are handled on that thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 倒计时每秒一次
                case CountdownThread.MSG_TICK:
                    // Puts the tick's arg1 in front of the skip text; for example, arg1 of 2 shows
                    // "2跳过".
                    tvADTip.setText(msg.arg1 + "跳过");
                    break;
                // 倒计时结束
                case CountdownThread.MSG_END:
                    // After an ad tap toGo is 2, so the end message leaves navigation to the ad
                    // path.
                    if (toGo == 1)
                        enterNextScreen();
                    break;

            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip routes immediately, and a later MSG_END then stops at the isFinishing guard.
            case R.id.tvAdTip:
                enterNextScreen();
                break;
            case R.id.adImageView:
                //点了广告
                String url = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "app_start21_url", "");
                String conentType = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_type", "");
                if ( !StringUtils.isEmpty(conentType) && conentType.equals("third_mini_program_wx")) {
                    String appId = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_appid", "");
                    String originId = PreferenceUtil.getPrefString(SplashActivity.this, "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_originid", "");
                    WxMiniProgramVo wxMiniProgramVo = new WxMiniProgramVo();
                    wxMiniProgramVo.setAppId(appId);
                    wxMiniProgramVo.setOriginId(originId);
                    // toGo and the thread flag are set before routing so the countdown's end
                    // cannot route again. The mini program is then opened with the stored app id,
                    // origin id and url.
                    toGo = 2;
                    countdownThread.isDestory = true;
                    enterNextScreen();//强制结束一个
                    SharesdkUtils.shareWCMIN(SplashActivity.this, wxMiniProgramVo, url);
                } else if (!StringUtils.isEmpty(conentType) && conentType.equals("third_integral_mall")) {
                    toGo = 2;
                    countdownThread.isDestory = true;
                    enterNextScreen();//强制结束一个
                    // The request runs with this activity as context even though it is already
                    // finishing.
                    getYzLogin(url, SplashActivity.this);
                } else {
                    // With no url the tap does nothing, and the countdown runs on to its normal
                    // end.
                    if (!StringUtils.isEmpty(url)) {
                        toGo = 2;
                        Intent intent = WebViewActivity.getInstance(SplashActivity.this, url, true, false);
                        // Request code 8 ties the page's return to onActivityResult, which then
                        // routes on.
                        startActivityForResult(intent, 8);
                        countdownThread.isDestory = true;
                    }
                }
                break;
        }
    }

    /**
     * 积分商城登录
     */
    private void getYzLogin(final String url, final Context context) {
        // Sends the phone stored under loan_anyang_phone, with null as the default.
        String loginMobile = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
        NetApi.getYzLogin(context, loginMobile, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        JSONObject reader = new JSONObject(response);
                        LogUtil.error("data~" + response);
                        // getString throws JSONException when resultCode is missing, and the catch
                        // below only prints it.
                        String resultCode = reader.getString("resultCode");
                        // On "00" a non-empty data field is parsed into a TzModel. An empty one,
                        // like any other result code, shows the server's msg if present.
                        if ("00".equals(resultCode)) {
                            String data = reader.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSON.parseObject(data, TzModel.class);
                            } else {
                                if (reader.has("msg")) {
                                    String msg = reader.getString("msg");
                                    CommonUtil.showToastMessage(context, msg);
                                }
                            }
                        } else {
                            if (reader.has("msg")) {
                                String msg = reader.getString("msg");
                                CommonUtil.showToastMessage(context, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the web page opened from the ad uses code 8, and its return completes the routing
        // that the ad tap put off.
        if (requestCode == 8) {
            enterNextScreen();//强制结束一个
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no ad was shown, so only a started thread is flagged.
        if (countdownThread != null) {
            countdownThread.isDestory = true;
        }
    }
}
