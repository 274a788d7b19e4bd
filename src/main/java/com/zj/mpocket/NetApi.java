package com.zj.mpocket;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zj.mpocket.model.LoanerApplyInfo;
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


    // ---- red packets, member notifications, member service ----


    // ---- member points, points mall, withdrawal ----


    // ---- loans ----

    public static void getLoanList(Context context, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/list"), map, handler);
    }

    public static void isCanLoan(Context context, String loanIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/isCanLoan"), map, handler);
    }

    public static void isCanLoan(Context context, String loanIds, int msgType, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        map.put("msg_type", String.valueOf(msgType));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/isCanLoan"), map, handler);
    }

    public static void getLoanInfo(Context context, String loanIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/info"), map, handler);
    }

    /** A verification code sent by SMS to phone; type names what it is for (B03: loan application). */
    public static void getSMSCode(Context context, String phone, String type, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("phone", phone);
        map.put("type", type);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "sms/getCode"), map, handler);
    }

    /** The payment provider and upload settings of a login account. */
    public static void getPayment(Context context, String account, String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("login_account", account == null ? "" : account);
        if (payment != null) {
            map.put("payment", payment);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/getPayment"), map, handler);
    }

    public static void uploadImage(Context context, File file, AsyncHttpResponseHandler handler) {
        RequestParams params = ApiHttpClient.getParams(params(context));
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            handler.onFailure(0, null, null, e);
            return;
        }
        ApiHttpClient.postImage(context, String.format(ApiHttpClient.API_URL, "upload/image"), params, handler);
    }

    /** The one-page loan application: the applicant, the loan asked for and three photo paths. */
    public static void loanCommit(Context context, String loanIds, String name, String idCard, String phone, String smsCode,
                                  String address, String amount, String limitTime, String use, String idCardFace,
                                  String idCardOpposite, String license, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        map.put("user_name", name);
        map.put("id_card", idCard);
        map.put("phone", phone);
        map.put("sms_code", smsCode);
        map.put("address", address);
        map.put("loan_amt", amount);
        map.put("limit_time", limitTime);
        map.put("loan_use", use);
        map.put("id_card_face_name", idCardFace);
        map.put("id_card_opposite_name", idCardOpposite);
        map.put("buss_license_photo_name", license);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/commit"), map, handler);
    }

    /** One step of the loan application wizard: every field the apply info holds, flow naming the step. */
    public static void loanApply(Context context, LoanerApplyInfo info, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        JSONObject fields = (JSONObject) JSON.toJSON(info);
        fields.remove("loanInfo");
        for (String key : fields.keySet()) {
            map.put(key, fields.getString(key));
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/apply"), map, handler);
    }

    public static void checkIdcade(Context context, String idCard, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("id_card", idCard == null ? "" : idCard);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/checkIdCard"), map, handler);
    }

    public static void getLoanHistory(Context context, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/history"), map, handler);
    }

    /** A loan record as the screens show it: its progress and the lines of its application and review. */
    public static void getLoanHistoryShow(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/historyShow"), map, handler);
    }

    /** A loan record with every field of its application. */
    public static void getLoanHistoryDetail(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/historyDetail"), map, handler);
    }

    /** The SMS code that signs a loan record's contract, sent to the record's phone. */
    public static void getLoanSMSCode(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/contractCode"), map, handler);
    }


    // ---- ordering ----


    // ---- broker screens ----


    // ---- branches and staff ----


    // ---- merchant and store info ----


    // ---- start, login, main screen ----


    // ---- push and JS bridge ----

}
