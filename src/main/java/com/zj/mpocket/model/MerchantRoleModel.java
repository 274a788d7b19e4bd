/*
 * Serializable pair of role_name and an int role_num. role_num defaults to 0 until set and differs
 * in type from the String role in McerchAccountModel.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 店员角色：名称和角色编号
 */
public class MerchantRoleModel implements Serializable {
    private String role_name;
    private int role_num;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_num() {
        return role_num;
    }

    public void setRole_num(int role_num) {
        this.role_num = role_num;
    }
}
