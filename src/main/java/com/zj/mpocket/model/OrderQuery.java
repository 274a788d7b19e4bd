/*
 * Holds one scan-to-pay order query result as four String fields, each with a plain getter and
 * setter, and implements Serializable so an instance can go through Java serialization.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 扫码支付订单查询结果；payStatus：P 已支付，I 支付中，O 未支付，C 已取消，F 支付失败
 */
public class OrderQuery implements Serializable {

    private String outChannelNo;
    /**
     * Stores the code exactly as set, with no check, so an unknown letter is kept and passed on
     * unchanged.
     */
    private String payStatus;
    private String payWayCode;
    private String orderTime;

    public String getOutChannelNo() {
        return outChannelNo;
    }

    public void setOutChannelNo(String outChannelNo) {
        this.outChannelNo = outChannelNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
