/*
 * Serializable summary of today's counts, held as text, plus a list of activity rows. Serializing
 * it also serializes each TodayInfoListModel in the list. That works only if the list object
 * itself is serializable, since that class is Serializable too.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class TodayInfoModel implements Serializable {

    //新粉
    private String new_menber;
    //交易数量
    private String trade_num;
    //退款单量
    private String return_num;

    private List<TodayInfoListModel> dataList;

    public String getNew_menber() {
        return new_menber;
    }

    public void setNew_menber(String new_menber) {
        this.new_menber = new_menber;
    }

    public String getTrade_num() {
        return trade_num;
    }

    public void setTrade_num(String trade_num) {
        this.trade_num = trade_num;
    }

    public String getReturn_num() {
        return return_num;
    }

    public void setReturn_num(String return_num) {
        this.return_num = return_num;
    }

    public List<TodayInfoListModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodayInfoListModel> dataList) {
        this.dataList = dataList;
    }
}
