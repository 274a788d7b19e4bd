/*
 * Serializable bean of five Strings with pass-through getters and setters; no field has a default,
 * so any key absent from bankInfo reads back as null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * The merchant's bank as getMerchantManagerInfo sends it (bankInfo).
 */
public class BankInfo implements Serializable {

    private String ids;
    private String name;
    /**
     * Names keep the reply's mixed snake_case and camelCase keys. A name-based parser matches keys
     * to setter names, so renaming a field or setter changes which key fills it.
     */
    private String bank_flag;
    private String logo;
    private String bankLogoJumpUrl;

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

    public String getBank_flag() {
        return bank_flag;
    }

    public void setBank_flag(String bank_flag) {
        this.bank_flag = bank_flag;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBankLogoJumpUrl() {
        return bankLogoJumpUrl;
    }

    public void setBankLogoJumpUrl(String bankLogoJumpUrl) {
        this.bankLogoJumpUrl = bankLogoJumpUrl;
    }
}
