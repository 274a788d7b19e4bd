/*
 * Pairs one rate value with its description text, both stored as strings and returned as set; each
 * instance holds a single pair.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

//费率值及其描述
public class RateValueList implements Serializable {
    private String rateValue;
    private String rateValueDesc;

    public String getRateValue() {
        return rateValue;
    }

    public void setRateValue(String rateValue) {
        this.rateValue = rateValue;
    }

    public String getRateValueDesc() {
        return rateValueDesc;
    }

    public void setRateValueDesc(String rateValueDesc) {
        this.rateValueDesc = rateValueDesc;
    }
}
