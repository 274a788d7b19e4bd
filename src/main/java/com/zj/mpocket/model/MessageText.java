/*
 * Serializable bean of eleven Strings with pass-through getters and setters. Since one class
 * serves several kinds of message, any field a given message does not carry stays null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * The message_text of a message (JSON): refund, settlement, result or share details.
 */
public class MessageText implements Serializable {

    private String orderId;
    /**
     * Stored as a String; nothing here parses it as a time.
     */
    private String refundTime;
    /**
     * All amounts here are Strings, so any arithmetic among amount, tradeAmount, fee and
     * settleAmount needs parsing first.
     */
    private String amount;
    private String tradeDate;
    private String tradeAmount;
    private String fee;
    private String settleAmount;
    private String content;
    /**
     * A String, while AdvertisementModel and MenuVos type the same name as WxMiniProgramVo, so
     * using it as that object takes a separate parse.
     */
    private String wxMiniProgramVo;
    /**
     * Kept apart from orderId, so one message can carry both the payment's and the refund's order
     * ids.
     */
    private String refundOrderId;
    private String remark;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWxMiniProgramVo() {
        return wxMiniProgramVo;
    }

    public void setWxMiniProgramVo(String wxMiniProgramVo) {
        this.wxMiniProgramVo = wxMiniProgramVo;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
