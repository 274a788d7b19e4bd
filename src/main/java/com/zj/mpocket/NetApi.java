package com.zj.mpocket;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.model.HBModel;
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

    /** The member service state (trial, paid, ended), the member totals and the red-packet settings. */
    public static void getMemberOpenInfo(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberOpenInfo"), params(context), handler);
    }

    /** Whether a return, share or notice red packet may be added now ("00" each). */
    public static void canAddActivity(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/canAddActivity"), params(context), handler);
    }

    /** activityType and status: comma-separated codes (7,8 red packets, 6 notifications). */
    public static void getPocketActivityList(Context context, String activityType, String status, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_type", activityType);
        map.put("status", status);
        map.put("page_no", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/getPocketActivityList"), map, handler);
    }

    public static void addPocketActivity(Context context, HBModel model, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_type", String.valueOf(model.getActivity_type()));
        map.put("pocket_type", String.valueOf(model.getPocket_type()));
        map.put("acitvity_name", model.getAcitvity_name());
        map.put("begin_time", model.getBegin_time());
        map.put("end_time", model.getEnd_time());
        map.put("receive_condition", model.getReceive_condition());
        map.put("use_condition", model.getUse_condition());
        map.put("effective_type", String.valueOf(model.getEffective_type()));
        map.put("valid_day", model.getValid_day());
        map.put("total_budget", model.getTotal_budget());
        map.put("min_amount", model.getMin_amount());
        map.put("max_amount", model.getMax_amount());
        map.put("regular_amount", model.getRegular_amount());
        map.put("pocket_num", model.getPocket_num());
        map.put("notify_member_num", model.getNotify_member_num());
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/addPocketActivity"), map, handler);
    }

    public static void pocketActivityDelete(Context context, String activityIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_ids", activityIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/pocketActivityDelete"), map, handler);
    }

    /** Red-packet cases of shops whose spending runs from minPrice to maxPrice. */
    public static void getPocketCaseList(Context context, String minPrice, String maxPrice, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("min_price", minPrice);
        map.put("max_price", maxPrice);
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/getPocketCaseList"), map, handler);
    }

    /** sortField: last_time, to_store_num or total_amount; sortOrder: desc or asc. */
    public static void getMemberUserList(Context context, String sortField, String sortOrder, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("sort_field", sortField);
        map.put("sort_order", sortOrder);
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberUserList"), map, handler);
    }

    public static void getMemberPackageList(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberPackageList"), params(context), handler);
    }

    public static void getMemberOpenRecordList(Context context, int pageIndex, int type, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("page_index", String.valueOf(pageIndex));
        map.put("type", String.valueOf(type));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberOpenRecordList"), map, handler);
    }


    // ---- member points, points mall, withdrawal ----


    // ---- loans ----


    // ---- ordering ----


    // ---- broker screens ----


    // ---- branches and staff ----


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
