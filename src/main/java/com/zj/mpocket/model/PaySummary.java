/*
 * Groups payment totals for the wxPay, Alipay and unionPay channels, each as a count and an amount
 * held as strings. The fields are public and also have getters and setters, so callers can read or
 * write either way. Nothing here parses, validates or sums the values.
 */
package com.zj.mpocket.model;

//支付总结类
public class PaySummary {
    //微信支付笔数
    public String wxPayCount;
    //微信支付金额
    public String wxPayAmount;
    //支付宝支付笔数
    public String AlipayCount;
    //支付宝支付金额
    public String AlipayAmount;
    //银联支付金额
    public String unionPayAmount;
    //银联支付笔数
    public String unionPayCount;

    public String getWxPayCount() {
        return wxPayCount;
    }

    public void setWxPayCount(String wxPayCount) {
        this.wxPayCount = wxPayCount;
    }

    public String getAlipayCount() {
        return AlipayCount;
    }

    /**
     * The parameter alipayCount differs from the field AlipayCount only in the case of its first
     * letter, so the plain assignment already targets the field; setAlipayAmount works the same
     * way.
     */
    public void setAlipayCount(String alipayCount) {
        AlipayCount = alipayCount;
    }

    public String getAlipayAmount() {
        return AlipayAmount;
    }

    public void setAlipayAmount(String alipayAmount) {
        AlipayAmount = alipayAmount;
    }

    public String getWxPayAmount() {
        return wxPayAmount;
    }

    public void setWxPayAmount(String wxPayAmount) {
        this.wxPayAmount = wxPayAmount;
    }

    public String getUnionPayAmount() {
        return unionPayAmount;
    }

    public void setUnionPayAmount(String unionPayAmount) {
        this.unionPayAmount = unionPayAmount;
    }

    public String getUnionPayCount() {
        return unionPayCount;
    }

    public void setUnionPayCount(String unionPayCount) {
        this.unionPayCount = unionPayCount;
    }
}
