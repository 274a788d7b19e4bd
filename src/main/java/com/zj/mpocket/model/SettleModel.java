/*
 * Holds one merchant settlement summary as private text fields with plain getters and setters; the
 * class is not Serializable. All money and count values are Strings, so no relation between
 * settle_amt, all_fee, favorable_amt and real_settle_amt is computed or checked here. Whoever
 * fills the object decides how those values agree.
 */
package com.zj.mpocket.model;

public class SettleModel {

    /**
     * 结算日期
     */
    private   String  settle_date;
    /**
     * 结算金额
     */
    private  String  settle_amt;
    /**
     * 全部手续费
     */
    private  String  all_fee;
    /**
     * 所有订单量
     */
    private  String  all_num;
    /**
     * 优惠金额
     */
    private  String  favorable_amt;
    /**
     * 商家id
     */
    private  String  merchant_ids;
    /**
     * 真实收入
     */
    private  String  real_incom;
    /**
     * 订单总金额
     */
    private  String  real_order_amt;
    /**
     * 实际结算金额
     */
    private String real_settle_amt;

    /**
     * Set independently of settle_amt, so callers must not assume one is derived from the other.
     */
    public String getReal_settle_amt() {
        return real_settle_amt;
    }

    public void setReal_settle_amt(String real_settle_amt) {
        this.real_settle_amt = real_settle_amt;
    }

    public String getReal_order_amt() {
        return real_order_amt;
    }

    public void setReal_order_amt(String real_order_amt) {
        this.real_order_amt = real_order_amt;
    }

    public String getReal_incom() {
        return real_incom;
    }

    public void setReal_incom(String real_incom) {
        this.real_incom = real_incom;
    }

    public String getMerchant_ids() {
        return merchant_ids;
    }

    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }

    public String getFavorable_amt() {
        return favorable_amt;
    }

    public void setFavorable_amt(String favorable_amt) {
        this.favorable_amt = favorable_amt;
    }

    /**
     * Order count held as text. Integer.parseInt on it throws NumberFormatException for null or
     * empty values, so guard before adding counts.
     */
    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getAll_fee() {
        return all_fee;
    }

    public void setAll_fee(String all_fee) {
        this.all_fee = all_fee;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public String getSettle_amt() {
        return settle_amt;
    }

    public void setSettle_amt(String settle_amt) {
        this.settle_amt = settle_amt;
    }
}
