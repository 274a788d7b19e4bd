/*
 * Carries one refund record as serializable text fields, each with a getter and setter and no
 * logic. The fields have package-private access, so classes in the same package can read or write
 * them directly and skip the accessors. refund_time and refundAmt are plain Strings, so parsing
 * dates and amounts, and handling null, falls to the caller.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class RefundModel implements Serializable {

    //退款人
    String  refund_person;

    //退款时间
    String   refund_time;
    //退款金额
    String  refundAmt;
    //退款状态
    String  refundStatus;
    //退单号
    String  orderIds;
    //退款描述
    String  refundDesc;


    public String getRefund_person() {
        return refund_person;
    }

    public void setRefund_person(String refund_person) {
        this.refund_person = refund_person;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }
}
