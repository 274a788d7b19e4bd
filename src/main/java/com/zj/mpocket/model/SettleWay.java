/*
 * Pairs a list of settlement categories with one settlement method. The getter returns the stored
 * list reference itself, so changes made through it show up in this object.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class SettleWay implements Serializable{

    /**
     *结算分类列表
     */
    private List<PayWayInfo> settleClassList;

    /**
     * 结算方式
     */
    private CalWayInfo settleWay;

    public CalWayInfo getSettleWay() {
        return settleWay;
    }

    public void setSettleWay(CalWayInfo settleWay) {
        this.settleWay = settleWay;
    }

    public List<PayWayInfo> getSettleClassList() {
        return settleClassList;
    }

    public void setSettleClassList(List<PayWayInfo> settleClassList) {
        this.settleClassList = settleClassList;
    }
}
