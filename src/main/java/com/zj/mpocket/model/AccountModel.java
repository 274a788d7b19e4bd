/*
 * Plain Serializable bean: three String fields whose getters and setters store and return values
 * as given, with no defaults, so an unset field reads back as null. Being Serializable, it can
 * travel in an Intent or Bundle extra.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 客户经理：昵称、电话、头像地址
 */
public class AccountModel implements Serializable {
    private String nickname;
    private String phone;
    private String picture;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
