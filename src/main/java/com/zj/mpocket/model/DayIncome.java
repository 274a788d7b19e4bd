/*
 * Serializable daily income summary with ten String fields and plain accessors. The amounts and
 * counts are Strings, so callers must parse them before doing arithmetic and must handle null for
 * any field the data did not set. Nothing here checks that the amounts are consistent with one
 * another.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class DayIncome implements Serializable {

    /**
     * Counts such as this one are Strings, not ints, so "0" and null are different states.
     */
    private String refund_num;

    private String refund_amt;

    private String all_fee;

    /**
     * The amount fields are independent Strings; no total is derived or checked here.
     */
    private String real_settle_amt;

    private String all_num;

    private String clear_amt;

    /**
     * A plain String id; this class does not link it to any other record.
     */
    private String merchant_ids;

    private String real_income;

    /**
     * The date is kept as unparsed text, in whatever format it was given.
     */
    private String settle_date;

    private String favorable_amt;

    public String getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public String getRefund_amt() {
        return refund_amt;
    }

    public void setRefund_amt(String refund_amt) {
        this.refund_amt = refund_amt;
    }

    public String getAll_fee() {
        return all_fee;
    }

    public void setAll_fee(String all_fee) {
        this.all_fee = all_fee;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getClear_amt() {
        return clear_amt;
    }

    public void setClear_amt(String clear_amt) {
        this.clear_amt = clear_amt;
    }

    public String getReal_settle_amt() {
        return real_settle_amt;
    }

    public void setReal_settle_amt(String real_settle_amt) {
        this.real_settle_amt = real_settle_amt;
    }

    public String getMerchant_ids() {
        return merchant_ids;
    }

    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public String getFavorable_amt() {
        return favorable_amt;
    }

    public void setFavorable_amt(String favorable_amt) {
        this.favorable_amt = favorable_amt;
    }
}
