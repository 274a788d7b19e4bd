/*
 * Holds one payment method's rate setting: a pay way code, a ladder-rate flag, a user payment
 * type, a description and a list of RateValueList entries. isLadderRate is a String rather than a
 * boolean, so callers compare its text.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class MerchantRate implements Serializable
{
    private String payWayCode;
    private String isLadderRate;
    private String userPaymentType;
    private String description;
    /**
     * setRateValueList keeps the caller's list itself, so later changes to that list show through
     * getRateValueList. The list may be null if never set.
     */
    private List<RateValueList> rateValueList;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getIsLadderRate() {
        return isLadderRate;
    }

    public void setIsLadderRate(String isLadderRate) {
        this.isLadderRate = isLadderRate;
    }

    public String getUserPaymentType() {
        return userPaymentType;
    }

    public void setUserPaymentType(String userPaymentType) {
        this.userPaymentType = userPaymentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RateValueList> getRateValueList() {
        return rateValueList;
    }

    public void setRateValueList(List<RateValueList> rateValueList) {
        this.rateValueList = rateValueList;
    }
}
