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

    /** Amount rules (regex per pay channel) handed to the scanner. */
    public static void getRuleCode(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "pay/ruleCode"), params(context), handler);
    }

    /** Charges the customer's payment code (scanned) with money. */
    public static void zj_merchantPay(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("amount", money);
        map.put("authCode", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/micropay"), map, handler);
    }

    /** The state of a gateway order. */
    public static void zj_orderQuery(Context context, String outChannelNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("outChannelNo", outChannelNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/orderQuery"), map, handler);
    }

    /** A pay QR code of payChannel (wxPubQR, alipayQR, unionpayDynamic) for money. */
    public static void zj_qroderUrl(Context context, String payChannel, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("payChannel", payChannel);
        map.put("amount", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/qrOrder"), map, handler);
    }

    public static void getZFB(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        map.put("auth_code", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/micropay"), map, handler);
    }

    public static void getWeiChat(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        map.put("auth_code", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/micropay"), map, handler);
    }

    public static void getWeiChatInfo(Context context, String transactionId, String payId, String micropayId, int num,
                                      AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("transaction_id", transactionId == null ? "" : transactionId);
        map.put("payid", payId);
        map.put("micropayid", micropayId == null ? "" : micropayId);
        map.put("num", String.valueOf(num));
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/micropayQuery"), map, handler);
    }

    public static void getWeixinQrcode(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/qrcode"), map, handler);
    }

    public static void getWeiChatInfoState(Context context, String outTradeNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("out_trade_no", outTradeNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/qrcodeQuery"), map, handler);
    }

    public static void getZhifubaoQrcode(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/qrcode"), map, handler);
    }

    public static void getZhifubaoQuery(Context context, String outTradeNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("out_trade_no", outTradeNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/qrcodeQuery"), map, handler);
    }

    /** The pay state of a transaction (returnCode / returnMessage / data). */
    public static void orderQuery(Context context, String transactionNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("transactionNo", transactionNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "order/query"), map, handler);
    }

    /** One order of the merchant (or of its branch merchantBranchId when given). */
    public static void getOrderDetailForMerch(Context context, String orderId, String merchantBranchId, String orderDate,
                                              AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("order_id", orderId);
        if (merchantBranchId != null) {
            map.put("merchant_branch_id", merchantBranchId);
        }
        if (orderDate != null) {
            map.put("order_date", orderDate);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/detailForMerch"), map, handler);
    }

    /** The shop's payment QR code picture. */
    public static void getQR(Context context, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/qrcode"), params(context), handler);
    }

    /** The areas below areaCode ("1": the provinces). */
    public static void getAddress(Context context, String areaCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("areaCode", areaCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "area/children"), map, handler);
    }

    /** The bound smart devices whose number or type holds keyword (all when empty). */
    public static void getBindTools(Context context, String keyword, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("keyword", keyword);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/list"), map, handler);
    }

    public static void bindTools(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/bind"), map, handler);
    }

    /** Binds device snNo with the address it stands at. */
    public static void bindTools(Context context, String snNo, String province, String city, String district,
                                 String address, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/bind"), map, handler);
    }

    public static void unBindTools(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/unbind"), map, handler);
    }

    /** Whether device snNo is online, and its volume. */
    public static void getdeviceState(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/state"), map, handler);
    }

    public static void changeVol(Context context, String snNo, String volume, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        map.put("volume", volume);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/volume"), map, handler);
    }

    /** Whose payments device snNo announces: one page of the merchant's accounts with their play status. */
    public static void playSettingList(Context context, String snNo, String keyword, int page, int pageSize,
                                       AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/playSettings"), map, handler);
    }

    /** Switches whether device snNo announces the payments of account merchantLoginId. */
    public static void changePlayStatus(Context context, String merchantLoginId, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("merchantLoginId", merchantLoginId);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/playStatus"), map, handler);
    }

    /** Signs in to device snNo. */
    public static void toolsSign(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/sign"), map, handler);
    }

    public static void getSignList(Context context, int pageSize, int pageNumber, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNumber", String.valueOf(pageNumber));
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/signList"), map, handler);
    }

    /** A sign-in and the takings since it. */
    public static void getSignDc(Context context, String snNo, String signId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        map.put("signId", signId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/signDetail"), map, handler);
    }

    /** Checks out of device snNo (ends the open sign-in). */
    public static void toolsAccounts(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/checkout"), map, handler);
    }


    // ---- income and orders ----


    // ---- merchant services ----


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
