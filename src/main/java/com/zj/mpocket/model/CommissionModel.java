/*
 * Not Serializable; both fields are Strings, so commission must be parsed before any sum across
 * tiers.
 */
package com.zj.mpocket.model;

/**
 * 楼盘的一档佣金（佣金说明弹框的一行）
 */
public class CommissionModel {
    private String name;//佣金档位，如"成交1-5套"
    private String commission;//每套佣金

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
