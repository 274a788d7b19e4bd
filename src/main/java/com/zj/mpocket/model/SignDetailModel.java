/*
 * Bundles a machine sign record with payment and refund totals and a summary by payment method.
 * Every field is public and also has a getter and setter, so both access paths read and write the
 * same state. Totals are Strings, so a check such as refunds not exceeding payments must parse
 * them first.
 */
package com.zj.mpocket.model;

public class SignDetailModel {

    /**
     * This no-argument constructor leaves every field null until setters or direct assignment fill
     * it.
     */
    public SignDetailModel() {
    }

    public SignModel machineSignInfo;
    /**
     * 订单量
     */
    public  String  totalPayCount;
    /**
     * 退款量
     */
    public String totalRefundCount;
    public String totalPayAmount;
    public String totalRefundAmount;
    /**
     * 支付方式统计
     */
    public PaySummary paySummary;

    public String getTotalRefundCount() {
        return totalRefundCount;
    }

    public void setTotalRefundCount(String totalRefundCount) {
        this.totalRefundCount = totalRefundCount;
    }

    public PaySummary getPaySummary() {
        return paySummary;
    }

    public void setPaySummary(PaySummary paySummary) {
        this.paySummary = paySummary;
    }

    public String getTotalPayCount() {
        return totalPayCount;
    }

    public void setTotalPayCount(String totalPayCount) {
        this.totalPayCount = totalPayCount;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(String totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public SignModel getMachineSignInfo() {
        return machineSignInfo;
    }

    public void setMachineSignInfo(SignModel machineSignInfo) {
        this.machineSignInfo = machineSignInfo;
    }
}
