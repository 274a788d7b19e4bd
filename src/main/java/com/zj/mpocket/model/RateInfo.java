/*
 * Holds rate-related account details a merchant can view: name, account number, bank, opening
 * bank, category code, city, creator, receipt type and special id as strings. It also holds three
 * lists: account types as nested RateAccountType code and description pairs, special files as
 * RateImgUp, and upload parameters as RateImgUpload. All values are stored and returned as given,
 * and RateInfoUpload carries a similar set of fields for submission.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

//费率相关实体 商户可查看
public class RateInfo implements Serializable {

    private String name;
    /**
     * Each entry pairs a code with its description; the setter keeps the passed list reference and
     * the getter returns that same reference.
     */
    private List<RateAccountType> accountTypeList;
    private String accountNum;
    private String specialId;
    private String receiptType;
    private String accountBank;
    private String openBank;
    private String catagoryCode;
    private String city;
    private String creator;
    /**
     * The two lists use different element types, RateImgUp for specialFileVoList and RateImgUpload
     * for uploadParameterList, so entries cannot be moved between them without conversion.
     */
    private List<RateImgUp> specialFileVoList;
    private List<RateImgUpload> uploadParameterList;

    public List<RateImgUpload> getUploadParameterList() {
        return uploadParameterList;
    }

    public void setUploadParameterList(List<RateImgUpload> uploadParameterList) {
        this.uploadParameterList = uploadParameterList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RateAccountType> getAccountTypeList() {
        return accountTypeList;
    }

    public void setAccountTypeList(List<RateAccountType> accountTypeList) {
        this.accountTypeList = accountTypeList;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public List<RateImgUp> getSpecialFileVoList() {
        return specialFileVoList;
    }

    public void setSpecialFileVoList(List<RateImgUp> specialFileVoList) {
        this.specialFileVoList = specialFileVoList;
    }
    // 账号类型
     public class RateAccountType implements Serializable{
         private String code;
         private String desc;

         public String getCode() {
             return code;
         }

         public void setCode(String code) {
             this.code = code;
         }

         public String getDesc() {
             return desc;
         }

         public void setDesc(String desc) {
             this.desc = desc;
         }
     }

}
