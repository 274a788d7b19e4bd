/*
 * Serializable bean of thirty-one Strings and a list of PayOrderRefund, with getters and setters
 * that store and return values unchanged. Every amount is a String, so totals or differences must
 * be parsed first, and nothing here derives one amount from another. Each refund of the order is a
 * PayOrderRefund holding its own id, amount and refundTime.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收款订单（流水），列表、详情、小票共用
 */
public class OrderModel implements Serializable {

    private String ids;//订单号
    private String order_date;//下单时间
    /**
     * order_status and pay_status are separate Strings; this class does not relate one to the
     * other.
     */
    private String order_status;
    private String pay_status;
    private String paychannel;//支付渠道 0/1/2
    private String pay_code;//支付码
    /**
     * user_payment_type and system_name are kept as sent, with no mapping to paychannel here.
     */
    private String user_payment_type;
    private String system_name;
    /**
     * Kept as a String apart from ids; nothing here links the two.
     */
    private String transaction_id;
    private String order_amt;//订单金额
    private String real_order_amt;//实付金额
    private String real_income;//实收金额
    private String trade_fee;//手续费
    /**
     * Stored as sent; no formula here relates it to order_amt or trade_fee.
     */
    private String clear_amt;
    /**
     * Five separate discount amounts follow; none is summed here or checked against order_amt.
     */
    private String coupon_amount;
    private String favorable_amt;
    private String merchant_favorable_amt;
    private String new_favorable_amt;
    private String mer_redpacket_amt;
    /**
     * merchant_name and merchantShortName are both kept, so a display can use either.
     */
    private String merchant_name;
    private String merchantShortName;
    /**
     * username, loginName and staffName are three separate Strings; this class does not pick one
     * to show.
     */
    private String username;
    private String loginName;
    private String staffName;
    private String acctype;
    private String remark;//顾客备注
    private String merchantRemark;//商户备注
    private String displayType;//DL 退款 / DP
    /**
     * A raw String beside refundDesc; nothing here derives one from the other.
     */
    private String refundFlag;
    private String refundDesc;//退款状态描述
    /**
     * One refundOrderId sits on the order, while each PayOrderRefund carries its own id.
     */
    private String refundOrderId;
    private List<PayOrderRefund> payOrderRefunds;//该订单的退款记录

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getUser_payment_type() {
        return user_payment_type;
    }

    public void setUser_payment_type(String user_payment_type) {
        this.user_payment_type = user_payment_type;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Returns the text as stored, so a missing amount reads as null rather than 0.
     */
    public String getOrder_amt() {
        return order_amt;
    }

    public void setOrder_amt(String order_amt) {
        this.order_amt = order_amt;
    }

    public String getReal_order_amt() {
        return real_order_amt;
    }

    public void setReal_order_amt(String real_order_amt) {
        this.real_order_amt = real_order_amt;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }

    public String getTrade_fee() {
        return trade_fee;
    }

    public void setTrade_fee(String trade_fee) {
        this.trade_fee = trade_fee;
    }

    public String getClear_amt() {
        return clear_amt;
    }

    public void setClear_amt(String clear_amt) {
        this.clear_amt = clear_amt;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getFavorable_amt() {
        return favorable_amt;
    }

    public void setFavorable_amt(String favorable_amt) {
        this.favorable_amt = favorable_amt;
    }

    public String getMerchant_favorable_amt() {
        return merchant_favorable_amt;
    }

    public void setMerchant_favorable_amt(String merchant_favorable_amt) {
        this.merchant_favorable_amt = merchant_favorable_amt;
    }

    public String getNew_favorable_amt() {
        return new_favorable_amt;
    }

    public void setNew_favorable_amt(String new_favorable_amt) {
        this.new_favorable_amt = new_favorable_amt;
    }

    public String getMer_redpacket_amt() {
        return mer_redpacket_amt;
    }

    public void setMer_redpacket_amt(String mer_redpacket_amt) {
        this.mer_redpacket_amt = mer_redpacket_amt;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMerchantRemark() {
        return merchantRemark;
    }

    public void setMerchantRemark(String merchantRemark) {
        this.merchantRemark = merchantRemark;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this order; it is
     * null until set.
     */
    public List<PayOrderRefund> getPayOrderRefunds() {
        return payOrderRefunds;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setPayOrderRefunds(List<PayOrderRefund> payOrderRefunds) {
        this.payOrderRefunds = payOrderRefunds;
    }

    // 退款记录
    public static class PayOrderRefund implements Serializable {
        /**
         * Each refund keeps its own id, amount and refundTime as Strings, so its amount must be
         * parsed before summing it against the order's amounts.
         */
        private String id;
        private String amount;
        private String refundTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Stays a String; nothing here parses refunds by time or orders them.
         */
        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
    }
}
