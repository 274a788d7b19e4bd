/*
 * Serializable pair of Strings, bank_type and bank_name, stored and returned unchanged; an unset
 * one reads back as null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 银行网点
 */
public class BankPoint implements Serializable {

    private String bank_type;
    private String bank_name;

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
