/*
 * Hosts the merchant home screen: a bottom bar with three tabs that switches among a home, a
 * notification and a "my" fragment, built once from launch-intent extras. Setup first routes
 * through a privacy-consent check that either initializes the application SDK or shows two chained
 * dialogs. A broadcast receiver then reacts to three actions: opening the notification tab, a
 * forced-logout prompt, and a ticket-print request. The print path fetches an order over HTTP into
 * orderModel, reconnects the Bluetooth service held in PreviewTicketActivity.mService, and writes
 * images, order lines and feed lines in a fixed order, while logout wipes the user preference file
 * but carries selected keys across.
 */
package com.zj.mpocket.activity;

import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.fragment.home.MyFragment;
import com.zj.mpocket.fragment.home.NewHomeFragment;
import com.zj.mpocket.fragment.home.NewNoticationFragment;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.model.WxMiniProgramVo;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.service.BluetoothService;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PermissionPageUtils;
import com.zj.mpocket.utils.PicFromPrintUtils;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.OneBtnDialog;
import com.zj.mpocket.view.TwoBtnDialog;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//商家管理
public class MerchantManageActivity extends BaseFragmentActivity implements BottomNavigationBar.OnTabSelectedListener  {

    /**
     * Filled by ButterKnife from the content layout; initData2 dereferences it, so binding must
     * already have happened when initData2 runs.
     */
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * Badge attached to the second (message) tab; it is hidden right after the bar is built and
     * only setUnReadMessage shows or hides it afterwards.
     */
    private BadgeItem messageBadge;
    /**
     * Tab pages in bar order: index 0 home, 1 notification, 2 my. Tab positions index this list
     * directly, and setHeadTitle casts index 1 to NewNoticationFragment, so the order here and in
     * the bar must stay in step.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Position of the most recently selected tab, written by onTabSelected, by the selet_table_two
     * broadcast and by initData2 when the notification tab is opened first.
     */
    private int tabSelect;

    /**
     * Created in initData2; setUnReadMessage forwards counts to it, so that method must not be
     * called before initData2 has run.
     */
    public MManagePresenter mPresenter;
    /**
     * Read from the "isLogin" extra with a default of true and handed to the home fragment when
     * the fragment list is built.
     */
    private boolean isLogin;

    /**
     * Set to true when the launch intent carries the "showNotificationFragment" key at all,
     * whatever its value; it makes initData2 open tab 1 instead of the home tab.
     */
    boolean showNotificationFragment = false;


    /**
     * Extras copied from the launch intent in initData2; each stays null when its key is absent.
     * They are captured by getFragments, so they must be read before the fragment list is built.
     */
    String appMsgType;
    WxMiniProgramVo wxMiniProgramVo;
    String urlJumpType,url,overTimeMsg,wantModifyPassword;



