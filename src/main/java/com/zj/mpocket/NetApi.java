/*
 * Turns each backend operation into one static call. Each call starts from the logged-in
 * merchant's identity read from preferences, adds the operation's own keys, and hands the map, a
 * formatted URL and the caller's handler to ApiHttpClient. Replies reach callers through their
 * handler, except in resellerLogin, which handles its own reply and keeps the result in
 * preferences for resellerIsLogin and getResellerInfo. Passwords pass through encrypt first, and
 * files go through image or uploadImage as multipart parameters. Each request rebuilds its map, so
 * values saved by a new login apply to the next call.
 */
package com.zj.mpocket;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.RMerchantModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.EncryptUtils;
import com.zj.mpocket.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.TreeMap;

/**
 * The backend's endpoints, one static method each, in the form its callers use. Each builds its
 * parameters and sends them through ApiHttpClient with one of its URL templates.
 */
public class NetApi {

    /**
     * Private, so the class is used only through its static methods.
     */
    private NetApi() {
    }

    /** The logged-in merchant's identity (saved at login) that most requests carry. */
    private static TreeMap<String, String> params(Context context) {
        // A new TreeMap on every call keeps one request's extra keys out of the next. It also
        // sorts keys in String order, so ids, merchant_id and token always come out in that order.
        TreeMap<String, String> map = new TreeMap<>();
        // All three values are read from preferences on every call, so a fresh login applies
        // without restarting; pref turns a value that was never saved into an empty string.
        map.put("merchant_id", pref(context, "merchant_id"));
        map.put("ids", pref(context, "ids"));
        map.put("token", pref(context, "token"));
        return map;
    }

