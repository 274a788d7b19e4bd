package com.zj.mpocket.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.view.WaitDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shared helpers of the screens: toasts, the wait dialog, permissions, screen sizes, keyboard,
 * text checks and formats.
 */
public class CommonUtil {

    private static final String ORANGE = "#FF6A00";
    private static final String RED = "#F4511E";

    private static WaitDialog waitDialog;
    private static Toast lastToast;

    // ---------------- toasts ----------------

    public static void showToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessageLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastMessageCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Dismisses the toast this method showed before, so quick repeats replace each other
     * instead of queueing.
     */
    public static void showToastMessageDiss(Context context, String msg) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    // ---------------- wait dialog ----------------

    /**
     * One wait dialog at a time: a new one replaces the one still showing.
     */
    public static void showWaitDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideWaitDialog();
        waitDialog = DialogHelper.getWaitDialog(activity, message);
        waitDialog.show();
    }

    public static void hideWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
    }

    // ---------------- text ----------------

    /**
     * Null, "", "null" and blank text count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String getDouble2format(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Two decimals of a number given as text; "0.00" when it is empty or not a number.
     */
    public static String getDouble2format(String value) {
        if (isEmpty(value)) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * The first of several comma-separated image URLs, "" when there is none.
     */
    public static String getFirstUrl(String urls) {
        if (isEmpty(urls)) {
            return "";
        }
        return urls.split(",")[0].trim();
    }

    /**
     * The text coloured for Html.fromHtml: cash-back activities (type 8) in red, others orange.
     */
    public static String changeColorByHTML(int type, String text) {
        return colored(type == 8 ? RED : ORANGE, text);
    }

    public static String getOrangeStringByHTML(String text) {
        return colored(ORANGE, text);
    }

    /**
     * A number of the home page, highlighted for Html.fromHtml.
     */
    public static String getHomeColor(String text) {
        return colored(RED, text);
    }

    private static String colored(String color, String text) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * yyyyMMdd as yyyy-MM-dd; other text is returned as it is.
     */
    public static String timeFormat8(String time) {
        if (time == null || time.length() != 8) {
            return time;
        }
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
    }

    /**
     * yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss; other text is returned as it is.
     */
    public static String timeFormat14(String time) {
        if (time == null || time.length() != 14) {
            return time;
        }
        return timeFormat8(time.substring(0, 8)) + " " + time.substring(8, 10) + ":"
                + time.substring(10, 12) + ":" + time.substring(12, 14);
    }

    /**
     * Keeps letters, digits and Chinese characters only (drops emoji and symbols).
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    public static boolean checkEmail(String email) {
        return email != null
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email.trim());
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character resident ID number: 17 digits, a real birth date, and the ISO 7064
     * MOD 11-2 check character (digit or X) at the end.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (!birth.equals(format.format(date)) || date.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * How many random red packets a budget gives: the budget over the mean of the lowest and
     * highest amount, at most maxCount.
     */
    public static int getRedPocketNum(double budget, double min, double max, int maxCount) {
        int count = (int) (budget / ((min + max) / 2));
        return Math.min(count, maxCount);
    }

    // ---------------- screen and keyboard ----------------

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen's width when held upright (the shorter side).
     */
    public static int getScreenPortraitWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------- permissions ----------------

    /**
     * True when the camera and storage may be used; otherwise asks for what is missing with
     * requestCode (the answer arrives in the activity's onRequestPermissionsResult) and gives
     * false.
     */
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        return checkOrRequest(activity, requestCode, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * True when files may be written to storage; otherwise asks for it when context is an
     * activity, and gives false.
     */
    public static boolean isStoragePermission(Context context) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (context instanceof Activity) {
            return checkOrRequest((Activity) context, 1, permissions);
        }
        return missing(context, permissions).isEmpty();
    }

    private static boolean checkOrRequest(Activity activity, int requestCode, String... permissions) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    private static List<String> missing(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing;
    }

    // ---------------- app and device ----------------

    /**
     * Logged in while the token saved at login is there (logging out clears the preferences).
     */
    public static boolean isLogin(Context context) {
        String token = context.getSharedPreferences("user_info_gh", Context.MODE_PRIVATE).getString("token", "");
        return !isEmpty(token);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the main screen (the merchant's home) over the screens above it.
     */
    public static void gotoMainActivity(Context context) {
        Intent intent = new Intent(context, MerchantManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A su binary in one of the usual places.
     */
    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A system built with test keys (a custom or rooted ROM).
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    // ---------------- files ----------------

    /**
     * The size in bytes of a file, or of everything under a folder.
     */
    public static long getFileSizes(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * Bytes as megabytes with the given number of decimals: 1572864 with 2 gives "1.50".
     */
    public static String formetFileSize(long size, int scale) {
        return new BigDecimal(size).divide(new BigDecimal(1024 * 1024), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Deletes a file, or a folder with everything under it.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
