/*
 * Serializable bean of seven Strings with pass-through getters and setters and no defaults, so a
 * key missing from the list item reads back as null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 商户账户（收银员/店员），账户列表 merList 的一项
 */
public class McerchAccountModel implements Serializable {

    private String ids;//账户id
    private String username;//名称
    private String login_account;//登录账号
    private String phone;
    /**
     * A String here, while MerchantRoleModel holds the role number as an int, so matching the two
     * needs a conversion.
     */
    private String role;//角色编号
    private String role_name;//角色名称
    /**
     * Kept as a String; its accepted values are not checked here, so compare it as text.
     */
    private String canRefund;//能否退款

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogin_account() {
        return login_account;
    }

    public void setLogin_account(String login_account) {
        this.login_account = login_account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(String canRefund) {
        this.canRefund = canRefund;
    }
}
