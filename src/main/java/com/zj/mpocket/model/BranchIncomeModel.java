/*
 * Serializable record for a branch's contact details, image and settlement figures. Each field has
 * a plain getter and setter with no checks or conversion. Only settle_amt is numeric; the other
 * fields are Strings, so any counts or dates in them must be parsed by the caller.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class BranchIncomeModel implements Serializable {

    private String contacts;

    private String tellphone;

    /**
     * Stored as a String, so arithmetic on it needs parsing, and it is null when never set.
     */
    private String all_num;

    private String addr;

    /**
     * Both identifier fields are plain Strings; nothing here checks or links their values.
     */
    private String ids;

    private String merchant_branch_ids;

    /**
     * Unlike the String fields, which default to null, this double defaults to 0.0, so an unset
     * amount cannot be told apart from a real zero.
     */
    private double settle_amt;

    private String settle_date;

    /**
     * Held as a plain String; nothing here checks its format.
     */
    private String shopimage;

    private String name;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTellphone() {
        return tellphone;
    }

    public void setTellphone(String tellphone) {
        this.tellphone = tellphone;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMerchant_branch_ids() {
        return merchant_branch_ids;
    }

    public void setMerchant_branch_ids(String merchant_branch_ids) {
        this.merchant_branch_ids = merchant_branch_ids;
    }

    public double getSettle_amt() {
        return settle_amt;
    }

    public void setSettle_amt(double settle_amt) {
        this.settle_amt = settle_amt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public String getShopimage() {
        return shopimage;
    }

    public void setShopimage(String shopimage) {
        this.shopimage = shopimage;
    }
}
