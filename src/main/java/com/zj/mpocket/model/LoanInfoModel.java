/*
 * Holds one loan product's display data: text fields, int codes, a float yearly rate and a list of
 * rule entries, each with a getter and setter. The ints (loan_type, msg_type, status, sort,
 * click_type) read 0 and the Strings null when unset. toString prints most fields, but not all of
 * them. As the class is Serializable, a non-null rulesList serializes only if the list object and
 * each LoanRulesInfo in it are serializable too.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 *      贷款信息类
 */
public class LoanInfoModel implements Serializable{

    private String ids;
    private String name;
    private String bank_type;
    /**
     * An int code with no named constants or range check here; an unset code reads 0.
     */
    private int loan_type;
    private int msg_type;
    private String loan_url;
    private String loan_info;
    private String desc_photo_url;
    private String loan_product_url;
    private String loan_product_max_amt;
    private String loan_description;
    private String can_loan_amt;
    private String loan_use;
    private String desc_url;
    /**
     * A float keeps about seven significant digits, so a rate like 4.35 is stored as the nearest
     * float value and exact money arithmetic should not use it directly.
     */
    private float year_rate; //年利率
    private String max_limit_time;
    private String max_loan_amt;
    private String annual_income;
    private String repay_way;
    private int status;
    /**
     * sort is an int, so ordering by it is numeric: 2 comes before 10, unlike a text sort where
     * "10" comes first.
     */
    private int sort;
    private int click_type;
    private String onsult_info;
    /**
     * The setter stores the caller's list reference, so changes made to that list afterwards show
     * through getRulesList; null when never set.
     */
    private List<LoanRulesInfo> rulesList;

    public String getLoan_product_url() {
        return loan_product_url;
    }

    public void setLoan_product_url(String loan_product_url) {
        this.loan_product_url = loan_product_url;
    }

    /**
     * loan_product_max_amt and can_loan_amt are text; comparing or capping amounts needs parsing
     * first.
     */
    public String getLoan_product_max_amt() {
        return loan_product_max_amt;
    }

    public void setLoan_product_max_amt(String loan_product_max_amt) {
        this.loan_product_max_amt = loan_product_max_amt;
    }

    public String getLoan_description() {
        return loan_description;
    }

    public void setLoan_description(String loan_description) {
        this.loan_description = loan_description;
    }

    public String getCan_loan_amt() {
        return can_loan_amt;
    }

    public void setCan_loan_amt(String can_loan_amt) {
        this.can_loan_amt = can_loan_amt;
    }

    public String getLoan_use() {
        return loan_use;
    }

    public void setLoan_use(String loan_use) {
        this.loan_use = loan_use;
    }

    public int getClick_type() {
        return click_type;
    }

    public void setClick_type(int click_type) {
        this.click_type = click_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model's
     * rules.
     */
    public List<LoanRulesInfo> getRulesList() {
        return rulesList;
    }

    public void setRulesList(List<LoanRulesInfo> rulesList) {
        this.rulesList = rulesList;
    }

    public String getOnsult_info() {
        return onsult_info;
    }

    public void setOnsult_info(String onsult_info) {
        this.onsult_info = onsult_info;
    }

    public String getRepay_way() {
        return repay_way;
    }

    public void setRepay_way(String repay_way) {
        this.repay_way = repay_way;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public int getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(int loan_type) {
        this.loan_type = loan_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getLoan_url() {
        return loan_url;
    }

    public void setLoan_url(String loan_url) {
        this.loan_url = loan_url;
    }

    public String getLoan_info() {
        return loan_info;
    }

    public void setLoan_info(String loan_info) {
        this.loan_info = loan_info;
    }

    /**
     * Returns 0.0 when never set, which reads the same as a real zero rate.
     */
    public float getYear_rate() {
        return year_rate;
    }

    public void setYear_rate(float year_rate) {
        this.year_rate = year_rate;
    }

    public String getMax_limit_time() {
        return max_limit_time;
    }

    public void setMax_limit_time(String max_limit_time) {
        this.max_limit_time = max_limit_time;
    }

    public String getMax_loan_amt() {
        return max_loan_amt;
    }

    public void setMax_loan_amt(String max_loan_amt) {
        this.max_loan_amt = max_loan_amt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDesc_photo_url() {
        return desc_photo_url;
    }

    public void setDesc_photo_url(String desc_photo_url) {
        this.desc_photo_url = desc_photo_url;
    }

    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    /**
     * Prints the fields from ids to rulesList but leaves out loan_product_url,
     * loan_product_max_amt, loan_description, can_loan_amt, loan_use and click_type, so those
     * values never appear in text built from it. Strings are quoted and numbers bare, and
     * year_rate uses Float formatting, so 4.35f prints as 4.35.
     */
    @Override
    public String toString() {
        // rulesList prints through List.toString, giving the element texts in brackets such as [a,
        // b], or null when unset.
        return "LoanInfoModel{" +
                "ids='" + ids + '\'' +
                ", name='" + name + '\'' +
                ", bank_type='" + bank_type + '\'' +
                ", loan_type=" + loan_type +
                ", msg_type=" + msg_type +
                ", loan_url='" + loan_url + '\'' +
                ", loan_info='" + loan_info + '\'' +
                ", desc_photo_url='" + desc_photo_url + '\'' +
                ", desc_url='" + desc_url + '\'' +
                ", year_rate=" + year_rate +
                ", max_limit_time='" + max_limit_time + '\'' +
                ", max_loan_amt='" + max_loan_amt + '\'' +
                ", annual_income='" + annual_income + '\'' +
                ", repay_way='" + repay_way + '\'' +
                ", status=" + status +
                ", sort=" + sort +
                ", onsult_info='" + onsult_info + '\'' +
                ", rulesList=" + rulesList +
                '}';
    }
}
