/*
 * Carries the rate details a merchant submits: id, allowSubmit, account name and number, special
 * id, receipt type, account bank, opening bank, category code, city, merchant id and creator as
 * strings, plus a list of RateImgUpload entries. Compared with RateInfo, it adds id, allowSubmit
 * and merchantId, uses accountName where RateInfo has name, and holds RateImgUpload rather than
 * RateImgUp in specialFileVoList.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

//费率相关实体 商户可查看
//这个是提交的实体
public class RateInfoUpload implements Serializable {
    private String id;
    /**
     * allowSubmit is a string and no accepted values are checked here; whatever reads it decides
     * what counts as allowed.
     */
    private String allowSubmit;
    private String accountName;
    private String accountNum;
    private String specialId;
    private String receiptType;
    private String accountBank;
    private String openBank;
    private String catagoryCode;
    private String city;
    private String merchantId;
    private String creator;
    /**
     * This field has the same name as the one in RateInfo but holds RateImgUpload elements, so a
     * RateInfo list cannot be assigned here directly. The setter keeps the passed reference, so
     * later changes to that list show through this object.
     */
    private List<RateImgUpload> specialFileVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllowSubmit() {
        return allowSubmit;
    }

    public void setAllowSubmit(String allowSubmit) {
        this.allowSubmit = allowSubmit;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getCatagoryCode() {
        return catagoryCode;
    }

    public void setCatagoryCode(String catagoryCode) {
        this.catagoryCode = catagoryCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public List<RateImgUpload> getSpecialFileVoList() {
        return specialFileVoList;
    }

    public void setSpecialFileVoList(List<RateImgUpload> specialFileVoList) {
        this.specialFileVoList = specialFileVoList;
    }
}
