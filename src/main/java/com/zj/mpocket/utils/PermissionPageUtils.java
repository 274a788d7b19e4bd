package com.zj.mpocket.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user grants the app its permissions.
 */
public class PermissionPageUtils {

    private final Activity activity;

    public PermissionPageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The phone maker's own permission manager where it has one (Xiaomi, Huawei, Meizu),
     * otherwise the app's system settings page.
     */
    public void jumpPermissionPage() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String packageName = activity.getPackageName();
        Intent intent = null;
        if (manufacturer.contains("xiaomi")) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", packageName);
        } else if (manufacturer.contains("huawei")) {
            intent = new Intent().putExtra("packageName", packageName).setComponent(new ComponentName(
                    "com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (manufacturer.contains("meizu")) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", packageName);
        }
        if (intent == null) {
            goIntentSetting();
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            goIntentSetting();
        }
    }

    /**
     * The app's page in the system settings.
     */
    public void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
