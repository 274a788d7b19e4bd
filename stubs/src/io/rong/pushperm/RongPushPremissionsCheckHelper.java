/*
 * Stand-in for RongCloud's push-permission helper (io.rong.pushperm), which no registry serves.
 * It makes one check, "no_clean": may the app keep running in the background (is it exempt from
 * battery optimisation)? Already exempt: onAreadlyOpened. Android before 6.0, or no settings page
 * for it on this device: onFailed(NO_SUPPORT). Otherwise a dialog offers the settings page
 * (onBeforeShowDialog first; onGoToSetting when the user accepts).
 */
package io.rong.pushperm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class RongPushPremissionsCheckHelper {
    private static final String NO_CLEAN = "no_clean";

    public static void checkPermissionsAndShowDialog(final Activity activity, final ResultCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onFailed(NO_CLEAN, ResultCallback.FailedType.NO_SUPPORT);
            return;
        }
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (power.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            callback.onAreadlyOpened(NO_CLEAN);
            return;
        }
        final Intent settings = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (settings.resolveActivity(activity.getPackageManager()) == null) {
            callback.onFailed(NO_CLEAN, ResultCallback.FailedType.NO_SUPPORT);
            return;
        }
        if (callback.onBeforeShowDialog(NO_CLEAN)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("后台运行")
                .setMessage("为了及时收到推送消息，请在设置中允许本应用在后台运行（不进行电池优化）。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onGoToSetting(NO_CLEAN);
                        activity.startActivity(settings);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
