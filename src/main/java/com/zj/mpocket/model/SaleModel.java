/*
 * Holds one row of a bestseller bundle, with a name, a quantity and a price as Strings, built
 * either empty or all at once.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 爆款套餐中的一行：名称、数量、价格。
 */
public class SaleModel implements Serializable {

    private String name;
    private String num;
    private String price;

    public SaleModel() {
    }

    /**
     * Takes its arguments in the order name, num, price; since all three are Strings, swapped
     * arguments still compile, so mind the order.
     */
    public SaleModel(String name, String num, String price) {
        this.name = name;
        this.num = num;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
