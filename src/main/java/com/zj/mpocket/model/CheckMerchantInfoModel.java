/*
 * Serializable record that pairs a merchant's identifiers with its login account, phone number and
 * name. Each field is a String with a plain getter and setter, with no checks on format or
 * presence.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class CheckMerchantInfoModel implements Serializable {
    /**
     * The merchant id and the login account id are separate fields, and nothing here ties one to
     * the other.
     */
    private String merchantId;
    private String loginAccountId;
    private String tellphone;
    private String loginAccount;
    private String name;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLoginAccountId() {
        return loginAccountId;
    }

    public void setLoginAccountId(String loginAccountId) {
        this.loginAccountId = loginAccountId;
    }

    public String getTellphone() {
        return tellphone;
    }

    public void setTellphone(String tellphone) {
        this.tellphone = tellphone;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
