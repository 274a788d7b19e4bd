package com.zj.mpocket;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.TreeMap;

/**
 * The backend's endpoints, one static method each, in the form its callers use. Each builds its
 * parameters and sends them through ApiHttpClient with one of its URL templates.
 */
public class NetApi {

    private NetApi() {
    }

    /** The logged-in merchant's identity (saved at login) that most requests carry. */
    private static TreeMap<String, String> params(Context context) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("merchant_id", pref(context, "merchant_id"));
        map.put("ids", pref(context, "ids"));
        map.put("token", pref(context, "token"));
        return map;
    }

    private static String pref(Context context, String key) {
        String value = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, key, "");
        return value == null ? "" : value;
    }

    /** Passwords travel AES-encrypted with the login key. */
    private static String encrypt(String password) {
        try {
            return EncryptUtils.encryptByAes(password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- app core ----

    public static void updatePwd(Context context, String oldPwd, String newPwd, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("old_pwd", encrypt(oldPwd));
        map.put("new_pwd", encrypt(newPwd));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/updatePwd"), map, handler);
    }

    // ---- collect money, receipts, devices ----


    // ---- income and orders ----


    // ---- merchant services ----


    // ---- red packets, member notifications, member service ----


    // ---- member points, points mall, withdrawal ----

    /** The change balance, the bank card it goes to, the fee rate and the least amount; merchantID "" is the logged-in one. */
    public static void getIncomeInfo(Context context, String merchantID, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        if (merchantID != null && !merchantID.isEmpty()) {
            map.put("merchant_id", merchantID);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/getIncomeInfo"), map, handler);
    }

    public static void exchangeApply(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("exchangeamt", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/exchangeApply"), map, handler);
    }

    /** Withdrawals, newest first; pageIndex from 1. */
    public static void exchangeList(Context context, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/exchangeList"), map, handler);
    }

    /** Red packages the merchant received, newest first; pageIndex from 1. */
    public static void getRedPackageList(Context context, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/redPackageList"), map, handler);
    }


    // ---- loans ----


    // ---- ordering ----


    // ---- broker screens ----


    // ---- branches and staff ----


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