    private static String pref(Context context, String key) {
        // Reads the shared file user_info_gh in private mode, with an empty string as the default
        // for a missing key.
        String value = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, key, "");
        // A null from the preference helper becomes an empty string, so no identity value put by
        // params is null.
        return value == null ? "" : value;
    }

    /** Passwords travel AES-encrypted with the login key. */
    private static String encrypt(String password) {
        try {
            // Any exception from the AES helper is rethrown unchecked on the calling thread. The
            // endpoint method fails before ApiHttpClient is reached, and its handler is never
            // called.
            return EncryptUtils.encryptByAes(password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- app core ----

    public static void updatePwd(Context context, String oldPwd, String newPwd, AsyncHttpResponseHandler handler) {
        // Both passwords are encrypted before anything is sent; if either fails, encrypt throws
        // and no request goes out.
        TreeMap<String, String> map = params(context);
        map.put("old_pwd", encrypt(oldPwd));
        map.put("new_pwd", encrypt(newPwd));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/updatePwd"), map, handler);
    }

    // ---- collect money, receipts, devices ----

    /** Amount rules (regex per pay channel) handed to the scanner. */
    public static void getRuleCode(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys; the rules arrive in the handler's response.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "pay/ruleCode"), params(context), handler);
    }

    /** Charges the customer's payment code (scanned) with money. */
    public static void zj_merchantPay(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        // The newer gateway on PAY_NEW_URL takes amount and authCode in camel case, unlike getZFB
        // and getWeiChat, which send total_fee and auth_code to PAY_URL. money is sent as the
        // caller's string, unformatted.
        TreeMap<String, String> map = params(context);
        map.put("amount", money);
        map.put("authCode", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/micropay"), map, handler);
    }

    /** The state of a gateway order. */
    public static void zj_orderQuery(Context context, String outChannelNo, AsyncHttpResponseHandler handler) {
        // Looks an order up by outChannelNo on PAY_NEW_URL; orderQuery below asks PAY_URL by
        // transactionNo instead.
        TreeMap<String, String> map = params(context);
        map.put("outChannelNo", outChannelNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/orderQuery"), map, handler);
    }

    /** A pay QR code of payChannel (wxPubQR, alipayQR, unionpayDynamic) for money. */
    public static void zj_qroderUrl(Context context, String payChannel, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // payChannel is sent as given, with no check here against the three names the comment
        // lists.
        map.put("payChannel", payChannel);
        map.put("amount", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_NEW_URL, "gateway/pay/qrOrder"), map, handler);
    }

    /**
     * Alipay scan-to-pay on the older PAY_URL host. It sends the same keys as getWeiChat; only the
     * path differs.
     */
    public static void getZFB(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        map.put("auth_code", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/micropay"), map, handler);
    }

    /**
     * WeChat scan-to-pay, with the same total_fee and auth_code keys as getZFB.
     */
    public static void getWeiChat(Context context, String money, String authCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        map.put("auth_code", authCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/micropay"), map, handler);
    }

    public static void getWeiChatInfo(Context context, String transactionId, String payId, String micropayId, int num,
                                      AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Null transaction and micropay ids become empty strings, so those keys are always
        // present, while payid is passed as is; num goes as text, 3 becoming "3".
        map.put("transaction_id", transactionId == null ? "" : transactionId);
        map.put("payid", payId);
        map.put("micropayid", micropayId == null ? "" : micropayId);
        map.put("num", String.valueOf(num));
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/micropayQuery"), map, handler);
    }

    /**
     * Starts a WeChat QR order on wxpay/qrcode; its query path, wxpay/qrcodeQuery, is the one
     * getWeiChatInfoState posts to.
     */
    public static void getWeixinQrcode(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/qrcode"), map, handler);
    }

    /**
     * Queries by out_trade_no alone on top of the identity keys.
     */
    public static void getWeiChatInfoState(Context context, String outTradeNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("out_trade_no", outTradeNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "wxpay/qrcodeQuery"), map, handler);
    }

    /**
     * The Alipay counterpart of getWeixinQrcode, with the same total_fee key and the alipay prefix
     * in the path.
     */
    public static void getZhifubaoQrcode(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("total_fee", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/qrcode"), map, handler);
    }

    /**
     * Posts to alipay/qrcodeQuery, the query path paired with alipay/qrcode above.
     */
    public static void getZhifubaoQuery(Context context, String outTradeNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("out_trade_no", outTradeNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "alipay/qrcodeQuery"), map, handler);
    }

    /** The pay state of a transaction (returnCode / returnMessage / data). */
    public static void orderQuery(Context context, String transactionNo, AsyncHttpResponseHandler handler) {
        // Posts to order/query on PAY_URL, a different host template from zj_orderQuery's
        // PAY_NEW_URL.
        TreeMap<String, String> map = params(context);
        map.put("transactionNo", transactionNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "order/query"), map, handler);
    }


    /** The shop's payment QR code picture. */
    public static void getQR(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys; the QR picture comes back in the response.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/qrcode"), params(context), handler);
    }

    /** The areas below areaCode ("1": the provinces). */
    public static void getAddress(Context context, String areaCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // areaCode is sent as given, so one call returns one level of areas below it.
        map.put("areaCode", areaCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "area/children"), map, handler);
    }

    /** The bound smart devices whose number or type holds keyword (all when empty). */
    public static void getBindTools(Context context, String keyword, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // keyword goes into the map as given, a null included. The TOOLS_URL template serves every
        // device call in this group.
        map.put("keyword", keyword);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/list"), map, handler);
    }

    /**
     * The short form binds by serial number alone. The overload below posts to the same tools/bind
     * path with province, city, district and address added.
     */
    public static void bindTools(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/bind"), map, handler);
    }

    /** Binds device snNo with the address it stands at. */
    public static void bindTools(Context context, String snNo, String province, String city, String district,
                                 String address, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The four address parts are put as given, a null included, beside snNo.
        map.put("snNo", snNo);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/bind"), map, handler);
    }

    public static void unBindTools(Context context, String snNo, AsyncHttpResponseHandler handler) {
        // Unbinds by serial number only; unlike binding, no address is sent.
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/unbind"), map, handler);
    }

    /** Whether device snNo is online, and its volume. */
    public static void getdeviceState(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Reads a device's state by snNo; changeVol below sets the volume it reports.
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/state"), map, handler);
    }

    public static void changeVol(Context context, String snNo, String volume, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("snNo", snNo);
        // volume travels as the caller's string, with no range check here.
        map.put("volume", volume);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/volume"), map, handler);
    }

    /** Whose payments device snNo announces: one page of the merchant's accounts with their play status. */
    public static void playSettingList(Context context, String snNo, String keyword, int page, int pageSize,
                                       AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // page and pageSize are stringified, so page 2 of 20 sends "2" and "20"; keyword is put
        // even when empty.
        map.put("snNo", snNo);
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/playSettings"), map, handler);
    }

    /** Switches whether device snNo announces the payments of account merchantLoginId. */
    public static void changePlayStatus(Context context, String merchantLoginId, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The two ids are the only keys added; which account and which device are both named in
        // this one request.
        map.put("merchantLoginId", merchantLoginId);
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/playStatus"), map, handler);
    }

    /** Signs in to device snNo. */
    public static void toolsSign(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Starts a sign-in on device snNo; toolsAccounts ends it, and getSignDc reads one back by
        // signId.
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/sign"), map, handler);
    }

    /**
     * The parameters come as pageSize then pageNumber, the reverse of most list calls here. Both
     * are int, so a swapped call still compiles and asks for the wrong page.
     */
    public static void getSignList(Context context, int pageSize, int pageNumber, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNumber", String.valueOf(pageNumber));
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/signList"), map, handler);
    }

    /** A sign-in and the takings since it. */
    public static void getSignDc(Context context, String snNo, String signId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both snNo and signId are sent, so a sign-in is looked up together with its device.
        map.put("snNo", snNo);
        map.put("signId", signId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/signDetail"), map, handler);
    }

    /** Checks out of device snNo (ends the open sign-in). */
    public static void toolsAccounts(Context context, String snNo, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Posts to tools/checkout with snNo only; no sign-in id is needed to end the open one.
        map.put("snNo", snNo);
        ApiHttpClient.post(context, String.format(ApiHttpClient.TOOLS_URL, "tools/checkout"), map, handler);
    }


    // ---- income and orders ----

    /** Daily income rows (settleList) of the merchant, or of a branch when merchantBranchId is set. */
    public static void getMerchantComeInList(Context context, String merchantBranchId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // pageNo goes out under the key pageNum; merchantBranchId is put as given, null or empty
        // included.
        map.put("merchant_branch_id", merchantBranchId);
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/settleList"), map, handler);
    }

    /** Daily income rows and totals for a filter: pay ways, state, days (yyyyMMdd) and accounts. */
    public static void getMerchantStatisticsComeInList(Context context, String merchantBranchId, int pageNo, int pageSize, String payWayCode,
                                                       String state, String beginTime, String endTime, String ids, boolean all,
                                                       AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Every filter is put as given; the same branch, paging and date keys as the simpler
        // income list, plus the filter keys.
        map.put("merchant_branch_id", merchantBranchId);
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("payWayCode", payWayCode);
        map.put("state", state);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        // ids travels under the key userIds.
        map.put("userIds", ids);
        // all is sent as the text "true" or "false".
        map.put("all", String.valueOf(all));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/statistics"), map, handler);
    }

    /** Each day's income between two days (yyyyMMdd), both included. */
    public static void getDayIncomeList(Context context, String beginSettleDate, String endSettleDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both dates are put as the caller's strings, with no parsing or reformatting here.
        map.put("beginSettleDate", beginSettleDate);
        map.put("endSettleDate", endSettleDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/dayIncome"), map, handler);
    }

    /** Monthly income, newest first from endSettleDate (yyyyMM) back, a page at a time. */
    public static void getMonthIncomeList(Context context, String beginSettleDate, String endSettleDate, int pageNum, int pageSize,
                                          AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Sends both bounds and the paging together, so one request returns one page of the
        // months.
        map.put("beginSettleDate", beginSettleDate);
        map.put("endSettleDate", endSettleDate);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/monthIncome"), map, handler);
    }

    /** Orders and refunds between two times (yyyyMMddHHmmss), filtered by pay ways, accounts and state. */
    public static void getOrderList(Context context, String merchantBranchId, String beginTime, String endTime, int pageNum, int pageSize,
                                    String payWay, String userId, String state, String name, AsyncHttpResponseHandler handler) {
        // getOrderList and getTodayOrderList build identical maps through orderListParams and
        // differ only in the path, order/list versus order/todayList.
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/list"),
                orderListParams(context, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, name), handler);
    }

    /** getOrderList for today's orders. */
    public static void getTodayOrderList(Context context, String merchantBranchId, String beginTime, String endTime, int pageNum, int pageSize,
                                         String payWay, String userId, String state, String name, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/todayList"),
                orderListParams(context, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, name), handler);
    }

    /**
     * Shared by both order lists. Every filter is put as given, null and empty ones included, and
     * both paging ints are stringified.
     */
    private static TreeMap<String, String> orderListParams(Context context, String merchantBranchId, String beginTime, String endTime,
                                                           int pageNum, int pageSize, String payWay, String userId, String state, String name) {
        TreeMap<String, String> map = params(context);
        map.put("merchant_branch_id", merchantBranchId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("payWay", payWay);
        map.put("userId", userId);
        map.put("state", state);
        map.put("name", name);
        return map;
    }

    /** The merchant's accounts (merList); role -1 for all of them. */
    public static void getMcerchAccountList(Context context, int pageNum, int pageSize, int role, AsyncHttpResponseHandler handler) {
        // role is stringified, so -1 is sent as "-1".
        TreeMap<String, String> map = params(context);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("role", String.valueOf(role));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/accountList"), map, handler);
    }

    /** One refund (refundDetail) of an order made on orderDate. */
    public static void getRefundDetail(Context context, String refundId, String orderDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The refund id goes with orderDate, as on the other single-order calls here (detail and
        // remark).
        map.put("refundId", refundId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/refundDetail"), map, handler);
    }

    /** One order (goodsorder) with its refunds, cashier and account type. */
    public static void getOrderDetailForMerch(Context context, String orderId, String merchantBranchId, String orderDate,
                                              AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Three keys name the order: its id, the branch and the order date.
        map.put("orderId", orderId);
        map.put("merchant_branch_id", merchantBranchId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/detail"), map, handler);
    }

    /** Sets the merchant's remark on an order. */
    public static void merchantRemark(Context context, String remark, String orderId, String orderDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The remark text is put as given; an empty string is sent like any other value.
        map.put("remark", remark);
        map.put("orderId", orderId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/merchantRemark"), map, handler);
    }

    /** Refunds payAmt of an order; the merchant's password confirms it. */
    public static void zj_refund(Context context, String payAmt, String orderNo, String merchantAccount, String pwd, String orderTime,
                                 AsyncHttpResponseHandler handler) {
        // Only pwd is encrypted; the amount, order number, account and order time go in plain. A
        // failed encryption throws before anything is sent.
        TreeMap<String, String> map = params(context);
        map.put("payAmt", payAmt);
        map.put("orderNo", orderNo);
        map.put("merchant_account", merchantAccount);
        map.put("pwd", encrypt(pwd));
        map.put("orderTime", orderTime);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "pay/refund"), map, handler);
    }


    // ---- merchant services ----

    /** My feedback, one page (reply AES-encrypted). */
    public static void getSuggestionListNew(Context context, int pageNumber, int pageSize, AsyncHttpResponseHandler handler) {
        // This group, through upRateInfo, uses the ApiHttpClient.post and postImage overloads
        // without a Context; the rest of the class passes one.
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/list"), map, handler);
    }

    /** New feedback: its text, contact and comma-separated picture paths. */
    public static void getSuggestionUpload(Context context, String content, String contact, String picturePath, String suggestionsId, AsyncHttpResponseHandler handler) {
        // add and reply build the same map through suggestion and differ only in the path.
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
        // A null suggestionsId leaves the key out entirely rather than putting a null value.
        if (suggestionsId != null) {
            map.put("suggestionsId", suggestionsId);
        }
        return map;
    }

    public static void uploadSuggestionImage(Context context, File file, AsyncHttpResponseHandler handler) {
        // image with a null type adds no type key; a missing file throws IllegalArgumentException
        // from image before postImage runs.
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "suggestion/uploadImage"), image(context, file, null), handler);
    }

    /** One feedback with a page of its replies (reply AES-encrypted). */
    public static void getSuggestionInfoNew(Context context, int pageNumber, int pageSize, String suggestionsId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // suggestionsId is always put here, with paging stringified as pageNumber and pageSize.
        map.put("suggestionsId", suggestionsId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "suggestion/detail"), map, handler);
    }

    /** Marks a pushed message read. */
    public static void readMessageAll(Context context, String msgPushRecordId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The record id goes under msg_push_record_id, a different key from readMessage's
        // message_id.
        map.put("msg_push_record_id", msgPushRecordId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "message/read"), map, handler);
    }

    /** Hot questions and the question categories. */
    public static void allQuestions(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "question/all"), params(context), handler);
    }

    /** Risk appeal (card limit) with its reason. */
    public static void getfkApply(Context context, String reason, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The reason is the only key added; getfkStatus reads the state of the appeal it starts.
        map.put("reason", reason);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "risk/appeal"), map, handler);
    }

    public static void getfkStatus(Context context, AsyncHttpResponseHandler handler) {
        // Posts to risk/appealStatus with only the identity keys.
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "risk/appealStatus"), params(context), handler);
    }

    public static void getOfficialActivityList(Context context, int page, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // page goes out under the key pageNumber.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/officialList"), map, handler);
    }

    /** Login to the points mall (Youzan) with the merchant's phone. */
    public static void getYzLogin(Context context, String phone, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // A null phone becomes an empty string. YZ_URL is formatted with the bare path login, not
        // an API_URL path.
        map.put("phone", phone == null ? "" : phone);
        ApiHttpClient.post(String.format(ApiHttpClient.YZ_URL, "login"), map, handler);
    }

    public static void getActivityDetail(Context context, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // activity_id only; joinActivity posts the same key to activity/join.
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
        // Same single activity_id key, on activity/queryApply.
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/queryApply"), map, handler);
    }

    public static void applyOfficialActivity(Context context, String imgUrl, String activityId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // img_url is put as given beside activity_id.
        map.put("img_url", imgUrl);
        map.put("activity_id", activityId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "activity/apply"), map, handler);
    }

    /** A picture of type (e.g. "B04", activity poster) for the merchant. */
    public static void uploadImageForUploadPoster(Context context, File file, String type, AsyncHttpResponseHandler handler) {
        // type is added to the multipart params, as image puts it only when non-null.
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "image/upload"), image(context, file, type), handler);
    }

    /** The special rates the merchant may apply for. */
    public static void getRateList(Context context, int pageNumber, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Paging is sent as pageNumber and pageSize, both stringified.
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/list"), map, handler);
    }

    /** What applying for the special rate specialId asks for. */
    public static void specialRate(Context context, String specialId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // specialId is the only key added.
        map.put("specialId", specialId);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/info"), map, handler);
    }

    /** The merchant's application for specialId, or the application id. */
    public static void queryRateApplication(Context context, String specialId, String id, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both keys are put as given, a null included.
        map.put("specialId", specialId);
        map.put("id", id);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/query"), map, handler);
    }

    public static void uploadImageRate(Context context, File file, AsyncHttpResponseHandler handler) {
        // Like uploadSuggestionImage, with no type key, posted to specialRate/uploadImage.
        ApiHttpClient.postImage(String.format(ApiHttpClient.API_URL, "specialRate/uploadImage"), image(context, file, null), handler);
    }

    /** The application form, as JSON. */
    public static void upRateInfo(Context context, String json, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The whole form travels as one JSON string under data, beside the identity keys.
        map.put("data", json);
        ApiHttpClient.post(String.format(ApiHttpClient.API_URL, "specialRate/apply"), map, handler);
    }

    private static RequestParams image(Context context, File file, String type) {
        // getParams converts the identity map to multipart RequestParams, so uploads carry the
        // same merchant_id, ids and token as form posts.
        RequestParams params = ApiHttpClient.getParams(params(context));
        if (type != null) {
            // Only uploadImageForUploadPoster passes a type; the other callers pass null and get
            // no type key.
            params.put("type", type);
        }
        try {
            // put throws FileNotFoundException for a missing file. It is rethrown as
            // IllegalArgumentException, so the caller fails at once and nothing is posted.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return params;
    }



    // ---- red packets, member notifications, member service ----

    /** The member service state (trial, paid, ended), the member totals and the red-packet settings. */
    public static void getMemberOpenInfo(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys to member/getMemberOpenInfo on API_URL.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberOpenInfo"), params(context), handler);
    }

    /** Whether a return, share or notice red packet may be added now ("00" each). */
    public static void canAddActivity(Context context, AsyncHttpResponseHandler handler) {
        // POCKET_HOST serves the red-packet calls; the member calls in this group stay on API_URL.
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/canAddActivity"), params(context), handler);
    }

    /** activityType and status: comma-separated codes (7,8 red packets, 6 notifications). */
    public static void getPocketActivityList(Context context, String activityType, String status, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both code lists are passed through unchanged, e.g. "7,8"; paging uses page_no and
        // page_size.
        map.put("activity_type", activityType);
        map.put("status", status);
        map.put("page_no", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/getPocketActivityList"), map, handler);
    }

    public static void addPocketActivity(Context context, HBModel model, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Int model fields are stringified with String.valueOf, e.g. activity_type 7 becomes "7";
        // String fields are copied unchanged, nulls included.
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
        // activityIds is put as one string under activity_ids, so several ids travel in a single
        // key.
        map.put("activity_ids", activityIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/pocketActivityDelete"), map, handler);
    }

    /** Red-packet cases of shops whose spending runs from minPrice to maxPrice. */
    public static void getPocketCaseList(Context context, String minPrice, String maxPrice, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both bounds go as the caller's strings.
        map.put("min_price", minPrice);
        map.put("max_price", maxPrice);
        ApiHttpClient.post(context, String.format(ApiHttpClient.POCKET_HOST, "pocket/getPocketCaseList"), map, handler);
    }

    /** sortField: last_time, to_store_num or total_amount; sortOrder: desc or asc. */
    public static void getMemberUserList(Context context, String sortField, String sortOrder, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // sort_field and sort_order are passed through unchecked; page_index and page_size are
        // stringified.
        map.put("sort_field", sortField);
        map.put("sort_order", sortOrder);
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberUserList"), map, handler);
    }

    public static void getMemberPackageList(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberPackageList"), params(context), handler);
    }

    public static void getMemberOpenRecordList(Context context, int pageIndex, int type, AsyncHttpResponseHandler handler) {
        // type is stringified, and only page_index is sent, with no page size.
        TreeMap<String, String> map = params(context);
        map.put("page_index", String.valueOf(pageIndex));
        map.put("type", String.valueOf(type));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "member/getMemberOpenRecordList"), map, handler);
    }


    // ---- member points, points mall, withdrawal ----

    /** The change balance, the bank card it goes to, the fee rate and the least amount; merchantID "" is the logged-in one. */
    public static void getIncomeInfo(Context context, String merchantID, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // merchant_id from params is replaced only by a non-empty id. Null or "" keeps the
        // logged-in merchant's, since TreeMap.put would overwrite the existing key.
        if (merchantID != null && !merchantID.isEmpty()) {
            map.put("merchant_id", merchantID);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/getIncomeInfo"), map, handler);
    }

    public static void exchangeApply(Context context, String money, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The amount goes under exchangeamt as the caller's string.
        map.put("exchangeamt", money);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/exchangeApply"), map, handler);
    }

    /** Withdrawals, newest first; pageIndex from 1. */
    public static void exchangeList(Context context, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // This endpoint's paging keys are pageIndex and pageSize.
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/exchangeList"), map, handler);
    }

    /** Red packages the merchant received, newest first; pageIndex from 1. */
    public static void getRedPackageList(Context context, int pageIndex, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same pageIndex and pageSize keys as exchangeList.
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/redPackageList"), map, handler);
    }


    // ---- loans ----

    public static void getLoanList(Context context, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The loan calls page with pageNo, unlike pageNum or pageIndex elsewhere.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/list"), map, handler);
    }

    /**
     * Both isCanLoan overloads post to loan/isCanLoan; this one sends loanids alone, and the next
     * adds msg_type.
     */
    public static void isCanLoan(Context context, String loanIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/isCanLoan"), map, handler);
    }

    public static void isCanLoan(Context context, String loanIds, int msgType, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("loanids", loanIds);
        // msgType is stringified, so 1 is sent as "1".
        map.put("msg_type", String.valueOf(msgType));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/isCanLoan"), map, handler);
    }

    public static void getLoanInfo(Context context, String loanIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // loanids is the only key added.
        map.put("loanids", loanIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/info"), map, handler);
    }

    /** A verification code sent by SMS to phone; type names what it is for (B03: loan application, shop lookup). */
    public static void getSMSCode(Context context, String phone, String type, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Three methods post to sms/getCode: this one with phone and type, the payment overload
        // adding payment, and getSMSCodeAccount adding login_account as well.
        map.put("phone", phone);
        map.put("type", type);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "sms/getCode"), map, handler);
    }

    /** The payment provider and upload settings of a login account. */
    public static void getPayment(Context context, String account, String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // A null account becomes an empty string, so login_account is always present.
        map.put("login_account", account == null ? "" : account);
        if (payment != null) {
            // payment is added only when non-null; otherwise the key is absent.
            map.put("payment", payment);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/getPayment"), map, handler);
    }

    public static void uploadImage(Context context, File file, AsyncHttpResponseHandler handler) {
        // Built the same way as in image, but with no type key.
        RequestParams params = ApiHttpClient.getParams(params(context));
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            // A missing file is reported through the handler's onFailure with status 0 and null
            // headers and body, on the calling thread. The return then skips the post.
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
        // Every field is put as given. The three photo fields are strings under the *_name keys,
        // so no file is sent by this call.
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
        // fastjson turns the bean into a JSONObject of its properties. loanInfo is removed so that
        // nested object is not sent as a form value.
        JSONObject fields = (JSONObject) JSON.toJSON(info);
        fields.remove("loanInfo");
        // Each remaining property becomes a string through getString. A property named like an
        // identity key, such as token, would replace that value in the map.
        for (String key : fields.keySet()) {
            map.put(key, fields.getString(key));
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/apply"), map, handler);
    }

    public static void checkIdcade(Context context, String idCard, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // A null id card becomes an empty string.
        map.put("id_card", idCard == null ? "" : idCard);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/checkIdCard"), map, handler);
    }

    public static void getLoanHistory(Context context, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Paging uses pageNo and pageSize, as getLoanList does.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/history"), map, handler);
    }

    /** A loan record as the screens show it: its progress and the lines of its application and review. */
    public static void getLoanHistoryShow(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // recordids is the one key each loan-record call adds; only the path differs between
        // historyShow, historyDetail and contractCode.
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/historyShow"), map, handler);
    }

    /** A loan record with every field of its application. */
    public static void getLoanHistoryDetail(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same recordids key as getLoanHistoryShow, on loan/historyDetail.
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/historyDetail"), map, handler);
    }

    /** The SMS code that signs a loan record's contract, sent to the record's phone. */
    public static void getLoanSMSCode(Context context, String recordIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same recordids key, on loan/contractCode.
        map.put("recordids", recordIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "loan/contractCode"), map, handler);
    }


    // ---- ordering ----

    /** 商品管理：按菜单分类列出商品，name 不为空时只列名称含它的商品。 */
    public static void allOrderList(Context context, String name, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // A null name becomes an empty string, so it lists the same as an empty name.
        map.put("dishes_name", name == null ? "" : name);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/list"), map, handler);
    }

    /** ids: 商品 id 的 JSON 数组。 */
    public static void allOrderDelete(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids is one JSON array string under dishes_ids, not separate keys.
        map.put("dishes_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/delete"), map, handler);
    }

    /** data: [{"id":商品id,"dishes_status":"1" 上架 / "0" 下架}]。 */
    public static void dishesShelves(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // data is one JSON string; the up or down status is carried inside it, not as separate
        // keys.
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/shelves"), map, handler);
    }

    /** 一键上架：商户的全部商品上架。 */
    public static void dishesSystemDishes(Context context, AsyncHttpResponseHandler handler) {
        // Identity keys only; no item list is sent.
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/shelveAll"), params(context), handler);
    }

    public static void orderDishesDetail(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids is sent under the key dishes_id.
        map.put("dishes_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/detail"), map, handler);
    }

    /** data: 商品的 JSON；带 ids 时修改该商品，否则新增。 */
    public static void dishesSave(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Saving and adding share this path; the JSON's content decides which happens.
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/save"), map, handler);
    }

    /** 商户的商品分类。 */
    public static void orderTypeList(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "dishes/typeList"), params(context), handler);
    }

    /** 某城市可用的商品模板。 */
    public static void dishesSystemTable(Context context, String city, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // city is put as given.
        map.put("city", city);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/list"), map, handler);
    }

    /** 模板中的分类。 */
    public static void getTemplateType(Context context, String templetId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // template_id is the only key added.
        map.put("template_id", templetId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/typeList"), map, handler);
    }

    /** typeIds: 模板分类 id 的 JSON 数组；按这个顺序给出每个分类的菜单。 */
    public static void getTemplateDishesList(Context context, String templetId, String typeIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // template/dishes and template/use take the same two keys; one returns the menus, the
        // other imports them.
        map.put("template_id", templetId);
        map.put("type_ids", typeIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/dishes"), map, handler);
    }

    /** 把模板中这些分类及其商品导入商户的商品。 */
    public static void getUseTemplate(Context context, String templetId, String typeIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same template_id and type_ids keys as getTemplateDishesList, on template/use.
        map.put("template_id", templetId);
        map.put("type_ids", typeIds);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "template/use"), map, handler);
    }

    /** data: {"count":桌数,"prefix":名称,"merchantId":商户}，生成一批桌台二维码。 */
    public static void addTable(Context context, String data, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // data is a JSON string.
        map.put("data", data);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/add"), map, handler);
    }

    /** 桌台批次，新的在前，分页。 */
    public static void getTableCodeList(Context context, int pageNum, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The table calls page with page_num and page_size.
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/batchList"), map, handler);
    }

    /** 一个批次的桌台，分页。 */
    public static void getTableDetail(Context context, String batchId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // batch_id picks the batch; paging as in getTableCodeList.
        map.put("batch_id", batchId);
        map.put("page_num", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/detail"), map, handler);
    }

    /** 记下该批次的二维码已下载。 */
    public static void modifyAutoDownloadStatus(Context context, String batchId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // batch_id is the only key added.
        map.put("batch_id", batchId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "table/downloaded"), map, handler);
    }

    /** 爆款列表，分页。 */
    public static void merchantExplosionList(Context context, int page, int size, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The explosion calls post to API_URL, not ORDER_URL like the dishes and table calls
        // above.
        map.put("page_num", String.valueOf(page));
        map.put("page_size", String.valueOf(size));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/list"), map, handler);
    }

    public static void merchantExplosionDelete(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids is sent under explosion_id.
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/delete"), map, handler);
    }

    public static void merchantExplosionGetDetail(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same explosion_id key as the delete call.
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/detail"), map, handler);
    }

    /**
     * Add and update build their maps through explosion; update then adds explosion_id to the same
     * map.
     */
    public static void merchantExplosionAdd(Context context, String name, String contents, String amt, String favorableAmt,
                                            String otherContents, String notice, String url, java.util.List<com.zj.mpocket.model.SaleModel> saleList,
                                            AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/add"),
                explosion(context, name, contents, amt, favorableAmt, otherContents, notice, url, saleList), handler);
    }

    public static void merchantExplosionUpdate(Context context, String ids, String name, String contents, String amt,
                                               String favorableAmt, String otherContents, String notice, String url,
                                               java.util.List<com.zj.mpocket.model.SaleModel> saleList, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = explosion(context, name, contents, amt, favorableAmt, otherContents, notice, url, saleList);
        // explosion_id is put after the shared fields, so the update names which entry to change.
        map.put("explosion_id", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "explosion/update"), map, handler);
    }

    private static TreeMap<String, String> explosion(Context context, String name, String contents, String amt, String favorableAmt,
                                                     String otherContents, String notice, String url, java.util.List<com.zj.mpocket.model.SaleModel> saleList) {
        // The text and amount fields are put as given, nulls included.
        TreeMap<String, String> map = params(context);
        map.put("name", name);
        map.put("contents", contents);
        map.put("amt", amt);
        map.put("favorable_amt", favorableAmt);
        map.put("other_contents", otherContents);
        map.put("notice", notice);
        map.put("url", url);
        // fastjson serializes saleList into one JSON string under explosionmn_list.
        map.put("explosionmn_list", com.alibaba.fastjson.JSON.toJSONString(saleList));
        return map;
    }


    // ---- broker screens ----

    /** The broker's own backend (RESELLER_API_URL), path under /FloorAPI/. */
    private static String reseller(String path) {
        // reseller("floor/list") formats that path into RESELLER_API_URL.
        return String.format(ApiHttpClient.RESELLER_API_URL, path);
    }

    /**
     * Logs the merchant into the broker (report) system and keeps the broker's details (saved as
     * reseller_info); when the merchant hasn't joined, they are cleared. showTip: tell the user
     * when it fails.
     */
    public static void resellerLogin(final Context context, final boolean showTip) {
        // Uses its own handler instead of a caller's; the outcome lands only in preferences and,
        // when asked, a toast.
        ApiHttpClient.post(context, reseller("reseller/login"), params(context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform's default charset and parsed as JSON.
                JSONObject reply = JSON.parseObject(new String(bytes));
                // Only resultCode "00" counts as success.
                boolean ok = "00".equals(reply.getString("resultCode"));
                // On any other resultCode the saved details become an empty string, which
                // resellerIsLogin reads as not logged in.
                PreferenceUtil.setPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "reseller_info",
                        ok ? reply.getString("data") : "");
                if (!ok && showTip) {
                    CommonUtil.showToastMessage(context, reply.getString("msg"));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network or HTTP failure leaves reseller_info as it was, so a previous login
                // still counts.
                if (showTip) {
                    CommonUtil.showToastMessage(context, "登录报备系统失败");
                }
            }
        });
    }

    /** Whether the merchant is logged into the broker system; showTip: say so when not. */
    public static boolean resellerIsLogin(Context context, boolean showTip) {
        // Reads the stored reseller_info on each call; resellerLogin writes it with text only
        // after a "00" reply.
        boolean login = !CommonUtil.isEmpty(pref(context, "reseller_info"));
        if (!login && showTip) {
            CommonUtil.showToastMessage(context, "您还未加入报备系统，请先加入报备");
        }
        return login;
    }

    /** The broker's details saved at resellerLogin, null when not logged in. */
    public static RMerchantModel getResellerInfo(Context context) {
        // Parses the saved JSON on each call into a new RMerchantModel, so changes to the returned
        // object are not saved back.
        return JSON.parseObject(pref(context, "reseller_info"), RMerchantModel.class);
    }

    public static void getCityArea(Context context, String city, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // city is put as given on the broker host.
        map.put("city", city);
        ApiHttpClient.post(context, reseller("floor/area"), map, handler);
    }

    public static void getFloorList(Context context, int page, int pageSize, String sort, String keyword, String type,
                                    String city, String area, AsyncHttpResponseHandler handler) {
        // Every filter is put as given, nulls included; page and page_size are stringified.
        TreeMap<String, String> map = params(context);
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        map.put("sort", sort);
        map.put("keyword", keyword);
        map.put("type", type);
        map.put("city", city);
        map.put("area", area);
        ApiHttpClient.post(context, reseller("floor/list"), map, handler);
    }

    public static void getFloorDetail(Context context, String floorIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // floor_ids is the only key added.
        map.put("floor_ids", floorIds);
        ApiHttpClient.post(context, reseller("floor/detail"), map, handler);
    }

    /** Reports a customer for a listing; reportType "1" (全号报备, the switch on) or "2" (隐号报备). */
    public static void reportAdd(Context context, String userName, String phone, String common, String showingTime,
                                 String channel, String floorIds, String reportType, AsyncHttpResponseHandler handler) {
        // Every field is put as given, with reportType passed through unchecked.
        TreeMap<String, String> map = params(context);
        map.put("user_name", userName);
        map.put("phone", phone);
        map.put("common", common);
        map.put("showing_time", showingTime);
        map.put("channel", channel);
        map.put("floor_ids", floorIds);
        map.put("report_type", reportType);
        ApiHttpClient.post(context, reseller("report/add"), map, handler);
    }

    public static void reportCount(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys to the broker host.
        ApiHttpClient.post(context, reseller("report/count"), params(context), handler);
    }

    /** The broker's reported customers: status and balance_status filter ("" for all), keyword. */
    public static void getReportList(Context context, int page, int pageSize, String status, String balanceStatus,
                                     String keyword, AsyncHttpResponseHandler handler) {
        // The status filters go as given, so "" asks for all as the comment above gives.
        TreeMap<String, String> map = params(context);
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        map.put("status", status);
        map.put("balance_status", balanceStatus);
        map.put("keyword", keyword);
        ApiHttpClient.post(context, reseller("report/list"), map, handler);
    }

    public static void commissionInfo(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, reseller("commission/info"), params(context), handler);
    }

    public static void reportJoin(Context context, String name, String phone, String bankName, String bankAcc,
                                  String bankNum, String bankBranch, String remark, AsyncHttpResponseHandler handler) {
        // join and update send identical maps from resellerParams, differing only in path.
        ApiHttpClient.post(context, reseller("reseller/join"),
                resellerParams(context, name, phone, bankName, bankAcc, bankNum, bankBranch, remark), handler);
    }

    public static void reportUpdate(Context context, String name, String phone, String bankName, String bankAcc,
                                    String bankNum, String bankBranch, String remark, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, reseller("reseller/update"),
                resellerParams(context, name, phone, bankName, bankAcc, bankNum, bankBranch, remark), handler);
    }

    private static TreeMap<String, String> resellerParams(Context context, String name, String phone, String bankName,
                                                          String bankAcc, String bankNum, String bankBranch, String remark) {
        // Bank details travel as plain strings under the bank_* keys.
        TreeMap<String, String> map = params(context);
        map.put("name", name);
        map.put("phone", phone);
        map.put("bank_name", bankName);
        map.put("bank_acc", bankAcc);
        map.put("bank_num", bankNum);
        map.put("bank_branch", bankBranch);
        map.put("remark", remark);
        return map;
    }


    // ---- branches and staff ----

    /** The stores whose name holds keyword (the logged-in one left out); mcList by page from 1. */
    public static void searchMerchant(Context context, int pageIndex, int pageSize, String keyword, AsyncHttpResponseHandler handler) {
        // keyword is put as given; paging uses pageIndex and pageSize.
        TreeMap<String, String> map = params(context);
        map.put("keyword", keyword);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/searchMerchant"), map, handler);
    }

    /** Applies to bind the logged-in store as a branch of the head store headIds. */
    public static void merchantBranchApply(Context context, String headIds, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // head_ids is the only key added.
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
        // A null status leaves the key out; an empty string would be sent as a value.
        if (status != null) {
            map.put("status", status);
        }
        // type is stringified, so 1 or 2 is sent as "1" or "2".
        map.put("type", String.valueOf(type));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/list"), map, handler);
    }

    /** The branch withdraws its waiting application ids. */
    public static void merchantBranchCancel(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids is sent under branch_ids.
        map.put("branch_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/cancel"), map, handler);
    }

    /** The head store decides application ids: state 0 agrees, 3 refuses. */
    public static void merchantBranchReview(Context context, String ids, int state, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("branch_ids", ids);
        // state goes out as text under the key status.
        map.put("status", String.valueOf(state));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/review"), map, handler);
    }

    /** The head store unbinds the branch of binding ids. */
    public static void deleteBranch(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same branch_ids key as cancel and review.
        map.put("branch_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/delete"), map, handler);
    }

    /** The head store's and its branches' totals for settleDate (yyyyMMdd): sum_amout, todaySum, merCount. */
    public static void getBranchIncome(Context context, String settleDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // settle_date is the only key added.
        map.put("settle_date", settleDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/income"), map, handler);
    }

    /** Each store's income for settleDate (yyyyMMdd), the head store first; merList by page from 1. */
    public static void getBranchIncomeList(Context context, int pageIndex, int pageSize, String settleDate, AsyncHttpResponseHandler handler) {
        // The same request as searchBranch with no keyword key.
        searchBranch(context, pageIndex, pageSize, settleDate, null, handler);
    }

    /** Like getBranchIncomeList, only the stores whose name holds keyword. */
    public static void searchBranch(Context context, int pageIndex, int pageSize, String settleDate, String keyword, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("settle_date", settleDate);
        // A null keyword leaves the key out, which is how getBranchIncomeList lists every store.
        if (keyword != null) {
            map.put("keyword", keyword);
        }
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/branch/incomeList"), map, handler);
    }

    /** The roles a staff account may have: roleList of role_name, role_num. */
    public static void getMerchantRoleList(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/roles"), params(context), handler);
    }

    /** Adds a staff account; an empty password lets the server make one. loginInfo gives its login. */
    public static void reqAddBranch(Context context, String username, String phone, String password, int role, String canRefund, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("username", username);
        map.put("phone", phone);
        // The password is encrypted even when empty, and a failed encryption stops the call before
        // sending. role is an int here but a String in getReviseRole.
        map.put("password", encrypt(password));
        map.put("role", String.valueOf(role));
        map.put("canRefund", canRefund);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/add"), map, handler);
    }

    /** Changes staff account ids; loginInfo gives the account as it is now. */
    public static void getReviseRole(Context context, String ids, String username, String phone, String role, String canRefund, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids go under account_ids, and role is sent as the caller's string.
        map.put("account_ids", ids);
        map.put("username", username);
        map.put("phone", phone);
        map.put("role", role);
        map.put("canRefund", canRefund);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/update"), map, handler);
    }

    public static void reqDeleteBranch(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Same account_ids key as the update.
        map.put("account_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/delete"), map, handler);
    }

    /** Gives staff account ids a new password; loginInfo gives login_account and login_password. */
    public static void resetBranchPassword(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Sends only account_ids; no password is given here.
        map.put("account_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/account/resetPwd"), map, handler);
    }

    /** The store's account managers: data, a list of nickname, phone, picture. */
    public static void getStoreChecker(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/storeChecker"), params(context), handler);
    }


    // ---- merchant and store info ----

    /** The store's short name (nike_name). */
    public static void changeNikeName(Context context, String nikeName, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The short name goes under nike_name.
        map.put("nike_name", nikeName);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/changeNikeName"), map, handler);
    }

    /** The merchant's editable details and the paths of its uploaded document photos. */
    public static void merchantInfoUpdate(Context context, String attribute, String phone, String email, String idCardImage,
                                          String idCardOppositeImage, String bankImage, String aptitudeImage,
                                          String merchantLicense, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Every field is put as given; the five image fields are strings, not files.
        map.put("attribute", attribute);
        map.put("phone", phone);
        map.put("email", email);
        map.put("id_card_image", idCardImage);
        map.put("id_card_opposite_image", idCardOppositeImage);
        map.put("bank_image", bankImage);
        map.put("aptitude_image", aptitudeImage);
        map.put("merchant_license", merchantLicense);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/infoUpdate"), map, handler);
    }

    /** The store photos (relative paths, comma separated). */
    public static void updateShopImage(Context context, String shopimage, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The photo paths travel as one comma-separated string.
        map.put("shopimage", shopimage);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/updateShopImage"), map, handler);
    }

    /** The store page's sections ("contentsList"). */
    public static void getStoreContents(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "store/contents"), params(context), handler);
    }

    /** Replaces the store page's sections (a JSON array of ContentModel). */
    public static void saveStoreContents(Context context, String contents, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The whole section list goes as one JSON string under contents.
        map.put("contents", contents);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "store/saveContents"), map, handler);
    }

    /** The store categories, each with its sub-categories. */
    public static void getProclassList(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/proclassList"), params(context), handler);
    }

    /** The settlement ways (each with its pay ways and rates) a bank offers a merchant industry. */
    public static void getSettleWays(Context context, String bankId, String bankFlag, String merchantIndustry,
                                     AsyncHttpResponseHandler handler) {
        // Delegates with a null discount, so no discount key is sent.
        getSettleWays(context, bankId, bankFlag, merchantIndustry, null, handler);
    }

    /** As above, with the rates at a store discount ("0.9"; null: none). */
    public static void getSettleWays(Context context, String bankId, String bankFlag, String merchantIndustry,
                                     String discount, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Null bank id, flag and industry become empty strings, so those three keys are always
        // present; discount is added only when given.
        map.put("bank_id", bankId == null ? "" : bankId);
        map.put("bank_flag", bankFlag == null ? "" : bankFlag);
        map.put("merchant_industry", merchantIndustry == null ? "" : merchantIndustry);
        if (discount != null) {
            map.put("discount", discount);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/getSettleWays"), map, handler);
    }

    /** The merchant's current settlement way and store discount. */
    public static void getCurrentSettleWay(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/currentSettleWay"), params(context), handler);
    }

    /** Whether the settlement way may be changed now (check "0") or a change is under review ("1"). */
    public static void checkSettleWay(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/checkSettleWay"), params(context), handler);
    }

    /** The former application for the settlement way ids, reviewed without an SMS code (code is not sent). */
    public static void changeSettleWay(Context context, String ids, String code, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Posts to settle/applySettleWay, a different path from the four-argument overload's
        // settle/changeSettleWay.
        map.put("settle_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/applySettleWay"), map, handler);
    }

    /** Applies for the settlement way ids at a store discount, confirmed by the SMS code (type B04). */
    public static void changeSettleWay(Context context, String ids, String code, String discount,
                                       AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // code and discount are put as given alongside settle_ids.
        map.put("settle_ids", ids);
        map.put("code", code);
        map.put("discount", discount);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/changeSettleWay"), map, handler);
    }

    /** The store discounts a bank offers under a payment provider. */
    public static void getDiscounts(Context context, String bankId, String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Null bank id and payment become empty strings, so both keys are always present.
        map.put("bank_id", bankId == null ? "" : bankId);
        map.put("payment", payment == null ? "" : payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/getDiscounts"), map, handler);
    }

    /** The settlement cycle and the rate description (and per pay way rates) of the merchant. */
    public static void getSettleWayInstruction(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "settle/instruction"), params(context), handler);
    }


    // ---- start, login, main screen ----

    /** Ends the session of the logged-in merchant (its token stops working). */
    public static void logOut(Context context, AsyncHttpResponseHandler handler) {
        // Only the identity keys are sent; this method does not change the saved preferences.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/logout"), params(context), handler);
    }

    /** Logs in with the login account, its password and the payment provider getPayment gave. */
    public static void login(Context context, String account, String password, String payment, AsyncHttpResponseHandler handler) {
        // params still adds whatever identity was saved before, empty strings when none.
        TreeMap<String, String> map = params(context);
        map.put("login_account", account == null ? "" : account);
        // A null password is encrypted as an empty string, and a null account is sent as an empty
        // string; payment is put as given.
        map.put("password", encrypt(password == null ? "" : password));
        map.put("payment", payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/login"), map, handler);
    }

    /**
     * The shops whose owner has this ID card and phone; keywords (may be null) narrows them by name or account, and
     * smsCode (may be null) must be the B03 code sent to phone.
     */
    public static void findPasswordAccountNew(Context context, String idCard, String phone, int page, int pageSize, String keywords,
                                              String smsCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Paging goes as pageNumber and pageSize.
        map.put("id_card", idCard);
        map.put("phone", phone);
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // Both optional keys are left out when null rather than sent empty.
        if (keywords != null) {
            map.put("keywords", keywords);
        }
        if (smsCode != null) {
            map.put("sms_code", smsCode);
        }
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/findPasswordAccount"), map, handler);
    }

    /** An SMS code for a login account (password recovery), sent to phone. */
    public static void getSMSCodeAccount(Context context, String phone, String type, String account, String payment,
                                         AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("phone", phone);
        map.put("type", type);
        map.put("login_account", account);
        // A null payment becomes an empty string; login_account is put as given.
        map.put("payment", payment == null ? "" : payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "sms/getCode"), map, handler);
    }

    /** An SMS code sent to phone for the merchant of a payment provider. */
    public static void getSMSCode(Context context, String phone, String type, String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("phone", phone);
        map.put("type", type);
        // A null payment becomes an empty string, so this overload always sends the payment key.
        map.put("payment", payment == null ? "" : payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "sms/getCode"), map, handler);
    }

    /** Sets a new password of a shop found by findPasswordAccountNew, checked with the SMS code. */
    public static void settingPwdNew(Context context, String operatorId, String ids, String pwd, String smsCode, String account,
                                     String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("operator_id", operatorId == null ? "" : operatorId);
        // ids replaces the identity ids from params with the id of the shop being reset.
        map.put("ids", ids);
        map.put("new_pwd", encrypt(pwd));
        map.put("sms_code", smsCode);
        map.put("login_account", account);
        map.put("payment", payment == null ? "" : payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/settingPwdNew"), map, handler);
    }

    /** The old recovery: sets a new password of a login account, checked with the SMS code. */
    public static void settingPwd(Context context, String loginAccountId, String merchantId, String pwd, String smsCode,
                                  String payment, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // loginAccountId travels as operator_id, and merchantId replaces the identity ids.
        map.put("operator_id", loginAccountId == null ? "" : loginAccountId);
        map.put("ids", merchantId);
        map.put("new_pwd", encrypt(pwd));
        map.put("sms_code", smsCode);
        map.put("payment", payment == null ? "" : payment);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/settingPwd"), map, handler);
    }

    /** The merchant's header, today's figures, menus and bank of the main screen. */
    public static void getMerchantManagerInfo(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/managerInfo"), params(context), handler);
    }

    public static void getUnreadMessage(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "message/unreadCount"), params(context), handler);
    }

    /** messageId marks one message read; an empty one marks them all. */
    public static void readMessage(Context context, String messageId, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // A null messageId becomes an empty string, so it marks every message like an empty id.
        map.put("message_id", messageId == null ? "" : messageId);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "message/markRead"), map, handler);
    }

    /** The old message list, newest first; page from 1. */
    public static void getMessageList(Context context, int page, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Paging goes as pageNumber and pageSize.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "message/list"), map, handler);
    }

    /** Messages of one app_msg_type (all when empty), newest first; page from 1. */
    public static void getnNewMessageList(Context context, int page, int pageSize, String appMsgType, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // A null type becomes an empty string, so it lists all types like an empty one.
        map.put("app_msg_type", appMsgType == null ? "" : appMsgType);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "message/newList"), map, handler);
    }

    /** Adverts of the places named in types (comma separated: app_start_page, app_home_page, app_head_line). */
    public static void getAdverts(Context context, String types, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Posts to the MENU template rather than API_URL, as the menu calls below do.
        map.put("types", types);
        ApiHttpClient.post(context, String.format(ApiHttpClient.MENU, "advert/list"), map, handler);
    }

    /** The old advert list of one place. */
    public static void getADInfo(Context context, String code, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // The older endpoint stays on API_URL and takes a single code.
        map.put("code", code);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "advert/info"), map, handler);
    }

    /** The home menu grid: groups of functions. */
    public static void getMenu(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys to the MENU host.
        ApiHttpClient.post(context, String.format(ApiHttpClient.MENU, "menu/list"), params(context), handler);
    }

    /** The marketing tools and services of the home screen. */
    public static void getMarketMenu(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys to the MENU host.
        ApiHttpClient.post(context, String.format(ApiHttpClient.MENU, "menu/market"), params(context), handler);
    }

    /** Clears the red dot of a menu entry; type is where it was tapped (normal, helper). */
    public static void getMenuRedDot(Context context, String menuId, String type, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // Both keys are put as given.
        map.put("menu_id", menuId);
        map.put("type", type);
        ApiHttpClient.post(context, String.format(ApiHttpClient.MENU, "menu/redDot"), map, handler);
    }

    /** The count of online-mall orders waiting to be shipped and the page that lists them. */
    public static void getUnShipped(Context context, AsyncHttpResponseHandler handler) {
        // SMLL_SHIPPED is formatted with the bare path unShipped.
        ApiHttpClient.post(context, String.format(ApiHttpClient.SMLL_SHIPPED, "unShipped"), params(context), handler);
    }

    /** The old home summary: today's income, trades, new members, refunds. */
    public static void getTodayData(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/todayData"), params(context), handler);
    }

    /** The offline product booking of the merchant (its id, or empty when none). */
    public static void getYB(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "activity/booking"), params(context), handler);
    }

    /** The H5 address configured for a menu code (empty: the app's own screen). */
    public static void merchantAppH5urlConfig(Context context, String code, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // code is put as given.
        map.put("code", code);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/h5urlConfig"), map, handler);
    }

    /** The merchant's member level and points (Me tab). */
    public static void yoreGetMerchantPoint(Context context, AsyncHttpResponseHandler handler) {
        // Sends only the identity keys.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/point"), params(context), handler);
    }

    /** A branch-binding request (its ids). */
    public static void getBranchInfo(Context context, String ids, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // ids goes under branch_ids, on branch/info rather than the merchant/branch paths.
        map.put("branch_ids", ids);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "branch/info"), map, handler);
    }

    /** The terms of closing the account (title, lines), or "RL" while a closing is in progress. */
    public static void getRemoveAccountInfo(Context context, AsyncHttpResponseHandler handler) {
        // Both getRemoveAccountInfo overloads share a name but not a path: this one reads
        // removeAccountInfo, and the next posts to removeAccount.
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/removeAccountInfo"), params(context), handler);
    }

    /** Asks to close the account, checked with the SMS code sent to the merchant's phone. */
    public static void getRemoveAccountInfo(Context context, String phone, String smsCode, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // phone and sms_code are put as given.
        map.put("phone", phone);
        map.put("sms_code", smsCode);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/removeAccount"), map, handler);
    }

    /** Checks the ID card number against the merchant's before closing the account. */
    public static void verifyMerchantByIdent(Context context, String idCard, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        // id_card is put as given.
        map.put("id_card", idCard);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/verifyByIdent"), map, handler);
    }


    // ---- push and JS bridge ----

}
