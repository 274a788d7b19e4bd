/*
 * Exchange application record: amount, review details, type, dates and ids, each with a plain
 * getter and setter. It does not implement Serializable, unlike several sibling models, so it
 * cannot travel as a Serializable Intent extra.
 */
package com.zj.mpocket.model;

public class ExchangeModel {

    private String merchant_ids;

    /**
     * The amount is a String, so callers parse it before any arithmetic.
     */
    private String exchangeamt;

    private String updatetime;

    private String review_by;

    private String review_time;

    /**
     * The only numeric field; it defaults to 0 when never set, which reads the same as a status of
     * 0.
     */
    private int review_status;

    /**
     * Stored as text with no parsing or checks.
     */
    private String taxation;

    private String type;

    /**
     * Dates and times are plain Strings, in whatever format they were given.
     */
    private String applydate;

    private String ids;

    public String getMerchant_ids() {
        return merchant_ids;
    }

    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }

    public String getExchangeamt() {
        return exchangeamt;
    }

    public void setExchangeamt(String exchangeamt) {
        this.exchangeamt = exchangeamt;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getReview_by() {
        return review_by;
    }

    public void setReview_by(String review_by) {
        this.review_by = review_by;
    }

    public String getReview_time() {
        return review_time;
    }

    public void setReview_time(String review_time) {
        this.review_time = review_time;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }


    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
