/*
 * Carries one hot-sale item for a merchant as fourteen String fields with plain getter and setter
 * pairs and no other logic. Prices, counts and times are all text, so callers parse them and must
 * handle null for any field never set. It implements Serializable without a serialVersionUID, so
 * the JVM computes one from the class shape, and changing the fields stops copies serialized
 * earlier from reading back.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 *            热销设置实体类
 */
public class HotSaleModel implements Serializable {

    private String name;
    private String ids; //主键id
    private String create_time;//创建时间
    /**
     * amt and favorable_amt are separate strings; nothing here works out a final price or checks
     * that the discount is below the amount, so "100" and "20" stay exactly as given.
     */
    private String amt;//金额
    /**
     * merchant_ids is a single String; whether it holds one id or several is not decided in this
     * class.
     */
    private String merchant_ids;//商家id
    private String url;//url
    private String contents;//热销产品内容
    private String update_time;//更新时间
    /**
     * Although it serves as a count, this is text; adding one buyer means parsing "12" to 12 and
     * writing back "13".
     */
    private String remark1;//备注1-购买人数
    private String favorable_amt;//优惠金额
    private String other_contents;//其他内容
    private String remark3;
    private String notice;//预告须知
    private String remark2;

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

    public String getMerchant_ids() {
        return merchant_ids;
    }

    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getFavorable_amt() {
        return favorable_amt;
    }

    public void setFavorable_amt(String favorable_amt) {
        this.favorable_amt = favorable_amt;
    }

    public String getOther_contents() {
        return other_contents;
    }

    public void setOther_contents(String other_contents) {
        this.other_contents = other_contents;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

}
