/*
 * Serializable pair of Strings. discount stays text such as "0.9", so a price calculation must
 * parse it first, while discountName is ready to show.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 门店折扣：折扣名称（如“9折”）及其折扣值（如“0.9”）
 */
public class Discount implements Serializable {

    private String discountName;
    private String discount;

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
