package com.zj.mpocket;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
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

    /** My feedback, one page (reply AES-encrypted). */
    public static void getSuggestionListNew(Context context, int pageNumber, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/list"), map, handler);
    }

    /** New feedback: its text, contact and comma-separated picture paths. */
    public static void getSuggestionUpload(Context context, String content, String contact, String picturePath, String suggestionsId, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/add"), suggestion(context, content, contact, picturePath, suggestionsId), handler);
    }

    /** A further message on the feedback suggestionsId. */
    public static void sumbitSuggestionNew(Context context, String content, String contact, String picturePath, String suggestionsId, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/reply"), suggestion(context, content, contact, picturePath, suggestionsId), handler);
    }

    private static TreeMap<String, String> suggestion(Context context, String content, String contact, String picturePath, String suggestionsId) {
        TreeMap<String, String> map = params(context);
        map.put("content", content);
        map.put("contact", contact);
        map.put("picturePath", picturePath);
        if (suggestionsId != null) {
            map.put("suggestionsId", suggestionsId);
        }
        return map;
    }

    public static void uploadSuggestionImage(Context context, File file, AsyncHttpResponseHandler handler) {
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "suggestion/uploadImage"), image(context, file, null), handler);
    }

    /** One feedback with a page of its replies (reply AES-encrypted). */
    public static void getSuggestionInfoNew(Context context, int pageNumber, int pageSize, String suggestionsId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("suggestionsId", suggestionsId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/detail"), map, handler);
    }

    /** Marks a pushed message read. */
    public static void readMessageAll(Context context, String msgPushRecordId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("msg_push_record_id", msgPushRecordId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "message/read"), map, handler);
    }

    /** Hot questions and the question categories. */
    public static void allQuestions(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "question/all"), params(context), handler);
    }

    /** Risk appeal (card limit) with its reason. */
    public static void getfkApply(Context context, String reason, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("reason", reason);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "risk/appeal"), map, handler);
    }

    public static void getfkStatus(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "risk/appealStatus"), params(context), handler);
    }

    public static void getOfficialActivityList(Context context, int page, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/officialList"), map, handler);
    }

    /** Login to the points mall (Youzan) with the merchant's phone. */
    public static void getYzLogin(Context context, String phone, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("phone", phone == null ? "" : phone);
        ApiHttpClient.post(String.format(ApiHttpClient.YZ_URL, "login"), map, handler);
    }

    public static void getActivityDetail(Context context, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/detail"), map, handler);
    }

    public static void joinActivity(Context context, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/join"), map, handler);
    }

    /** The merchant's application (poster) for an official activity, or null. */
    public static void queryOfficialActivity(Context context, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/queryApply"), map, handler);
    }

    public static void applyOfficialActivity(Context context, String imgUrl, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("img_url", imgUrl);
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/apply"), map, handler);
    }

    /** The payment platform of a login account and its upload settings. */
    public static void getPayment(Context context, String account, String merchantNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("login_account", account == null ? "" : account);
        if (merchantNo != null) {
            map.put("merchant_no", merchantNo);
        }
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "merchant/payment"), map, handler);
    }

    /** A picture of type (e.g. "B04", activity poster) for the merchant. */
    public static void uploadImageForUploadPoster(Context context, File file, String type, AsyncHttpResponseHandler handler) {
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "image/upload"), image(context, file, type), handler);
    }

    /** The special rates the merchant may apply for. */
    public static void getRateList(Context context, int pageNumber, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/list"), map, handler);
    }

    /** What applying for the special rate specialId asks for. */
    public static void specialRate(Context context, String specialId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("specialId", specialId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/info"), map, handler);
    }

    /** The merchant's application for specialId, or the application id. */
    public static void queryRateApplication(Context context, String specialId, String id, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("specialId", specialId);
        map.put("id", id);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/query"), map, handler);
    }

    /** The areas under areaCode ("1": the provinces). */
    public static void getAddress(Context context, String areaCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("areaCode", areaCode);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "area/list"), map, handler);
    }

    public static void uploadImageRate(Context context, File file, AsyncHttpResponseHandler handler) {
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "specialRate/uploadImage"), image(context, file, null), handler);
    }

    /** The application form, as JSON. */
    public static void upRateInfo(Context context, String json, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("data", json);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/apply"), map, handler);
    }

    private static RequestParams image(Context context, File file, String type) {
        RequestParams params = ApiHttpClient.getParams(params(context));
        if (type != null) {
            params.put("type", type);
        }
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return params;
    }



    // ---- red packets, member notifications, member service ----


    // ---- member points, points mall, withdrawal ----


    // ---- loans ----


    // ---- ordering ----


    // ---- broker screens ----


    // ---- branches and staff ----


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
