/*
 * Checks the backend for a newer build and offers it. checkUpdate sends the installed version
 * code. The response handler compares the server's version_code with the installed one. It then
 * either opens the update dialog, whose button hands the URL to openDownLoadService, or reports
 * the outcome through showResult, which stays silent unless isShowResult was set. The dialog is
 * kept in updateDialog so that unbindService can close it when the screen goes away.
 */
package com.zj.mpocket.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.view.OneBtnDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

import cz.msebera.android.httpclient.Header;

/**
 * Asks the backend for the newest app version ("appVersion": resultCode, msg and data with
 * version_code, version_name, size, content, url) and offers to download it when it is newer
 * than the installed one.
 */
public class UpdateUtil {

    private final Context context;
    /** Shows a wait dialog while asking. */
    private final boolean isShowWait;
    /** Also says so when there is nothing new or the check failed (the settings' check). */
    private final boolean isShowResult;
    /**
     * Set by showUpdateDialog and cleared by unbindService; null while no offer has been made.
     */
    private Dialog updateDialog;

    /**
     * Result toasts are off here, so apart from the wait dialog only a newer version shows
     * anything.
     */
    public UpdateUtil(Context context, boolean isShowWait) {
        this(context, isShowWait, false);
    }

    public UpdateUtil(Context context, boolean isShowWait, boolean isShowResult) {
        this.context = context;
        this.isShowWait = isShowWait;
        this.isShowResult = isShowResult;
    }

    public void checkUpdate() {
        // The wait dialog needs an Activity; with any other context the check runs without it.
        if (isShowWait && context instanceof Activity) {
            CommonUtil.showWaitDialog((Activity) context, "正在检查新版本...");
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("client_type", "android");
        map.put("version_code", String.valueOf(getVersionCode()));
        ApiHttpClient.get(String.format(ApiHttpClient.API_URL, "appVersion"), map, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (isShowWait) {
                    CommonUtil.hideWaitDialog();
                }
                // Once the Activity is finishing, no dialog or toast is shown; a null body is also
                // dropped silently.
                if (isGone() || responseBody == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(new String(responseBody));
                    // Any resultCode other than "00" counts as a failure, reported with the
                    // server's msg when it sends one.
                    if (!"00".equals(object.getString("resultCode"))) {
                        showResult(object.optString("msg", "检查更新失败"));
                        return;
                    }
                    JSONObject data = object.getJSONObject("data");
                    // version_code arrives as text. For example, "12" against an installed 11
                    // opens the dialog, while "11" or lower reports that the app is current. Text
                    // that is not a number lands in the catch below.
                    if (Integer.parseInt(data.getString("version_code")) > getVersionCode()) {
                        showUpdateDialog(data.getString("version_name"), data.optString("size"),
                                data.optString("content"), data.getString("url"));
                    } else {
                        showResult("当前已是最新版本");
                    }
                } catch (JSONException | NumberFormatException e) {
                    showResult("检查更新失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (isShowWait) {
                    CommonUtil.hideWaitDialog();
                }
                if (!isGone()) {
                    showResult("检查更新失败，请检查网络");
                }
            }

            // Runs after either onSuccess or onFailure, so the flag is written whatever the
            // outcome.
            @Override
            public void onFinish() {
                // the check has its answer: the settings' next tap checks again
                PreferenceUtil.setPrefBoolean(context, "user_info_gh", Context.MODE_PRIVATE, "is_first_click", true);
            }
        });
    }

    private void showUpdateDialog(String version, String size, String content, final String url) {
        updateDialog = OneBtnDialog.createUpdateDialog(context, version, size, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownLoadService(context, url);
            }
        });
        updateDialog.show();
    }

    private void showResult(String msg) {
        if (isShowResult) {
            CommonUtil.showToastMessage(context, msg);
        }
    }

    /**
     * Only an Activity context can be gone; with any other context this is always false and the
     * callbacks go ahead.
     */
    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Installed versionCode, or 0 if the package cannot be found, which makes any positive server
     * code look newer.
     */
    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Lets go of the screen when it closes: the update offer still showing is closed.
     */
    public void unbindService(Context context) {
        // Only a showing dialog is dismissed, but the reference is dropped either way, so a second
        // call does nothing.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
    }

    /**
     * Downloads an app package with the system's download manager into Downloads; its
     * notification opens the package to install it when done.
     */
    public static void openDownLoadService(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved file is named after the URL's last path segment; a URL ending in /app.apk
        // saves Downloads/app.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        CommonUtil.showToastMessage(context, "正在下载，完成后点击通知安装");
    }
}
