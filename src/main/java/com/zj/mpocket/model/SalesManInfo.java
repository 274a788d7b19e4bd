/*
 * Holds the salesperson of a merchant, a name and a mobile number, as Strings with plain
 * accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 商户的业务员
 */
public class SalesManInfo implements Serializable {

    private String salesManName;
    private String mobile;

    public String getSalesManName() {
        return salesManName;
    }

    public void setSalesManName(String salesManName) {
        this.salesManName = salesManName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
