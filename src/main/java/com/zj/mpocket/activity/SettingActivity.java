/*
 * Settings screen: shows the app version and cache size, holds switches for push notices and
 * spoken announcements, and opens the update check, cache clearing, permission page, help and
 * about pages, password change, logout and printer setup. Every stored setting lives in the
 * private preferences file "user_info_gh". The notice switch counts as on only when both
 * is_notification and xg_register_result are true, and the speech row is visible only then.
 * setSwNotice keeps the switch, its preference and the speech row in step, and onResume refreshes
 * the printer line from the saved Bluetooth device name on every return to the screen.
 */
package com.zj.mpocket.activity;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PermissionPageUtils;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.UpdateUtil;
import com.zj.mpocket.view.TwoBtnDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.tv_file_size)
    TextView fileSize;
    @BindView(R.id.sw_notice)
    ImageView swNotice;
    @BindView(R.id.sw_tts)
    ImageView swTTS;
    UpdateUtil updateUtil;
    /**
     * Absolute path of the image loader's own cache folder "koudai/cache"; it is measured for the
     * size label and deleted when the user clears the cache.
     */
    String cacheDir;
    DBOperate dbOperate;

    @BindView(R.id.driveText)
    TextView driveText;
    private BluetoothAdapter mBluetoothAdapter = null;
    @BindView(R.id.rlly_setting_tts)
    RelativeLayout rllyTTS;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    /**
     * Copy of the xg_register_result preference; it becomes true once the notice switch has set
     * the push alias.
     */
    boolean jpushRegistered;
    @Override
    protected void initViews() {
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "koudai/cache").getAbsolutePath();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        jpushRegistered = PreferenceUtil.getPrefBoolean(SettingActivity.this, "user_info_gh",
                Context.MODE_PRIVATE, "xg_register_result", false);

        boolean isNotificationOpen = PreferenceUtil.getPrefBoolean(SettingActivity.this, "user_info_gh",
                Context.MODE_PRIVATE, "is_notification", true);

        // Defaults are is_notification true and xg_register_result false, so with nothing stored
        // the switch shows off.
        swNotice.setSelected(isNotificationOpen && jpushRegistered);

        boolean isTTSOpen = PreferenceUtil.getPrefBoolean(SettingActivity.this, "user_info_gh",
                Context.MODE_PRIVATE, "is_tts", true);
        swTTS.setSelected(isTTSOpen);

        rllyTTS.setVisibility(isNotificationOpen && jpushRegistered ? View.VISIBLE:View.GONE);
        tvVersionName.setText("当前版本"+ CommonUtil.getVersionName(SettingActivity.this));
        version.setText(CommonUtil.getVersionName(SettingActivity.this));
        dbOperate = new DBOperate(this);
        // isFirst true also counts the image bytes stored in the database.
        getFileSize(cacheDir, fileSize, true);
        updateUtil = new UpdateUtil(SettingActivity.this, false, true);
    }


    @OnClick({R.id.rlly_setting_problem, R.id.rlly_setting_psw,
            R.id.rlly_setting_login_out, R.id.sw_notice,R.id.sw_tts,
            R.id.rlly_clear_cache,R.id.rlly_setting_about,R.id.rlly_check_version,
            R.id.printRel,R.id.rlly_authority})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlly_check_version:
                // The flag is stored as false until UpdateUtil sets it back once the check has its
                // answer, so clicks while a check runs trigger no second one.
                boolean is_first_click = PreferenceUtil.getPrefBoolean(SettingActivity.this, "user_info_gh",
                        Context.MODE_PRIVATE, "is_first_click", true);
                if(is_first_click) {
                    PreferenceUtil.setPrefBoolean(SettingActivity.this, "user_info_gh",
                            Context.MODE_PRIVATE, "is_first_click", false);
                    updateUtil.checkUpdate();
                }
                break;
            case R.id.rlly_clear_cache:
                // Confirming deletes the cache folder and the database image, then measures again
                // after 500 ms with isFirst false, so the deleted database image is not counted.
                TwoBtnDialog.createTwoBtnHasTitleDialog(this,
                        "确定", "取消",
                        "是否确定清除缓存？", "清除缓存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.deleteFile(new File(cacheDir));
                                dbOperate.deleteImage();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getFileSize(cacheDir, fileSize, false);
                                    }
                                }, 500);
                            }
                        }).show();
                break;
            case R.id.rlly_authority:
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(SettingActivity.this);
                permissionPageUtils.jumpPermissionPage();
                break;
            case R.id.rlly_setting_problem:
                startActivity(new Intent(SettingActivity.this, QuestionsActivity.class));
                break;
            case R.id.rlly_setting_about:
                startActivity(WebViewActivity.getInstance(SettingActivity.this,
                        "http://www.shop-service.example/WxO2O/merchant/faq/about_us.html",
                        true,
                        false));
                break;
            case R.id.rlly_setting_psw:
                String permission_code = PreferenceUtil.getPrefString(SettingActivity.this, "user_info_gh",
                        Context.MODE_PRIVATE, "permission", "");
                // The password page opens only when the stored permission string contains "M15";
                // otherwise the click does nothing.
                if (permission_code.contains("M15")) {
                    startActivity(new Intent(SettingActivity.this, ModifyPwdActivity.class));
                }
                break;
            case R.id.rlly_setting_login_out:
                new MManagePresenter().logout(SettingActivity.this);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the notification posted with id 10001 once logout has been handed to the
                // presenter.
                notificationManager.cancel(10001);
                break;
            case R.id.sw_notice:
                // Turning on first sets the push alias from the saved "ids" value when no alias
                // has been set yet, and records that in xg_register_result. Turning off only
                // stores is_notification false and hides the speech row; the alias stays set.
                if(!swNotice.isSelected()) {
                    if (!jpushRegistered) {
                        String ids = PreferenceUtil.getPrefString(SettingActivity.this, "user_info_gh",
                                Context.MODE_PRIVATE, "ids", "");
                        JPushInterface.setAlias(SettingActivity.this, 0, ids);
                        jpushRegistered = true;
                        PreferenceUtil.setPrefBoolean(SettingActivity.this, "user_info_gh",
                                Context.MODE_PRIVATE, "xg_register_result", jpushRegistered);
                        setSwNotice(true);
                    }else {
                        setSwNotice(true);
                    }
                } else {
                    setSwNotice(false);
                }
                break;
            case R.id.printRel:
                Intent intent = new Intent(this, BlueDriveActivity.class);
                startActivity(intent);
                break;
            case R.id.sw_tts:
                // Flips the speech switch and stores its new state as is_tts.
                swTTS.setSelected(!swTTS.isSelected());
                PreferenceUtil.setPrefBoolean(SettingActivity.this, "user_info_gh",
                        Context.MODE_PRIVATE, "is_tts", swTTS.isSelected());
                break;
            default:
                break;
        }
    }


    /**
     * 打开安全中心或应用通知设置页面
     */
    private void getAppDetailSettingIntent(Context context) {
        // Tries the launch intents of two vendor security-center apps in turn. Failing both, it
        // opens the system notification settings for this app on Lollipop and later, or the app
        // details page on KitKat exactly; on older versions it starts nothing.
        Intent localIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            context.startActivity(localIntent);
            return;
        }
        localIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent != null) {
            context.startActivity(localIntent);
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
        }
    }

    /**
     * 跳转小米安全中心权限页面
     */
    private void gotoMiuiPermission() {
        // First step of a chain of vendor permission screens: when a start throws, each step hands
        // over to the next, ending in getAppDetailSettingIntent.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.setComponent(componentName);
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoMeizuPermission();
        }
    }

    private void gotoMeizuPermission() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", "com.kdgh.mpocket");
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoHuaweiPermission();
        }
    }

    /**
     * 华为的权限管理页面
     */
    private void gotoHuaweiPermission() {
        try {
            Intent intent = new Intent();
            // Starts the screen in a new task, since it belongs to another app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            getAppDetailSettingIntent(SettingActivity.this);
        }

    }

    /**
     * Sums the file sizes under path, adds the database image length when isFirst is true, and
     * shows the total formatted to two decimals followed by "M". Any exception is printed and the
     * label keeps its old text.
     */
    public void getFileSize(String path, TextView showFileSizeView, boolean isFirst) {
        File file = new File(path);
        long fileSize = 0;
        try {
            fileSize = CommonUtil.getFileSizes(file);
            if (isFirst) {
                byte[] bytes = dbOperate.readImage();
                if (bytes != null) {
                    fileSize += bytes.length;
                }
            }
            // The formatted size is parsed back into a Double before display; if that parse fails,
            // the catch below leaves the label as it was.
            showFileSizeView.setText(Double.valueOf(CommonUtil.formetFileSize(fileSize, 2)) + "M");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否打开消息通知
     */
    private void setSwNotice(boolean isOK) {
        // Stores the new state as is_notification and shows the speech row only while notices are
        // on.
        swNotice.setSelected(isOK);
        PreferenceUtil.setPrefBoolean(SettingActivity.this, "user_info_gh",
                Context.MODE_PRIVATE, "is_notification", swNotice.isSelected());
        rllyTTS.setVisibility(swNotice.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String deviceName = PreferenceUtil.getPrefString(this, "user_info_gh",
                Context.MODE_PRIVATE, "blue_name_connct_save", null);
        // A saved device name updates the label only while Bluetooth is enabled; with Bluetooth
        // off the previous text stays. With no saved name the label is cleared.
        if (deviceName != null) {
            if (mBluetoothAdapter.isEnabled()) {
                driveText.setText("已连接：" + deviceName);
            }
        } else {
            driveText.setText("");
        }
    }

    private void logOut() {
        // Server logout: a "00" reply clears the stored user data through the presenter and
        // cancels notification 10001; any other code shows the server's msg, and a failure shows
        // the raw response body when there is one.
        showWaitDialog();
        NetApi.logOut(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("logout----" + result);
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("resultCode");
                        if ("00".equals(code)) {
                            MManagePresenter mManagePresenter = new MManagePresenter();
                            mManagePresenter.cleanUserInfo(SettingActivity.this);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(10001);
                        } else {
                            showToast(object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    showToast(new String(responseBody));
                }
            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleResId() {
        return R.string.setting;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
