/*
 * Serializable bean of eight Strings with pass-through getters and setters; no field has a
 * default, so any key missing from a list item reads back as null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * A shop found by ID card and phone when recovering a password (findPasswordAccountNew list).
 */
public class MerchantInfo implements Serializable {

    private String ids;
    /**
     * ids, operatorId and loginAccount are kept as separate Strings; this class does not tie one
     * to another.
     */
    private String operatorId;
    private String merchantName;
    private String loginAccount;
    /**
     * The location comes in four parts: province, city, area and address. Joining them for display
     * is left to the caller.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
