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

    /** Daily income rows (settleList) of the merchant, or of a branch when merchantBranchId is set. */
    public static void getMerchantComeInList(Context context, String merchantBranchId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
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
        map.put("merchant_branch_id", merchantBranchId);
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("payWayCode", payWayCode);
        map.put("state", state);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("userIds", ids);
        map.put("all", String.valueOf(all));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/statistics"), map, handler);
    }

    /** Each day's income between two days (yyyyMMdd), both included. */
    public static void getDayIncomeList(Context context, String beginSettleDate, String endSettleDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("beginSettleDate", beginSettleDate);
        map.put("endSettleDate", endSettleDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/dayIncome"), map, handler);
    }

    /** Monthly income, newest first from endSettleDate (yyyyMM) back, a page at a time. */
    public static void getMonthIncomeList(Context context, String beginSettleDate, String endSettleDate, int pageNum, int pageSize,
                                          AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("beginSettleDate", beginSettleDate);
        map.put("endSettleDate", endSettleDate);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "income/monthIncome"), map, handler);
    }

    /** Orders and refunds between two times (yyyyMMddHHmmss), filtered by pay ways, accounts and state. */
    public static void getOrderList(Context context, String merchantBranchId, String beginTime, String endTime, int pageNum, int pageSize,
                                    String payWay, String userId, String state, String name, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/list"),
                orderListParams(context, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, name), handler);
    }

    /** getOrderList for today's orders. */
    public static void getTodayOrderList(Context context, String merchantBranchId, String beginTime, String endTime, int pageNum, int pageSize,
                                         String payWay, String userId, String state, String name, AsyncHttpResponseHandler handler) {
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/todayList"),
                orderListParams(context, merchantBranchId, beginTime, endTime, pageNum, pageSize, payWay, userId, state, name), handler);
    }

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
        TreeMap<String, String> map = params(context);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("role", String.valueOf(role));
        ApiHttpClient.post(context, String.format(ApiHttpClient.API_URL, "merchant/accountList"), map, handler);
    }

    /** One refund (refundDetail) of an order made on orderDate. */
    public static void getRefundDetail(Context context, String refundId, String orderDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("refundId", refundId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/refundDetail"), map, handler);
    }

    /** One order (goodsorder) with its refunds, cashier and account type. */
    public static void getOrderDetailForMerch(Context context, String orderId, String merchantBranchId, String orderDate,
                                              AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("orderId", orderId);
        map.put("merchant_branch_id", merchantBranchId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/detail"), map, handler);
    }

    /** Sets the merchant's remark on an order. */
    public static void merchantRemark(Context context, String remark, String orderId, String orderDate, AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("remark", remark);
        map.put("orderId", orderId);
        map.put("orderDate", orderDate);
        ApiHttpClient.post(context, String.format(ApiHttpClient.ORDER_URL, "order/merchantRemark"), map, handler);
    }

    /** Refunds payAmt of an order; the merchant's password confirms it. */
    public static void zj_refund(Context context, String payAmt, String orderNo, String merchantAccount, String pwd, String orderTime,
                                 AsyncHttpResponseHandler handler) {
        TreeMap<String, String> map = params(context);
        map.put("payAmt", payAmt);
        map.put("orderNo", orderNo);
        map.put("merchant_account", merchantAccount);
        map.put("pwd", encrypt(pwd));
        map.put("orderTime", orderTime);
        ApiHttpClient.post(context, String.format(ApiHttpClient.PAY_URL, "pay/refund"), map, handler);
    }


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
