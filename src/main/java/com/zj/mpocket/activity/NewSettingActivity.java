/*
 * Drives the settings screen: initViews reads saved preferences from the "user_info_gh" store and
 * the system notification state, then sets up the toggles, version text and cache size, and
 * onClick reacts to each row. The notification toggle is an ImageView whose selected state mirrors
 * the "is_notification" preference. Turning it on while the system blocks notifications sends the
 * user to the app's details settings, and onActivityResult re-syncs from the system on return. The
 * update check asks for storage permission first and continues in onRequestPermissionsResult.
 * onResume refreshes the printer line from the saved Bluetooth device name.
 */
package com.zj.mpocket.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.closeaccount.CloseDetailActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.cache.DBOperate;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PermissionPageUtils;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.UpdateUtil;
import com.zj.mpocket.view.TwoBtnDialog;

import io.rong.pushperm.ResultCallback;
import io.rong.pushperm.RongPushPremissionsCheckHelper;

import java.io.File;

/**
 * 系统设置
 */
public class NewSettingActivity extends BaseActivity {
    @BindView(R.id.checkbox_toggle)
    ImageView noti;
    @BindView(R.id.checkbox_voice_toggle)
    CheckBox voiceNoti;
    @BindView(R.id.tv_version)
    TextView tvVersionName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.driveText)
    TextView driveText;
    @BindView(R.id.rl_bro)
    RelativeLayout rlVoice;
    @BindView(R.id.rl_close_account)
    RelativeLayout rl_close_account;
    /**
     * Absolute path of the app's own "koudai/cache" directory, set in initViews; both the size
     * display and the clear-cache action use it.
     */
    String cachePath;
    /**
     * System-level notification state, captured once in initViews; combined with the preference,
     * it decides the toggle's initial selection.
     */
    boolean notificationsEnabled;
    /**
     * Mirrors the "xg_register_result" preference; it is set to true and written back once
     * notifications are found enabled after returning from settings.
     */
    boolean pushRegistered;
    UpdateUtil updateUtil;
    /**
     * Request code for the trip to the app's system details page, checked in onActivityResult;
     * this is a separate channel from the runtime-permission request codes.
     */
    public static final int REQUEST_PERMISSION = 0;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Request code for the storage permission asked before an update check, matched in
     * onRequestPermissionsResult.
     */
    private static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    DBOperate dbOperate;
    PermissionPageUtils permissionPageUtils;
    /**
     * Set once the push-permission helper reports it is about to show a dialog; from then on, the
     * "no need to set" toast is suppressed for this activity instance.
     */
    boolean permissionDialogShown = false;

    /**
     * Single handler for every bound click: the binding class routes all listed views here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.btn_logout, R.id.checkbox_toggle, R.id.rl_version, R.id.rl_print, R.id.rl_cache, R.id.rl_close_account, R.id.tv_push_size, R.id.checkbox_voice_toggle, R.id.rl_bro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                new MManagePresenter().logout(this);
                // After logging out through the presenter, the status-bar notification posted with
                // id 10001 is removed.
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(10001);
                break;
            case R.id.checkbox_voice_toggle:
                // A CheckBox toggles its own checked state before the click listener runs, so
                // isChecked() already returns the new value being saved.
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_tts", voiceNoti.isChecked());
                break;
            case R.id.tv_push_size:
                // Hands the push-permission check to the helper. Its callbacks only log, except
                // that a dialog sets permissionDialogShown and a failed check can show a toast.
                RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(NewSettingActivity.this, new ResultCallback() {
                    @Override
                    public void onAreadlyOpened(String checkKey) {
                        LogUtil.log("onAreadlyOpened~~" + checkKey);
                    }

                    @Override
                    public boolean onBeforeShowDialog(String checkKey) {

                        LogUtil.log("onBeforeShowDialog~~" + checkKey);
                        permissionDialogShown = true;
                        return false;
                    }

                    @Override
                    public void onGoToSetting(String checkKey) {

                        LogUtil.log("onGoToSetting~~" + checkKey);

                    }

                    @Override
                    public void onFailed(String checkKey, FailedType failedType) {
                        LogUtil.log("onFailed~~" + checkKey + "~~" + failedType);
                        // The toast appears only when no dialog was shown earlier, the key is
                        // "no_clean" and the failure type is NO_SUPPORT; other failures are only
                        // logged.
                        if (!permissionDialogShown && checkKey.equals("no_clean") && FailedType.NO_SUPPORT == failedType) {
                            CommonUtil.showToastMessage(NewSettingActivity.this, "您的手机暂不需要设置");
                        }
                    }
                });
                break;
            case R.id.checkbox_toggle:
                // The ImageView's selected state is the toggle. Going from off to on: if the
                // system allows notifications, only the preference and the UI change; if it blocks
                // them, the user is sent to settings and nothing is saved before onActivityResult.
                // Going from on to off only clears the preference and hides the voice row; the
                // system setting is left as it is.
                if (!noti.isSelected()) {
                    boolean isOpened = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
                    if (!isOpened) {
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package" URI carrying this app's package name makes the
                        // details-settings intent open this app's own page.
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        localIntent.setData(uri);
                        // On return, onActivityResult re-reads the system setting and ignores
                        // resultCode.
                        startActivityForResult(localIntent, REQUEST_PERMISSION);    //此为设置完成后返回到获取界面
                    } else {
                        PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
                        noti.setSelected(true);
                        rlVoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", false);
                    noti.setSelected(false);
                    rlVoice.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_print:
                startActivity(new Intent(this, BlueDriveActivity.class));
                break;
            case R.id.rl_version: // 检查更新
                // is_first_click is cleared on the tap and set back by UpdateUtil once the check has
                // its answer (or when the storage permission is refused), so taps while a check runs
                // start no second one.
                boolean first_click = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_first_click", true);
                if (first_click) {
                    PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_first_click", false);
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        updateUtil.checkUpdate();
                    }
                }
                break;
            case R.id.rl_cache: {
                // Confirmation dialog; the cache is only touched inside the confirm button's
                // listener.
                TwoBtnDialog.createTwoBtnHasTitleDialog(NewSettingActivity.this, "确定", "取消", "是否确定清除缓存？", "清除缓存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears both parts counted in the displayed size: the files under
                        // cachePath and the image stored in the database.
                        CommonUtil.deleteFile(new File(cachePath));
                        dbOperate.deleteImage();
                        // A Handler created here on the main thread runs the refresh on the UI
                        // thread 500 ms later. It passes false, so the just-deleted database image
                        // is not read again.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getFileSize(cachePath, tvFileSize, false);
                            }
                        }, 500);
                    }
                }).show();
            }
            break;
            case R.id.rl_close_account: {
                startActivity(new Intent(NewSettingActivity.this, CloseDetailActivity.class));
            }
            break;
        }
    }

    @Override
    protected void initViews() {
        int role_id = PreferenceUtil.getPrefInt(this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
        // Only role 1 makes the close-account row visible; any other value, including the -1
        // default, leaves the row as the layout sets it.
        if (role_id == 1) {
            rl_close_account.setVisibility(View.VISIBLE);
        }
        notificationsEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        permissionPageUtils = new PermissionPageUtils(this);
        cachePath = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "koudai/cache").getAbsolutePath();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean is_notification = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
        pushRegistered = PreferenceUtil.getPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "xg_register_result", false);
        boolean isRemoteSpeak = PreferenceUtil.getPrefBoolean(NewSettingActivity.this, "user_info_gh", Context.MODE_PRIVATE, "is_tts", true);
        // The toggle is on only when the system allows notifications and the preference (default
        // true) agrees. For example, system off with the preference true gives an unselected
        // toggle and a hidden voice row.
        noti.setSelected(notificationsEnabled && is_notification);
        rlVoice.setVisibility(noti.isSelected() ? View.VISIBLE : View.GONE);
        voiceNoti.setChecked(isRemoteSpeak);
        tvVersionName.setText(CommonUtil.getVersionName(this));
        // dbOperate must be assigned before getFileSize(…, true) below, which reads the database
        // image through it.
        dbOperate = new DBOperate(this);
        getFileSize(cachePath, tvFileSize, true);
        updateUtil = new UpdateUtil(this, false, true);
    }

    /**
     * Shows the cache size. It takes the size from CommonUtil.getFileSizes for path, adds the byte
     * length of the database image when setImage is true and an image exists, and formats the
     * total to two decimals with an "M" suffix. Any exception is printed, and the view keeps its
     * previous text.
     */
    public void getFileSize(String path, TextView view, boolean setImage) {
        File file = new File(path);
        try {
            long cachesize = CommonUtil.getFileSizes(file);
            if (setImage) {
                byte[] bytes = dbOperate.readImage();
                if (bytes != null) {
                    cachesize += bytes.length;
                }
            }
            view.setText(CommonUtil.formetFileSize(cachesize, 2) + "M");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected int getTitleResId() {
        return R.string.system_setting;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the printer page started from
        // rl_print, so the line follows the currently saved device name; null means no name is
        // saved.
        String deviceName = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "blue_name_connct_save", null);
        // When a device name is saved but Bluetooth is off, the text is left as it was.
        if (deviceName != null) {
            if (bluetoothAdapter.isEnabled()) {
                driveText.setText("已连接：" + deviceName);
            }
        } else {
            driveText.setText("");
        }
    }

    /**
     * Handles the return from the app details page opened by the notification toggle; the toggle
     * follows the system state. When notifications are enabled, the JPush alias is set with
     * sequence 0 from the saved "ids" value (an empty string if missing), and both the
     * registration flag and "is_notification" are stored as true. When they are disabled,
     * "is_notification" is stored as false and the voice row is hidden.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            boolean enabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            noti.setSelected(enabled);
            rlVoice.setVisibility(noti.isSelected() ? View.VISIBLE : View.GONE);
            if (noti.isSelected()) {
                pushRegistered = true;
                String ids = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "ids", "");
                JPushInterface.setAlias(this, 0, ids); // 设置别名
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "xg_register_result", pushRegistered);
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
                rlVoice.setVisibility(View.VISIBLE);
            } else {
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", false);
                rlVoice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes the permission flows. grantResults can be empty if the request was interrupted,
     * hence the length check before reading index 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 已获取权限
                // Storage permission was granted, so the update check deferred in onClick runs
                // now.
                updateUtil.checkUpdate();
            } else {        //未获取到权限
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_first_click", true); // no check runs: the next tap asks again
                showMessage("权限被拒绝了,将影响应用的正常使用");
            }
        } else if (requestCode == 10) {
            // For request code 10, the toggle and "is_notification" follow the grant result. A
            // denial also hides the voice row and shows a message, while a grant leaves the voice
            // row's visibility unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                noti.setSelected(true);
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true);

            } else {
                noti.setSelected(false);
                PreferenceUtil.setPrefBoolean(this, "user_info_gh", Context.MODE_PRIVATE, "is_notification", false);
                rlVoice.setVisibility(View.GONE);
                showMessage("权限被拒绝了,将影响应用的正常使用");
            }
        }
    }
}
