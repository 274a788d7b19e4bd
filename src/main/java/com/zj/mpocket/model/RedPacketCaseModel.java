/*
 * Holds one red-packet campaign setup as a serializable set of text fields, read and written only
 * through plain getters and setters that do no checks. Every amount, price, count and day value is
 * a String, so callers must parse numbers themselves and deal with null or non-numeric text.
 * Nothing here keeps min_amount at or below max_amount, or merchant_min_price at or below
 * merchant_max_price. Implementing Serializable lets a whole instance move through Java
 * serialization as one object.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class RedPacketCaseModel implements Serializable {

    /**
     * Kept as raw text and never split or checked here, so its format is set entirely by the code
     * that fills it.
     */
    private String ids;
    private String merchant_industry;  //商家行业
    /**
     * Paired with max_amount to bound the packet value, but both are text, so comparing them as
     * strings puts "10" before "9". Parse them to numbers before any range check.
     */
    private String min_amount;         //最小红包面额
    private String max_amount;         //最大红包面额
    private String merchant_min_price; //商家最低消费
    private String merchant_max_price; //商家最高消费
    private String receive_num;        //抽取index
    private String use_num;            //使用index
    private String consumption_amount; //消费金额
    private String activity_day;       //活动天数
    private String regular_amount;     //常规红包金额
    private String receive_condition;  //领券条件
    /**
     * Holds text like the other fields and no range is enforced, so zero, negative or empty values
     * pass through unchanged.
     */
    private String use_condition;      //使用次数
    /**
     * Free-form text; this class defines no set of allowed values for it.
     */
    private String status;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMerchant_industry() {
        return merchant_industry;
    }

    public void setMerchant_industry(String merchant_industry) {
        this.merchant_industry = merchant_industry;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getMerchant_min_price() {
        return merchant_min_price;
    }

    public void setMerchant_min_price(String merchant_min_price) {
        this.merchant_min_price = merchant_min_price;
    }

    public String getMerchant_max_price() {
        return merchant_max_price;
    }

    public void setMerchant_max_price(String merchant_max_price) {
        this.merchant_max_price = merchant_max_price;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getConsumption_amount() {
        return consumption_amount;
    }

    public void setConsumption_amount(String consumption_amount) {
        this.consumption_amount = consumption_amount;
    }

    public String getActivity_day() {
        return activity_day;
    }

    public void setActivity_day(String activity_day) {
        this.activity_day = activity_day;
    }

    public String getRegular_amount() {
        return regular_amount;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public void setRegular_amount(String regular_amount) {
        this.regular_amount = regular_amount;
    }

    public String getReceive_condition() {
        return receive_condition;
    }

    public void setReceive_condition(String receive_condition) {
        this.receive_condition = receive_condition;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