    /**
     * Only delegates; without setIntent, getIntent() keeps returning the launch intent, so extras
     * on a later intent do not reach the fields read in initData2.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Runs the screen setup in a fixed order: push notification style, broadcast registration,
     * consent check, reading extras, window styling, building the bottom bar, then creating and
     * placing the fragments.
     */
    @Override
    protected void initData2() {
        // Notifications built through builder id 1 use only the vibrate default, so pushes routed
        // to that id vibrate without the default sound or light.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(MerchantManageActivity.this);
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        // 设置为震动
        JPushInterface.setPushNotificationBuilder(1, builder);
        LogUtil.log("极光推送 设为只震动 MerchantManageActivity");
        //添加用于和通知传递信息的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("print_blue_data");
        intentFilter.addAction("selet_table_two");
        intentFilter.addAction("notification_logout");
        registerReceiver(actionReceiver, intentFilter, "com.android.permission.RECV_ZJKJ", null);

        // Runs before the extras are read and before the bar exists, so the consent dialog can
        // appear while the rest of the screen is still being built.
        checkUserPrivate();

        if (getIntent().hasExtra("showNotificationFragment")) {
            showNotificationFragment = true;
        }
        if (getIntent().hasExtra("app_msg_type")) {
            appMsgType = getIntent().getStringExtra("app_msg_type");
        }
        if (getIntent().hasExtra("wxMiniProgramVo")) {
            wxMiniProgramVo = (WxMiniProgramVo) getIntent().getSerializableExtra("wxMiniProgramVo");
        }

        if (getIntent().hasExtra("urlJumpType")) {
            urlJumpType = getIntent().getStringExtra("urlJumpType");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("overTimeMsg")) {
            overTimeMsg = getIntent().getStringExtra("overTimeMsg");
        }
        if (getIntent().hasExtra("isWantModifyPassword")) {
            wantModifyPassword = getIntent().getStringExtra("isWantModifyPassword");
        }

        // On API 21 and above the window stops being translucent, lays content out behind the
        // status bar and paints that bar transparent so the fragments draw under it.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        hideHead(true);
        // Inherited flag read in onBackPressed: with it true, back sends the app to the home
        // screen instead of finishing this activity.
        isGotoHome = true;
        isLogin = getIntent().getBooleanExtra("isLogin",true);
        mPresenter = new MManagePresenter();

        // The badge is created before the bar so it can be attached to the second item;
        // initialise() must stay the last call in the chain because it builds the bar from the
        // items added before it.
        messageBadge = new BadgeItem().setBackgroundColorResource(R.color.red);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.gh_bottom_home_sel,"").setInactiveIconResource(R.drawable.gh_bottom_home))
                .addItem(new BottomNavigationItem(R.drawable.gh_bottom_msg_sel,"").setInactiveIconResource(R.drawable.gh_bottom_msg).setBadgeItem(messageBadge))
                .addItem(new BottomNavigationItem(R.drawable.gh_bottom_my_sel,"").setInactiveIconResource(R.drawable.gh_bottom_my))
                .setFirstSelectedPosition(0)
                .setInActiveColor(R.color.home_bottom_grey)
                .setActiveColor(R.color.red_eb5a1b)
                .setBarBackgroundColor(R.color.white)
                .initialise();
        // Starts hidden; only a positive count passed to setUnReadMessage shows it.
        messageBadge.hide();

        // The list is built only after every extra field is read, and the default fragment is
        // placed before the tab listener is attached, so later tab changes go through
        // onTabSelected and onTabUnselected.
        fragments = getFragments();
        setDefaultFragment();
        bottomNavigationBar.setTabSelectedListener(this);

        // At this point only fragment 0 has been placed, so setHeadTitle(1) finds fragment 1 not
        // added and skips its refresh; the tab switch itself is what brings the notification page
        // forward.
        if(showNotificationFragment){
            tabSelect = 1;
            setHeadTitle(1);
            bottomNavigationBar.selectTab(1);
        }
    }

    //获取用户的 所有权限
    public void checkUserPrivate() {
        // Consent is read from the "private_agree" flag with a default of false, so a fresh
        // install goes to the dialog path and a stored true goes straight to SDK initialization.
        // onRestart calls this again each time the activity returns from the stopped state.
        LogUtil.log("首页界面 获取用户权限");
        Boolean privateAgree = PreferenceUtil.getPrefBoolean(
                PocketApplication.getContext(), "user_info_gh",
                Context.MODE_PRIVATE, "private_agree", false);
        LogUtil.log("" + privateAgree);
        if (!privateAgree) {
            LogUtil.log("首页界面 获取用户手机权限 未授权");
            showNoticeWindow();
        }else {
            LogUtil.log("首页界面 获取用户手机权限 已授权");
            checkCurrentUserAuth();
        }
    }
    //弹框
    private TwoBtnDialog yoreTwoBtnDialog;
    /**
     * First consent dialog: the cancel button leads to the second dialog, the ok button to
     * checkCurrentUserAuth and with it SDK initialization.
     */
    public void showNoticeWindow() {
        if (yoreTwoBtnDialog == null || yoreTwoBtnDialog.isShowing()) {
            TwoBtnDialog.yoreCreatePrivateShow(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.log("第一个弹窗 点击");
                            switch (v.getId()) {
                                case R.id.cancel://取消
                                    LogUtil.log("第一个弹窗 点击 不同意");
                                    showSecondWindow();
                                    break;
                                case R.id.ok://确定
                                    LogUtil.log("第一个弹窗 点击 同意");
                                    checkCurrentUserAuth();
                                    break;
                            }
                        }
                    }
            ).show();
        }
    }
    //弹框
    private TwoBtnDialog yoreTwoBtnDialogSecond;
    /**
     * Second consent dialog: cancel terminates the process, ok reopens the first dialog, so the
     * user cycles between the two until they accept or the app exits.
     */
    public void showSecondWindow() {
        LogUtil.log("显示 第二个 弹窗");
        if (yoreTwoBtnDialogSecond == null || yoreTwoBtnDialogSecond.isShowing()) {
            TwoBtnDialog.yoreCreatePrivateShowSecond(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.log("第一个弹窗 点击");
                            switch (v.getId()) {
                                case R.id.cancel://取消
                                    LogUtil.log("第一个弹窗 点击 不同意");
                                    shutDownApp();
                                    break;
                                case R.id.ok://确定
                                    LogUtil.log("第一个弹窗 点击 重新阅读");
                                    showNoticeWindow();
                                    break;
                            }
                        }
                    }
            ).show();
        }
    }

    /**
     * System.exit ends the whole process at once, without running the remaining activity lifecycle
     * callbacks.
     */
    public void shutDownApp(){
        LogUtil.log("");
        System.exit(0);
    }

    /**
     * Becomes true once initSDK has called the application's init.
     */
    boolean isSdkInitialized = false;
    //SDK 初始化
    public void initSDK() {
        ((PocketApplication) getApplication()).init();
        isSdkInitialized = true;
    }

    /**
     * Both consent paths, the stored flag and the first dialog's ok button, end here, so SDK
     * initialization happens only after consent has been given.
     */
    public void checkCurrentUserAuth() {
        initSDK();
    }

    //请求权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The length check keeps the log from failing when the request was interrupted and the
        // system delivers empty result arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.log("" + requestCode);
        LogUtil.log("权限回调 grantResults[0]:" + (grantResults.length > 0 ? grantResults[0] : ""));
        doNext(requestCode, grantResults);
    }

    /**
     * Handles only request code 10 and looks only at the first result: if it is granted the
     * application SDK is initialized directly, and an empty or denied result opens the settings
     * prompt instead.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户点击 接受  执行sdk 初始化
                LogUtil.log("用户点击接受");
                ((PocketApplication) getApplication()).init();

            } else {
                //用户点击 拒绝  弹出提示
                LogUtil.log("用户点击拒绝");

                showDeniedAlertdialog();
            }
        }
    }
    /**
     * The dialog cannot be dismissed, so the user must choose: the positive button opens the app's
     * permission settings through PermissionPageUtils, the negative one ends the process.
     */
    public void showDeniedAlertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage("应用缺乏必要的权限，是否前往手动赋予该权限？");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //前往 设置页面
                LogUtil.log("");
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(MerchantManageActivity.this);
                permissionPageUtils.goIntentSetting();
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //杀死 该应用进程
                //关闭 该软件
                LogUtil.log("");
                System.exit(0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rerunning the consent check here means a stored consent triggers initSDK again on every
        // restart, and a missing one shows the dialog again.
        checkUserPrivate();
        LogUtil.log("yore LoginActivity onRestart");
    }

    //退出这个页面
    public void yoreLogOut() {
        LogUtil.log("yoreLogOut");
        Intent intent = new Intent();
        intent.putExtra("", true);
        setResult(11111, intent);
        finish();
    }

    /*
    广播通信
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initData2 lists exactly these three actions, so the default
            // branch only catches actions delivered outside that filter.
            String action = intent.getAction();
            assert action != null;
            switch (action){
                case "notification_logout":
                    LogUtil.log("首页 Constant.NOTIFICATION_LOGOUT");
                    // A forced-logout broadcast shows a one-button dialog whose button runs
                    // yoreLogout, so the session is cleared only after the user confirms.
                    showLogoutDialog();
                    break;
                case "print_blue_data":
                    LogUtil.log("yore 语音播报 Constant.PRINT_BLUE_DATA 111");
                    // The "msg_value" extra is passed on as the order id list for the detail
                    // request, and printing goes ahead only when the "print_piao" flag is true,
                    // with false as its default.
                    String msg_value = intent.getStringExtra("msg_value");
                    String order_date = intent.getStringExtra("order_date");
                    Boolean printPiao  = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "print_piao", false);
                    if (printPiao) {
                        LogUtil.log("yore 语音播报 Constant.PRINT_BLUE_DATA 111 printNote");
                        printNote(context, msg_value, order_date);
                    }
                    break;
                case "selet_table_two":
                    // Records the tab, refreshes the notification page if it is already added,
                    // then moves the bar to tab 1.
                    tabSelect = 1;
                    setHeadTitle(1);
                    bottomNavigationBar.selectTab(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Finds the current foreground activity by reflection on the framework's ActivityThread: it
     * reads the hidden mActivities map and returns the activity of the first record whose paused
     * field is false. With several unpaused records the map's iteration order decides; if a
     * reflective lookup fails or no record is unpaused, it returns null.
     */
    public static Activity getActivity(){
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for(Object activityRecord:activities.values()){
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord); }} } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The activity found by getActivity is the one cleanUserInfo uses and finishes, and
     * cleanUserInfo dereferences it, so a null result there cannot be handled.
     */
    public void yoreLogout() {
        LogUtil.log("yore 首页 退出登录");
        cleanUserInfo(getActivity());
    }

    /**
     * Logs out by snapshot, clear and restore: the values to keep are read first, then the whole
     * "user_info_gh" file is cleared, then only those values are written back. The reads must stay
     * before clearPreference or they would come back as defaults. Keys that are not written back,
     * such as the token, are gone after this call.
     */
    public void cleanUserInfo(Activity context) {
        LogUtil.log("yore 首页 清除用户信息");
        //清除数据库图片
        DBOperate dbOperate = new DBOperate(PocketApplication.getContext());
        // Image rows cached in the local database are deleted before the preferences are touched.
        dbOperate.deleteImage();

        //客服系统 登出
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(int code, String error) {
            }
            @Override
            public void onProgress(int progress, String status) {
            }
        });

        //保存 用户信息
        //1. 账号列表
        LinkedHashMap<String, String> keyList = PreferenceUtil.getMap(PocketApplication.getContext(), "account_list");
        //2. 隐私政策 是否勾选
        Boolean privateAgree = PreferenceUtil.getPrefBoolean(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "private_agree", false);
        //3. 当前登录账号
        String merchantAccount = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null);
        //4. 用户 密码
        Boolean savePassword = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "save_password", false);
        String merchantPwd = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", null);
        //5. ids
        String ids = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "ids", null);
        //6.二维码的地址
        String qrCodeAddress = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", null);
        //7. 是否勾选 登录服务
        boolean aggressLoginService = PreferenceUtil.getPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", false);

        // Removes the push alias so pushes addressed by alias stop reaching this device after
        // logout.
        JPushInterface.deleteAlias(context, 0);

        LogUtil.log("");
        // The token is nulled and logged before the full clear, so the log shows the token as it
        // reads just before the file is wiped.
        PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "token", null);
        LogUtil.log("yore 首页 清除缓存 里的 isLogin accessToken:" + PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "token", null));
        PreferenceUtil.clearPreference(context, "user_info_gh", Context.MODE_PRIVATE);
        PreferenceUtil.setMap(PocketApplication.getContext(), "account_list", keyList);
        // Consent, current account and QR code address are restored every time; the password pair
        // and the login-service pair below are restored only when their flags were true.
        PreferenceUtil.setPrefBoolean(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "private_agree", privateAgree);
        PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", merchantAccount);

        PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "qr_code_address", qrCodeAddress);

        // When save_password was false neither the flag nor merchant_pwd is written back, so the
        // stored password is dropped together with the rest of the file.
        if (savePassword) {
            //如果保存了 密码
            PreferenceUtil.setPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "save_password", savePassword);
            PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", merchantPwd);
        }

        //如果勾选过 就存进本地缓存
        if (aggressLoginService) {

            //将用户选中 进行缓存
            PreferenceUtil.setPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "aggress_login_service", aggressLoginService);

            PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "login_service", "isNewapp");
        }

        // A fresh MerchantManageActivity is started before LoginActivity, so the login screen ends
        // up above it; the logout broadcast carries the same permission used for this app's
        // receivers, and finally the activity that was passed in is finished.
        Intent main = new Intent(context, MerchantManageActivity.class);
        context.startActivity(main);

        Intent inten = new Intent(context, LoginActivity.class);
        context.startActivity(inten);
        context.sendBroadcast(new Intent("action.login.out"), "com.android.permission.RECV_ZJKJ");
        context.finish();
    }

    //登出 提示框
    public void showLogoutDialog() {
        LogUtil.log("");
        // The button lambda runs yoreLogout, so the cleanup starts only after the user has read
        // the message.
        OneBtnDialog.createBlackButtonDialog(this,
                "",
                "您的账号修改了登录密码，请用新密码重新登录哦",
                "好的，我知道了",
                v -> {
                    yoreLogout();
                }).show();
    }


    //获取订单详情并打印
    private void printNote(Context context, String goodsOrderIds, String orderDate) {
        LogUtil.error("print1");
        NetApi.getOrderDetailForMerch(context, goodsOrderIds, null, orderDate, new AsyncHttpResponseHandler() {
            @Override public void onSuccess(int states, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    JSONObject jsonObject;
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("getOrderDetailForMerch----222" + result);
                        LogUtil.error("print" + result);
                        jsonObject = new JSONObject(result);
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            // Each successful response overwrites the shared orderModel field,
                            // which the print routines read later, so two responses arriving close
                            // together share that field.
                            orderModel = JSON.parseObject(jsonObject.getString("goodsorder"), OrderModel.class);
                            if (orderModel != null) initData(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] res, Throwable throwable) {
                if (res != null) {
                    String result = new String(res);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    /**
     * The order currently being printed: set by printNote and read by initText and initTextBig, so
     * it must be non-null before printData or printData1 runs.
     */
    OrderModel orderModel;
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * 连接蓝牙打印机并打印
     */
    private void initData(Context context) {
        // Connects and prints only when Bluetooth is on and an address is stored under
        // "blue_name_address_connct". The two blocks below cannot both run: the first needs an
        // existing service, and the second needs none, but the first always leaves one behind.
        // Either way the old service is stopped, a new one is created with mHandler and connected,
        // and printing starts right after connect() returns.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter.isEnabled()) {
            String blue_name_address = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", null);
            LogUtil.error("" + blue_name_address);
            if (PreviewTicketActivity.mService == null || StringUtils.isEmpty(blue_name_address)) {
            } else {
                if (PreviewTicketActivity.mService != null)
                    PreviewTicketActivity.mService.stop();
                PreviewTicketActivity.mService = new BluetoothService(context, mHandler);
                BluetoothDevice con_dev = mBluetoothAdapter.getRemoteDevice(blue_name_address);
                PreviewTicketActivity.mService.connect(con_dev);

                // Layout choice: a missing or empty "print_size" and the value "58" both use
                // printData; any other stored value uses printData1 with the larger spacing.
                String prefString = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "print_size", null);
                LogUtil.error(">>>>>>>prefString>>" + prefString);
                if (StringUtils.isEmpty(prefString)) {
                    printData(context);
                } else {
                    if (prefString.equals("58")) {
                        printData(context);
                    } else {
                        printData1(context);
                    }
                }
            }

            if (PreviewTicketActivity.mService == null && !StringUtils.isEmpty(blue_name_address)) {//初始化服务

                if (PreviewTicketActivity.mService != null)
                    PreviewTicketActivity.mService.stop();
                PreviewTicketActivity.mService = new BluetoothService(context, mHandler);
                BluetoothDevice con_dev = mBluetoothAdapter.getRemoteDevice(blue_name_address);
                PreviewTicketActivity.mService.connect(con_dev);

                String prefString = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "print_size", null);
                if (StringUtils.isEmpty(prefString)) {
                    printData(context);
                } else {
                    if (prefString.equals("58")) {
                        printData(context);
                    } else {
                        printData1(context);
                    }
                }
            }

        }
    }

    /**
     * Codes that mHandler compares against msg.what; for MESSAGE_STATE_CHANGE the connection state
     * arrives in arg1.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    /**
     * Handed to every BluetoothService created in initData. Each branch either does nothing or
     * builds a local string that is not kept, so connection and read/write events do not alter the
     * print flow.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTED:

                            break;
                        case BluetoothService.STATE_CONNECTING://正在连接

                            break;
                        case BluetoothService.STATE_LISTEN:
                        case BluetoothService.STATE_NONE:

                            break;
                    }
                    break;
                case MESSAGE_WRITE:
                    byte[] writeBuf = (byte[]) msg.obj;
                    // construct a string from the buffer
                    String writeMessage = new String(writeBuf);
                    break;
                case MESSAGE_READ:
                    // For MESSAGE_READ, arg1 is treated as the number of valid bytes, so only the
                    // first arg1 bytes of the buffer are turned into text.
                    byte[] readBuf = (byte[]) msg.obj;
                    // construct a string from the valid bytes in the buffer
                    String readMessage = new String(readBuf, 0, msg.arg1);

                    break;
                case MESSAGE_DEVICE_NAME:
                    break;
                case MESSAGE_TOAST:
                    break;
            }
        }
    };



    /**
     * 打印
     *
     * @param context
     */
    private void printData(Context context) {
        BufferedInputStream is = null;
        BufferedInputStream bufferReader = null;
        try {
            bufferReader = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(bufferReader);
        sendMessage1(bitmap);

        BufferedInputStream is2 = null;
        try {
            is2 = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap2 = BitmapFactory.decodeStream(is2);
        sendMessage1(bitmap2);


        initText();

        try {
            is = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap1 = BitmapFactory.decodeStream(is);
        sendMessage(bitmap1);

        PreviewTicketActivity.mService.printCenter();
        PreviewTicketActivity.mService.printSize(0);

        sendMessage("");
        sendMessage(" \n");
        sendMessage("");
        sendMessage(" \n");

        sendMessage(" \n");
        sendMessage(" \n");

    }

    /**
     * 发送图片
     */
    private void sendMessage(Bitmap send) {
        byte[] data = new byte[0];
        PreviewTicketActivity.mService.write(data);
        PreviewTicketActivity.mService.printCenter();
        byte[] cmd = PicFromPrintUtils.draw2PxPoint(send);
        PreviewTicketActivity.mService.write(cmd);
        PreviewTicketActivity.mService.write(data);
    }

    /**
     * 居中后只发送空数据，不发送图片
     */
    private void sendMessage1(Bitmap send) {
        // Used twice at the start of each print routine, before the order text.
        byte[] data = new byte[0];
        PreviewTicketActivity.mService.printCenter();
        PicFromPrintUtils.draw2PxPoint(send);
        PreviewTicketActivity.mService.write(data);
    }


    /**
     * Writes one line of text to the printer only while the service is connected or connecting; in
     * any other state it returns silently, and a message of length zero writes nothing.
     */
    private void sendMessage(String message) {
        // Check that we're connected, or connecting (the service sends it once connected), before trying anything
        int state = PreviewTicketActivity.mService.getState();
        if (state != BluetoothService.STATE_CONNECTED && state != BluetoothService.STATE_CONNECTING) {
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothService to write
            byte[] send;
            try {
                send = message.getBytes("");
            } catch (UnsupportedEncodingException e) {
                send = message.getBytes();
            }
            PreviewTicketActivity.mService.write(send);
        }
    }

    /**
     * 普通打印
     */
    private void initText() {
        PreviewTicketActivity.mService.printCenter();
        PreviewTicketActivity.mService.printSize(2);
        sendMessage(orderModel.getMerchant_name() + "\n");

        sendMessage(" \n");
        PreviewTicketActivity.mService.printLeft();

        PreviewTicketActivity.mService.printSize(3);

        PreviewTicketActivity.mService.printSize(0);
        sendMessage("");
        //订单号
        sendMessage("" + orderModel.getIds() + "\n");

        //下单日期
        sendMessage("" + TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", orderModel.getOrder_date()) + "\n");
        //取货号码

        sendMessage("" + orderModel.getPay_code() + "\n");
        sendMessage("");

        sendMessage("" + StringUtils.getDouble(orderModel.getOrder_amt()) + "\n");

        //优惠金额不为0时打印


        if (StringUtils.getDouble2(orderModel.getNew_favorable_amt()) != 0) {
            sendMessage("" + StringUtils.getDouble(orderModel.getNew_favorable_amt()) + "\n");
        }

        if (StringUtils.getDouble2(orderModel.getMerchant_favorable_amt()) != 0) {
            sendMessage("" + StringUtils.getDouble(orderModel.getMerchant_favorable_amt()) + "\n");
        }

        sendMessage("");

        PreviewTicketActivity.mService.printSize(0);
        sendMessage("" + StringUtils.getDouble(orderModel.getReal_income()) + "\n");
        sendMessage("");

        // The remark is checked for null before isEmpty, and both the remark and the line after it
        // are sent only when there is a remark.
        if (orderModel.getRemark() != null && !StringUtils.isEmpty(orderModel.getRemark())) {
            sendMessage("" + orderModel.getRemark() + "\n");
            sendMessage("");
        }
    }

    /**
     * 普通打印大
     */

    private void printData1(Context context) {
        BufferedInputStream is = null;
        BufferedInputStream bufferReader = null;
        try {
            bufferReader = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(bufferReader);
        sendMessage1(bitmap);

        BufferedInputStream is2 = null;
        try {
            is2 = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap2 = BitmapFactory.decodeStream(is2);
        sendMessage1(bitmap2);


        initTextBig();

        try {
            is = new BufferedInputStream(context.getAssets().open("qrcode_print.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap1 = BitmapFactory.decodeStream(is);
        sendMessage(bitmap1);

        PreviewTicketActivity.mService.printCenter();
        PreviewTicketActivity.mService.printSize(0);

        sendMessage("");
        sendMessage(" \n");
        sendMessage("");
        sendMessage(" \n");

        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");
        sendMessage(" \n");

    }

    /**
     * 普通打印
     */
    private void initTextBig() {
        PreviewTicketActivity.mService.printCenter();
        PreviewTicketActivity.mService.printSize(2);
        sendMessage(orderModel.getMerchant_name() + "\n");

        sendMessage(" \n");
        PreviewTicketActivity.mService.printLeft();

        PreviewTicketActivity.mService.printSize(3);

        PreviewTicketActivity.mService.printSize(0);
        sendMessage("");

        sendMessage(" \n");

        //订单号
        sendMessage("" + orderModel.getIds() + "\n");
        sendMessage(" \n");

        //下单日期
        sendMessage("" + TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", orderModel.getOrder_date()) + "\n");
        sendMessage(" \n");

        //取货号码
        sendMessage("" + orderModel.getPay_code() + "\n");
        sendMessage(" \n");

        sendMessage("");
        sendMessage(" \n");
        sendMessage("" + StringUtils.getDouble(orderModel.getOrder_amt()) + "\n");

        sendMessage(" \n");
        //优惠金额不为0时打印
        if (StringUtils.getDouble2(orderModel.getNew_favorable_amt()) != 0) {
            sendMessage("" + StringUtils.getDouble(orderModel.getNew_favorable_amt()) + "\n");
            sendMessage(" \n");
        }

        if (StringUtils.getDouble2(orderModel.getMerchant_favorable_amt()) != 0) {
            sendMessage("" + StringUtils.getDouble(orderModel.getMerchant_favorable_amt()) + "\n");
            sendMessage(" \n");
        }

        sendMessage("");
        sendMessage(" \n");
        PreviewTicketActivity.mService.printSize(0);
        sendMessage("" + StringUtils.getDouble(orderModel.getReal_income()) + "\n");
        sendMessage(" \n");
        sendMessage("");

        if (orderModel.getRemark() != null && !StringUtils.isEmpty(orderModel.getRemark())) {
            sendMessage("" + orderModel.getRemark() + "\n");
            sendMessage("");
        }
    }



    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public void onTabReselected(int position) {

    }

    /**
     * A fragment is added to layFrame the first time its tab is chosen and only shown on later
     * selections, so each page keeps its state. commitAllowingStateLoss lets a switch happen even
     * after instance state has been saved, at the cost of that change not being saved. Positions
     * beyond the list are ignored.
     */
    @Override
    public void onTabSelected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.layFrame, fragment);
                }
                ft.commitAllowingStateLoss();
                tabSelect = position;
                setHeadTitle(position);
            }
        }
    }

    /**
     * Hides instead of removing, so the page stays attached and its state survives until the tab
     * is chosen again.
     */
    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }



    /**
     * Places the home fragment with replace and a plain commit during initData2; from then on
     * onTabSelected treats it as added and only shows it.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layFrame, fragments.get(0));
        transaction.commit();
    }

    /**
     * The order of these three entries must match the order of the bar items added in initData2,
     * because tab positions index this list directly.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(NewHomeFragment.Companion.getInstance(isLogin, wxMiniProgramVo, url, urlJumpType,overTimeMsg,wantModifyPassword));
        fragments.add(NewNoticationFragment.Companion.getInstance(appMsgType));
        fragments.add(MyFragment.getInstance());
        return fragments;
    }



    /**
     * Only position 1 has an effect: it refreshes the notification page if that fragment is
     * already added, and positions 0 and 2 do nothing.
     */
    public void setHeadTitle(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                if (fragments.get(1).isAdded()) {
                    LogUtil.log("noti~~+2");
                    ((NewNoticationFragment) fragments.get(1)).refreshPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hooks overridden from BaseFragmentActivity: the title string, a hidden left icon, the
     * content layout that holds layFrame and the bar, and 0 for the right background.
     */
    @Override
    protected int getTitleResId() {
        return R.string.merchant_manage;
    }

    @Override
    protected boolean isLeftIconVisible() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_manage;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    /**
     * Counts of zero or below are forwarded as 0 and hide the badge; for example, 3 gives the
     * presenter 3 and shows "3" on the badge, while -2 gives the presenter 0 and hides it.
     */
    public void setUnReadMessage(int count) {
        if (count <= 0) {
            mPresenter.setUnReadMessage(0);

            messageBadge.hide();
        } else {
            mPresenter.setUnReadMessage(count);
            messageBadge.setText(count + "");
            messageBadge.show();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Once onBackPressed has set isBackPressed, this skips the slide transition for that call
        // and for every later startActivity on this instance.
        if (!isBackPressed) {
            overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
        }
    }
    boolean isBackPressed;
    @Override
    public void onBackPressed() {

        // The flag is set before startActivity runs, so the home-screen launch below goes out
        // without the slide animation.
        isBackPressed = true;
        // With isGotoHome true, as initData2 sets it, back launches the home screen intent instead
        // of finishing, so this activity stays alive in the background; otherwise it may go to the
        // main activity first and then finishes.
        if (isGotoHome) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intent);
        } else {
            if (isGotoMain) {
                CommonUtil.gotoMainActivity(this);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so this relies on initData2 having run.
        unregisterReceiver(actionReceiver);//取消广播
    }

    /**
     * Nothing is saved through this persistable overload, and it does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
