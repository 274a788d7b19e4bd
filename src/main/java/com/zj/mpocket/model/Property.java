/*
 * Holds one goods attribute, a name and a price difference, both as Strings with plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 商品属性：名称与差价
 */
public class Property implements Serializable {

    private String name;
    /**
     * The difference is kept as text and is neither parsed nor checked for sign here.
     */
    private String difference;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }
}
