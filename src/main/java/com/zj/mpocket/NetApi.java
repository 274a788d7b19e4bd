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

    /** The stores whose name holds keyword (the logged-in one left out); mcList by page from 1. */
    public static void searchMerchant(Context context, int pageIndex, int pageSize, String keyword, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("keyword", keyword);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/searchMerchant"), map, handler);
    }

    /** Applies to bind the logged-in store as a branch of the head store headIds. */
    public static void merchantBranchApply(Context context, String headIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("head_ids", headIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/apply"), map, handler);
    }

    /**
     * Bindings, merList by page from 1: type 1 those of my branches (I am the head store), type 2 my
     * applications to head stores; status null for all, else one state (0 bound, 1 deleted, 2
     * waiting, 3 refused).
     */
    public static void getBranchList(Context context, String status, int type, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        if (status != null) {
            map.put("status", status);
        }
        map.put("type", String.valueOf(type));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/list"), map, handler);
    }

    /** The branch withdraws its waiting application ids. */
    public static void merchantBranchCancel(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("branch_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/cancel"), map, handler);
    }

    /** The head store decides application ids: state 0 agrees, 3 refuses. */
    public static void merchantBranchReview(Context context, String ids, int state, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("branch_ids", ids);
        map.put("status", String.valueOf(state));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/review"), map, handler);
    }

    /** The head store unbinds the branch of binding ids. */
    public static void deleteBranch(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("branch_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/delete"), map, handler);
    }

    /** The head store's and its branches' totals for settleDate (yyyyMMdd): sum_amout, todaySum, merCount. */
    public static void getBranchIncome(Context context, String settleDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("settle_date", settleDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/income"), map, handler);
    }

    /** Each store's income for settleDate (yyyyMMdd), the head store first; merList by page from 1. */
    public static void getBranchIncomeList(Context context, int pageIndex, int pageSize, String settleDate, AsyncHttpResponseHandler handler) {
        searchBranch(context, pageIndex, pageSize, settleDate, null, handler);
    }

    /** Like getBranchIncomeList, only the stores whose name holds keyword. */
    public static void searchBranch(Context context, int pageIndex, int pageSize, String settleDate, String keyword, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("settle_date", settleDate);
        if (keyword != null) {
            map.put("keyword", keyword);
        }
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/incomeList"), map, handler);
    }

    /** The staff accounts of the store, merList by page from 1; role -1 for all roles. */
    public static void getMcerchAccountList(Context context, int pageIndex, int pageSize, int role, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("role", String.valueOf(role));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/list"), map, handler);
    }

    /** The roles a staff account may have: roleList of role_name, role_num. */
    public static void getMerchantRoleList(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/roles"), params(context), handler);
    }

    /** Adds a staff account; an empty password lets the server make one. loginInfo gives its login. */
    public static void reqAddBranch(Context context, String username, String phone, String password, int role, String canRefund, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("username", username);
        map.put("phone", phone);
        map.put("password", encrypt(password));
        map.put("role", String.valueOf(role));
        map.put("canRefund", canRefund);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/add"), map, handler);
    }

    /** Changes staff account ids; loginInfo gives the account as it is now. */
    public static void getReviseRole(Context context, String ids, String username, String phone, String role, String canRefund, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("account_ids", ids);
        map.put("username", username);
        map.put("phone", phone);
        map.put("role", role);
        map.put("canRefund", canRefund);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/update"), map, handler);
    }

    public static void reqDeleteBranch(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("account_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/delete"), map, handler);
    }

    /** Gives staff account ids a new password; loginInfo gives login_account and login_password. */
    public static void resetBranchPassword(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("account_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/resetPwd"), map, handler);
    }

    /** The store's account managers: data, a list of nickname, phone, picture. */
    public static void getStoreChecker(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/storeChecker"), params(context), handler);
    }


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
