/*
 * Holds one refund slip as eight String fields with plain getters and setters. Both times are kept
 * as unparsed yyyyMMddHHmmss text, and the amount stays as the server formats it, so any
 * arithmetic or date handling must parse them first.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 一笔退款的详情（退款单）
 */
public class RefundDetail implements Serializable {

    private String id;//退款单号
    private String orderId;//原订单号
    private String orderTime;//原订单时间 yyyyMMddHHmmss
    /**
     * Kept as a String, so the amount must be parsed before it is summed or compared as a number.
     */
    private String amount;//退款金额
    /**
     * A description rather than a code, so it suits display but not logic branching.
     */
    private String refundStatus;//退款状态描述
    /**
     * Same fourteen-digit layout as orderTime, so strings of equal length compare in time order.
     */
    private String refundTime;//yyyyMMddHHmmss
    private String userPaymentDesc;//退款方式
    private String operator;//退款人

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getUserPaymentDesc() {
        return userPaymentDesc;
    }

    public void setUserPaymentDesc(String userPaymentDesc) {
        this.userPaymentDesc = userPaymentDesc;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
