/*
 * Holds the broker profile of the reporting system as five String fields with plain accessors.
 * Unlike the other models it does not implement Serializable, so it cannot go through Java
 * serialization as it is.
 */
package com.zj.mpocket.model;

/**
 * 经纪人（报备系统）资料：登录报备系统后保存在本地
 */
public class RMerchantModel {
    private String name;//真实姓名
    private String phone;//手机号码
    private String bank_branch;//开户支行
    /**
     * Holds the account holder's name; the account number itself is kept in bank_num.
     */
    private String bank_acc;//开户名
    private String bank_num;//银行账号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getBank_acc() {
        return bank_acc;
    }

    public void setBank_acc(String bank_acc) {
        this.bank_acc = bank_acc;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }
}
