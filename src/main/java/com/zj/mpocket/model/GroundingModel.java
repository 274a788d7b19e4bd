/*
 * Serializable pair of Strings with pass-through accessors. dishes_status must be set to the exact
 * text "1" or "0", since it is a String and nothing here checks it.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 上架/下架请求中的一项：商品 id 和新的状态（"1" 上架，"0" 下架）。
 */
public class GroundingModel implements Serializable {

    private String id;
    private String dishes_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDishes_status() {
        return dishes_status;
    }

    public void setDishes_status(String dishes_status) {
        this.dishes_status = dishes_status;
    }
}
