/*
 * Runs the merchant login screen. initViews wires the form, restores saved values from the
 * "user_info_gh" preferences and registers a receiver that closes the screen. checkUserPrivate
 * makes SDK initialisation wait behind a pair of consent dialogs. Tapping the login view runs
 * doLogin, which validates the input and then fetches the payment provider and storage settings.
 * It then calls the login endpoint with that provider. On success it stores the session in
 * preferences, adds the account to a recent-accounts map and opens MerchantManageActivity. The
 * handler and runnable delay a scroll after a field is touched, and onDestroy unregisters the
 * receiver and clears pending handler callbacks.
 */
package com.zj.mpocket.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.password.FindAccountPasswordActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PermissionPageUtils;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.TwoBtnDialog;
import com.zj.mpocket.view.popupWindow.ListViewPop;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    /**
     * Its text, together with etLoginPwd's, decides the selected state of tvLogin through the two
     * text watchers set up in initViews.
     */
    @BindView(R.id.etLoginAccount)
    EditText etLoginAccount;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    /**
     * Tapping it runs doLogin; it is selected only while both input fields are non-empty.
     */
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Bound through a different R class than the other views. Its selected state records whether
     * the password is currently shown as plain text.
     */
    @BindView(com.kdgh.mpocket.R.id.iv_pwd_visibility)
    ImageView ivPwdVisility;
    /**
     * Its checked state is saved as save_account. onClick keeps it checked whenever cbPassword is
     * checked.
     */
    @BindView(R.id.cb_account)
    CheckBox cbAccount;
    /**
     * Decides whether a successful login keeps the real password or an empty string in
     * merchant_pwd and in the account list.
     */
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    /**
     * doLogin refuses to proceed while this is unchecked. Its state is saved as
     * aggress_login_service and restored in initViews.
     */
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * Shows the service-terms text with the coloured and clickable spans built in initViews.
     */
    @BindView(R.id.text_login_ser)
    TextView loginSer;
    /**
     * Scrolled by scrollToBottomTask after a touch on either input field.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.lin_account)
    LinearLayout lin_account;
    /**
     * onResume makes it visible only when the saved account list holds more than one entry.
     * Tapping it opens the account dropdown.
     */
    @BindView(R.id.account_list_img)
    ImageView accountlistImg;
    /**
     * Built again on each tap of accountlistImg. Its item callbacks dismiss or refresh this same
     * instance.
     */
    ListViewPop listViewPop;
    /**
     * Snapshot of the "account_list" map, reloaded in onResume. Keys are accounts and values are
     * the saved password or an empty string. It is null when nothing has been saved yet.
     */
    private LinkedHashMap<String, String> map;

    /**
     * Kept so showNoticeWindow does not stack a second copy of the dialog while one is still
     * showing; the field below plays the same role for the second dialog.
     */
    private TwoBtnDialog yoreTwoBtnDialog;
    private TwoBtnDialog yoreTwoBtnDialogSecond;

    /**
     * Used only to post the delayed scroll; onDestroy removes its pending callbacks.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Posted 300 ms after a touch ends on either input field. It scrolls the ScrollView down by
     * bottomLayout's height.
     */
    MyRunnable scrollToBottomTask = new MyRunnable() {
        @Override
        public void run() {
            scrollView.scrollTo(0, bottomLayout.getHeight());
        }
    };

    /**
     * Set to true after the application's init has been called, either from initSDK or from a
     * granted permission result.
     */
    boolean sdkInitialized;

    /**
     * Setup hook overridden from the base activity. The consent check runs first, then the secure
     * window flag, the spans, the listeners, the restored values and finally the finish receiver.
     */
    @Override
    protected void initViews() {
        // Registers notification builder id 1 with only the vibrate default. Notifications built
        // with that id therefore vibrate, and the default sound and lights are not requested.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        JPushInterface.setPushNotificationBuilder(1, builder);
        LogUtil.log("极光推送 设为只震动 LoginActivity");
        // Starts either the consent dialogs or direct SDK initialisation before any view is wired.
        checkUserPrivate();
        setHeaderGone();
        // FLAG_SECURE stops screenshots and screen recordings of this window and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Either root check only shows a long warning toast; login is not blocked.
        if (CommonUtil.isRoot() || CommonUtil.isRooted()) {
            CommonUtil.showToastMessageLong(this, "您的设备已经Root,继续使用将承担被攻击风险");
        }
        // The spans below use fixed character offsets into the login_service string: 0–3 black,
        // 4–28 red, and clickable ranges 4–16 and 17–31. setSpan throws if an end offset exceeds
        // the text length, so the string must stay at least 32 characters long.
        String str = getResources().getString(R.string.login_service);
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan black = new ForegroundColorSpan(getResources().getColor(R.color.main_black));
        spannableString.setSpan(black, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_ce000d)), 4, 29,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The first clickable range, characters 4 to 16, opens the first terms page in
        // WebViewActivity.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //进入webview
                Intent webViewIntent = WebViewActivity.getInstance(LoginActivity.this,
                        "http://www.portal.example/WxO2O/merchant/deal/deal_register_e.html", true
                        , false);
                startActivity(webViewIntent);
            }

            // Replaces the default link look: the text is kept red and the underline that
            // ClickableSpan would otherwise draw is removed.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.col_ce000d));
                ds.setUnderlineText(false);
            }
        }, 4, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second clickable range, characters 17 to 31, opens the second terms page the same
        // way.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //进入webview
                Intent webViewIntent = WebViewActivity.getInstance(LoginActivity.this,
                        "http://www.portal.example/WxO2O/merchant/deal/probibited_products_e.html",
                        true, false);
                startActivity(webViewIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.col_ce000d));
                ds.setUnderlineText(false);
            }
        }, 17, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the text through to the ClickableSpan onClick
        // methods.
        loginSer.setMovementMethod(LinkMovementMethod.getInstance());
        loginSer.setText(spannableString);
        // Returns false so the EditText still handles the touch itself (focus, cursor, keyboard).
        // Only ACTION_UP schedules the delayed scroll.
        etLoginPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.postDelayed(scrollToBottomTask, 300);
                }
                return false;
            }
        });
        // This watcher and the account watcher below each read the other field, so an edit to
        // either one updates tvLogin.
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new password text. The else-if is the exact complement of the if, so
                // every change sets the selected state one way or the other.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(etLoginAccount.getText().toString())) {
                    tvLogin.setSelected(true);
                } else if (StringUtils.isEmpty(etLoginAccount.getText().toString()) || StringUtils.isEmpty(s.toString())) {
                    tvLogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule as the password watcher, with the roles of the two fields swapped.
                if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(etLoginPwd.getText().toString())) {
                    tvLogin.setSelected(true);
                } else if (StringUtils.isEmpty(etLoginPwd.getText().toString()) || StringUtils.isEmpty(s.toString())) {
                    tvLogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each tap flips the icon's selected state and switches the input type between masked and
        // visible password.
        ivPwdVisility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivPwdVisility.isSelected()) {
                    ivPwdVisility.setSelected(false);
                    etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    ivPwdVisility.setSelected(true);
                    etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        etLoginAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.postDelayed(scrollToBottomTask, 300);
                }
                return false;
            }
        });

        // Both flags default to false when absent. They are written by onClick and by a successful
        // login.
        Boolean savePwd = PreferenceUtil.getPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", false);
        Boolean saveAgg = PreferenceUtil.getPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", false);
        // With the agreement already accepted, the box is re-checked and the login_service marker
        // is written again, the same way onClick writes it.
        if (saveAgg) {
            cbAgreement.setChecked(true);
            String data = "isNewapp";
            PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "login_service", data);
        }
        // The account from the last successful login is restored whatever the value of
        // save_account. The cursor is placed at the end.
        String savedAccount = PreferenceUtil.getPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        if (savedAccount != null) {
            etLoginAccount.setText(savedAccount);
            etLoginAccount.setSelection(savedAccount.length());
        }

        // The password is restored only when save_password is true. A stored empty string just
        // fills an empty field.
        if (savePwd) {
            String pwd = PreferenceUtil.getPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
            cbPassword.setChecked(true);
            if (pwd != null) {
                etLoginPwd.setText(pwd);
                etLoginPwd.setSelection(pwd.length());
            }

        }
        // Any broadcast of action.finish.login.activity finishes this screen. onDestroy
        // unregisters the receiver, pairing with this registration.
        IntentFilter finishReceiverIntentFilter = new IntentFilter();
        finishReceiverIntentFilter.addAction("action.finish.login.activity");
        registerReceiver(finishReceiver, finishReceiverIntentFilter);
    }

    /**
     * Called from initViews and onRestart. It reads private_agree (default false) from the
     * application context's preferences. When it is false the consent dialog chain starts; when it
     * is true the SDK is initialised straight away.
     */
    public void checkUserPrivate() {
        LogUtil.log("登陆界面 获取用户权限");
        Boolean isAgree = PreferenceUtil.getPrefBoolean(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "private_agree", false);
        LogUtil.log("登陆界面 isagree：" + isAgree);
        if (!isAgree) {
            LogUtil.log("登陆界面 获取用户手机权限 未授权");
            showNoticeWindow();
        } else {
            LogUtil.log("登陆界面 获取用户手机权限 已授权");
            checkCurrentUserAuth();
        }
    }

    /**
     * Shows the first consent dialog unless one is already visible. Agreeing initialises the SDK
     * and declining opens the second dialog. That dialog's ok returns here, so the user moves
     * between the two dialogs until they agree or exit.
     */
    public void showNoticeWindow() {
        if (yoreTwoBtnDialog == null || !yoreTwoBtnDialog.isShowing()) {
            yoreTwoBtnDialog = (TwoBtnDialog) TwoBtnDialog.yoreCreatePrivateShow(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.log("第一个弹窗 点击");
                            switch (v.getId()) {
                                case R.id.ok:
                                    //同意隐私协议
                                    LogUtil.log("第一个弹窗 点击 同意");
                                    checkCurrentUserAuth();
                                    break;
                                case R.id.cancel:
                                    LogUtil.log("第一个弹窗 点击 不同意");
                                    showSecondWindow();
                                    break;
                            }
                        }
                    });
            yoreTwoBtnDialog.show();
        }
    }

    /**
     * Second dialog: ok goes back to the first dialog and cancel ends the process.
     */
    public void showSecondWindow() {
        LogUtil.log("显示 第二个 弹窗");
        if (yoreTwoBtnDialogSecond == null || !yoreTwoBtnDialogSecond.isShowing()) {
            yoreTwoBtnDialogSecond = (TwoBtnDialog) TwoBtnDialog.yoreCreatePrivateShowSecond(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.log("第一个弹窗 点击");
                            switch (v.getId()) {
                                case R.id.ok:
                                    LogUtil.log("第一个弹窗 点击 重新阅读");
                                    showNoticeWindow();
                                    break;
                                case R.id.cancel:
                                    LogUtil.log("第一个弹窗 点击 不同意");
                                    shutDownApp();
                                    break;
                            }
                        }
                    });
            yoreTwoBtnDialogSecond.show();
        }
    }

    /**
     * System.exit(0) ends the whole process, not just this activity.
     */
    public void shutDownApp() {
        LogUtil.log("关闭APP");
        System.exit(0);
    }

    /**
     * Runs the application's init again on every call. Because onRestart repeats the consent
     * check, init can run several times in one session.
     */
    public void initSDK() {
        ((PocketApplication) getApplication()).init();
        sdkInitialized = true;
    }


    /**
     * Delegates to initSDK and makes no permission request of its own.
     */
    public void checkCurrentUserAuth() {
        initSDK();
    }


    /**
     * Logs the result and passes it to doNext. The length check avoids an index error when the
     * request was cancelled and grantResult is empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestcode, permission, grantResult);

        LogUtil.log("权限回调 requestCode:" + requestcode);
        LogUtil.log("权限回调 grantResults[0]:" + (grantResult.length > 0 ? grantResult[0] : ""));
        LogUtil.log("权限回调 permissions:" + permission);
        doNext(requestcode, grantResult);
    }

    /**
     * Only request code 10 is handled. A grant runs the same init as initSDK; a denial or an empty
     * result shows the settings dialog.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                LogUtil.log("用户点击接受");
                ((PocketApplication) getApplication()).init();
                sdkInitialized = true;

            } else {
                // Permission Denied
                LogUtil.log("用户点击拒绝");
                showDeniedAlertdialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Confirm opens the permission
     * settings page through PermissionPageUtils, and close ends the process.
     */
    public void showDeniedAlertdialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("权限设置");
        builder.setMessage("应用缺乏必要的权限，是否前往手动赋予该权限？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.log("确定");
                new PermissionPageUtils(LoginActivity.this).goIntentSetting();
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.log("关闭");
                System.exit(0);
            }
        });
        builder.create().show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_login;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }


    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Repeats the consent check whenever the activity comes back from the stopped state. The first
     * dialog reappears if consent is still missing; otherwise init runs again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        checkUserPrivate();
        LogUtil.log("dev LoginActivity onRestart");
    }

    /**
     * Checks run in this order: both fields empty returns silently, then an empty account, then an
     * account that does not start with "22", then an empty password, then an unchecked agreement.
     * Example: account "3312" with any password stops at the prefix check before the password is
     * examined.
     */
    @OnClick(R.id.tvLogin)
    public void doLogin() {
        CommonUtil.hideSoftKeybord(this);
        final String account = etLoginAccount.getText().toString();
        final String password = etLoginPwd.getText().toString();
        // Both fields empty is ignored without a toast; in that state tvLogin is not selected.
        if (StringUtils.isEmpty(account) && StringUtils.isEmpty(password)) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            CommonUtil.showToastMessage(this, getString(R.string.hint_login_new_account));
            return;
        }

        // Only accounts beginning with the digits "22" are accepted: "22001" passes, while "21001"
        // is rejected with a toast.
        if (!account.startsWith("22")) {
            CommonUtil.showToastMessage(this, "非工行账号，无法登陆");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            CommonUtil.showToastMessage(this, "请输入密码");
            return;
        }
        if (!cbAgreement.isChecked()) {
            showToast(getResources().getString(R.string.login_service_agree));
            return;
        }
        // The wait dialog shown here is hidden at the start of both callbacks of the provider
        // request.
        showWaitDialog();
        //获取支付服务商
        NetApi.getPayment(this, account, null, new AsyncHttpResponseHandler() {
            // First of two requests. The response must carry resultCode "00" and a non-empty
            // payment before NetApi.login is called with that payment. A null body hides the
            // dialog and shows nothing else.
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String responseStr = new String(responseBody);
                        JSONObject jsonObj = new JSONObject(responseStr);
                        // getString throws JSONException when a key is missing, which reaches the
                        // catch below and the provider-failure toast. Optional keys are checked
                        // with has() first.
                        String resultCode = jsonObj.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            final String payment = jsonObj.getString("payment");
                            // payment is saved before it is checked for emptiness, so an empty
                            // value also overwrites the stored one.
                            PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "payment",
                                    payment);
                            // uploadInterfaceUrl is required even when upload_switch is absent; if
                            // it is missing, the whole login stops.
                            final String uploadInterfaceUrl = jsonObj.getString
                                    ("uploadInterfaceUrl");
                            // When upload_switch is present, every storage key read below is
                            // required. A single missing one throws, and the rest is skipped,
                            // including the login request.
                            if (jsonObj.has("upload_switch")) {
                                String isOpen = jsonObj.getString
                                        ("upload_switch");
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_isopen",
                                        isOpen);
                                String cos_bucket_name = jsonObj.getString
                                        ("bucket_name_pri");
                                String secretKey = jsonObj.getString
                                        ("secretKey");
                                String region = jsonObj.getString
                                        ("region");
                                String secretId = jsonObj.getString
                                        ("secretId");
                                String appId = jsonObj.getString
                                        ("appId");
                                String cos_public_name = jsonObj.getString
                                        ("bucket_name_pub");
                                String cos_path_pub = jsonObj.getString
                                        ("access_path_pub");
                                String loan_pic_path = jsonObj.getString
                                        ("loan_pic_path");
                                String cos_path_pri = jsonObj.getString
                                        ("access_path_pri");
                                // unionpayQrc and dishes_pic_path are optional and are saved only
                                // when present.
                                if (jsonObj.has("unionpayQrc")) {
                                    String unionpayQrc = jsonObj.getString
                                            ("unionpayQrc");
                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "unionpay", unionpayQrc);
                                }
                                if (jsonObj.has("dishes_pic_path")) {
                                    String dishes_pic_path = jsonObj.getString
                                            ("dishes_pic_path");
                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_dishes_path", dishes_pic_path);

                                }


                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_path_pri", cos_path_pri);
                                Constant.COS_PRIVATE = cos_path_pri.startsWith("http://") ? cos_path_pri : "http://" + cos_path_pri;
                                Constant.COS_PUBLIC = cos_path_pub.startsWith("http://") ? cos_path_pub : "http://" + cos_path_pub;
                                LogUtil.error("loan_pic_path" + loan_pic_path);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_pic_path", loan_pic_path);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", cos_path_pub);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_public_name", cos_public_name);
                                LogUtil.error("bucket_name_pub" + cos_public_name);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "appId", appId);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "cos_bucket_name", cos_bucket_name);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "secretId", secretId);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "secretKey", secretKey);
                                PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "region", region);
                            }
                            // Saved for every "00" response, whether or not upload_switch was
                            // present.
                            PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "upload_image_address",
                                    uploadInterfaceUrl);
                            // An empty payment stops the flow here with a toast, and no login
                            // request is sent.
                            if (!StringUtils.isEmpty(payment)) {
                                // Shown again because hideWaitDialog ran at the start of this
                                // callback.
                                showWaitDialog(R.string.logining);
                                NetApi.login(LoginActivity.this, account, password, payment, new AsyncHttpResponseHandler() {
                                    // Second request. On resultCode "00" it stores the session and
                                    // opens the merchant screen; any other code shows the server's
                                    // msg. msg is read before the code is checked, so a response
                                    // without msg throws even on success.
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            try {
                                                String responseStr = new String(responseBody);
                                                JSONObject jsonObj = new JSONObject(responseStr);
                                                String resultCode = jsonObj.getString("resultCode");
                                                String msg = jsonObj.getString("msg");

                                                if ("00".equals(resultCode)) {
                                                    // The flags default to the string "false" and are
                                                    // passed to MerchantManageActivity as strings, not
                                                    // booleans.
                                                    String overTimeMsg = "false";
                                                    String isWantModifyPassword = "false";
                                                    String iscomingmsg = "false";
                                                    if(jsonObj.has("isComing")){
                                                        iscomingmsg = jsonObj.getString("isComing");
                                                    }
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "iscoming", iscomingmsg);
                                                    if (jsonObj.has("overTimeMsg")) {
                                                        // 登录超时
                                                        overTimeMsg = jsonObj.getString("overTimeMsg");
                                                    }
                                                    // IMG_HEADER is a static shared value. It is
                                                    // replaced only when the server sends the domain;
                                                    // otherwise the earlier value stays.
                                                    if(jsonObj.has("picture_download_domain")){
                                                        Constant.IMG_HEADER = jsonObj.getString("picture_download_domain");
                                                    }
                                                    String accessToken = jsonObj.getString("accessToken");
                                                    // getString returns loginInfo as text whether it
                                                    // arrives as a nested object or as a string, and
                                                    // that text is then parsed as its own object.
                                                    JSONObject loginInfo = new JSONObject(jsonObj.getString("loginInfo"));
                                                    String merchantid = loginInfo.getString("ids");
                                                    String merchant_id = loginInfo.getString("merchant_id");
                                                    LogUtil.log("merchantId"+merchant_id);
                                                    String login_account = loginInfo.getString("login_account");
                                                    // getInt throws when role is absent or not numeric,
                                                    // which leads to the "登录失败" toast.
                                                    int role = loginInfo.getInt("role");
                                                    if (loginInfo.has("isWantModifyPassword")) {
                                                        isWantModifyPassword = loginInfo.getString("isWantModifyPassword");
                                                    }
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "token", accessToken);
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "ids", merchantid);
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", merchant_id);
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", login_account);
                                                    // The real password is stored only when cbPassword
                                                    // is checked. Otherwise an empty string replaces any
                                                    // earlier one.
                                                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", cbPassword.isChecked() ? password : "");
                                                    PreferenceUtil.setPrefInt(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "role", role);
                                                    PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_account", cbAccount.isChecked());
                                                    PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", cbPassword.isChecked());
                                                    // last_loginId is written only when absent, so later
                                                    // logins never overwrite it.
                                                    String lastlogin = PreferenceUtil.getPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "last_loginId", null);
                                                    LogUtil.error("last_loginId" + lastlogin);
                                                    //记录第一次登录的用户
                                                    if (lastlogin == null) {
                                                        PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "last_loginId", merchantid);
                                                    }
                                                    // The same password-or-empty rule as merchant_pwd
                                                    // applies to the recent-accounts entry.
                                                    saveAccountList(login_account, cbPassword.isChecked() ? password : "");
                                                    Intent siginIntent = new Intent(LoginActivity.this, MerchantManageActivity.class);
                                                    siginIntent.putExtra("isLogin", false);
                                                    siginIntent.putExtra("overTimeMsg", overTimeMsg);
                                                    siginIntent.putExtra("isWantModifyPassword", isWantModifyPassword);
                                                    startActivity(siginIntent);
                                                    // This screen finishes itself, then sends
                                                    // action.finish.main_activity to whatever receiver
                                                    // listens for it.
                                                    finish();
                                                    sendBroadcast(new Intent("action.finish.main_activity"));
                                                    LogUtil.log("极光推送设置别名:"+merchantid);
                                                    //保存用户真实ID在极光上当别名，接收消息用
                                                    JPushInterface.setAlias(getApplicationContext(),0,merchantid);
                                                    // Set to true right after the alias call.
                                                    PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "xg_register_result", true);
                                                } else {
                                                    CommonUtil.showToastMessage(LoginActivity.this, msg);
                                                }
                                            } catch (JSONException e) {
                                                hideWaitDialog();
                                                e.printStackTrace();
                                                // Reached for any missing or malformed field in the
                                                // login response.
                                                CommonUtil.showToastMessage(LoginActivity.this, "登录失败");
                                            }
                                        }
                                    }

                                    // Shows the raw response body in a toast. A failure without a
                                    // body only hides the dialog.
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        hideWaitDialog();
                                        if (responseBody != null) {
                                            LogUtil.log("responseBody----" + new String(responseBody));
                                            showToast("出错：" + new String(responseBody));
                                        }
                                    }
                                });
                            } else {
                                CommonUtil.showToastMessage(LoginActivity.this, "获取支付服务商失败");
                            }
                        } else {
                            // A provider response other than "00" shows the server's msg when one
                            // is present, and a fixed message otherwise.
                            if (jsonObj.has("msg")) {
                                CommonUtil.showToastMessage(LoginActivity.this, jsonObj.getString("msg"));
                            } else {
                                CommonUtil.showToastMessage(LoginActivity.this, "未选择支付服务商");
                            }

                        }

                    } catch (JSONException e) {
                        // Reached when a required key is missing from the provider response or the
                        // body is not valid JSON.
                        e.printStackTrace();
                        CommonUtil.showToastMessage(LoginActivity.this, "获取支付服务商失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP failure of the provider request; the body is ignored.
                hideWaitDialog();
                CommonUtil.showToastMessage(LoginActivity.this, "选择支付服务商失败");
            }
        });


    }

    /**
     * 保存之前登录的账号密码
     *
     * @param account
     * @param password
     */
    private void saveAccountList(String account, String password) {
        // Keeps at most five recent accounts. Putting an existing key only replaces its value.
        // When a sixth key is added, the first key in iteration order is removed, so an
        // insertion-ordered map holding a, b, c, d and e becomes b, c, d, e and f after logging in
        // as f.
        LinkedHashMap<String, String> accountList = PreferenceUtil.getMap(LoginActivity.this, "account_list");
        // A null result means no account list has been saved yet.
        if (accountList == null) {
            accountList = new LinkedHashMap<>();
        }
        accountList.put(account, password);
        // One removal is enough because each call adds at most one new key.
        if (accountList.size() > 5) {
            String key = "";
            for (String accountKey : accountList.keySet()) {
                key = accountKey;
                break;
            }
            if (!"".equals(key)) {
                accountList.remove(key);
            }
        }
        PreferenceUtil.setMap(LoginActivity.this, "account_list", accountList);
    }

    /**
     * Reloads the account list each time the screen is shown, so new logins and deletions are
     * reflected. The dropdown icon needs at least two saved accounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map = PreferenceUtil.getMap(LoginActivity.this, "account_list");

        if (map != null && map.size() > 1) {
            accountlistImg.setVisibility(View.VISIBLE);
        } else {
            accountlistImg.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.forget_password, R.id.tv_login_register, R.id.tv_login_help, R.id.account_list_img})
    public void onBtnClick(View v) {
        // Request code 1 ties the forgot-password result to onActivityResult.
        switch (v.getId()) {
            case R.id.forget_password:
                Intent findPasswordItent = new Intent(this, FindAccountPasswordActivity.class);
                startActivityForResult(findPasswordItent, 1);
                break;
            case R.id.account_list_img:
                // onResume makes this icon visible only when map holds more than one entry, which
                // is when this tap can reach here.
                Set<String> set = map.keySet();
                final List<String> list = new ArrayList<String>();
                // Repeats onResume's rule: with fewer than two accounts the tap does nothing.
                if (set.size() >= 2) {

                    list.addAll(set);
                    final String[] accounts = list.toArray(new String[list.size()]);
                    // list is shared by both callbacks, so popup positions stay in line with it
                    // after deletions.
                    listViewPop = new ListViewPop(LoginActivity.this, lin_account, new ListViewPop.CallBack() {
                        @Override
                        public void onItemClick(int position) {
                            // The password is filled in only for the account saved as
                            // merchant_account. Other accounts get an empty field even if map
                            // holds a password for them.
                            etLoginAccount.setText(list.get(position));
                            String savedAccount = PreferenceUtil.getPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
                            if (list.get(position).equals(savedAccount)) {
                                etLoginPwd.setText(map.get(list.get(position)));
                            }else {
                                etLoginPwd.setText("");
                            }
                            listViewPop.dismiss();
                        }

                        @Override
                        public void onDeleteClick(int position) {
                            // Removes the account from map and saves the map at once, then removes
                            // it from list so later positions match the array passed to
                            // refreshData. When one account or none is left, the icon is hidden.
                            map.remove(list.get(position));
                            PreferenceUtil.setMap(LoginActivity.this, "account_list", map);
                            list.remove(position);
                            String[] accounts = list.toArray(new String[list.size()]);
                            listViewPop.refreshData(accounts);
                            if(list.size()<=1) {
                                accountlistImg.setVisibility(View.GONE);
                            }else {
                                accountlistImg.setVisibility(View.VISIBLE);
                            }
                        }
                    }, accounts);
                    listViewPop.showAsDropDown(lin_account);
                }
                break;
        }
    }

    /**
     * Handles the forgot-password screen started with request code 1. On RESULT_OK it fills in
     * whichever of pwd and account the result carries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String pwd = data.getStringExtra("pwd");
                String account = data.getStringExtra("account");
                if (pwd != null) {
                    etLoginPwd.setText(pwd);
                }
                if (account != null) {
                    etLoginAccount.setText(account);
                    etLoginAccount.setSelection(account.length());
                }
            }
        }
    }

    /**
     * Keeps the two remember boxes consistent and saves each change at once. Unchecking account
     * also unchecks password; checking password also checks account. For example, checking
     * password while account is off leaves both boxes checked and both flags true.
     */
    @OnClick({R.id.cb_account, R.id.cb_password, R.id.cb_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_account:
                PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_account", cbAccount.isChecked());
                if (!cbAccount.isChecked()) {
                    cbPassword.setChecked(false);
                    PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", cbPassword.isChecked());
                }
                break;
            case R.id.cb_password:
                PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_password", cbPassword.isChecked());
                if (cbPassword.isChecked()) {
                    cbAccount.setChecked(true);
                    PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "save_account", cbAccount.isChecked());
                }
                break;
            // Checking the agreement also writes the login_service marker. Unchecking only saves
            // false and leaves the marker unchanged.
            case R.id.cb_agreement:
                PreferenceUtil.setPrefBoolean(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", cbAgreement.isChecked());
                if (cbAgreement.isChecked()) {
                    String data = "isNewapp";
                    PreferenceUtil.setPrefString(LoginActivity.this, "user_info_gh", Context.MODE_PRIVATE, "login_service", data);
                }
                break;
        }
    }

    /**
     * 空实现的runnable，由匿名子类提供滚动逻辑
     */
    private static class MyRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    ;

    /**
     * 防止内存泄露的静态Handle
     */
    private static class MyHandler extends Handler {
        //持有弱引用HandlerActivity,GC回收时会被回收掉.
        WeakReference<LoginActivity> activityRef;

        /**
         * Stores only a weak reference and adds no message handling, so it serves for postDelayed
         * and callback removal only.
         */
        public MyHandler(LoginActivity activity) {
            activityRef = new WeakReference<LoginActivity>(activity);
        }
    }
    /**
     * Unregisters the receiver added in initViews and drops any pending scroll task, so the task
     * cannot run after the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Finishes this screen when the broadcast registered in initViews arrives.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
