/*
 * Holds one refund or payment record as seven String fields with plain getter and setter pairs and
 * no other logic. Unlike the other models here it does not implement Serializable, so it cannot go
 * through Java object serialization.
 */
package com.zj.mpocket.model;

public class FundModel {

    private String outChannelNo;
    private String realOrderNo;
    /**
     * Stored as text; a missing amount is null, not zero, so totals must skip or reject null
     * before parsing.
     */
    private String amount;
    private String refundStatus;
    private String refundTime;
    private String refundPerson;
    private String payWayCode;

    public String getOutChannelNo() {
        return outChannelNo;
    }

    public void setOutChannelNo(String outChannelNo) {
        this.outChannelNo = outChannelNo;
    }

    public String getRealOrderNo() {
        return realOrderNo;
    }

    public void setRealOrderNo(String realOrderNo) {
        this.realOrderNo = realOrderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefundPerson() {
        return refundPerson;
    }

    public void setRefundPerson(String refundPerson) {
        this.refundPerson = refundPerson;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }
}
