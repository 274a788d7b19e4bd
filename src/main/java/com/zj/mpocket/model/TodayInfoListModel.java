/*
 * One row of today's activity figures, kept serializable with plain getters and setters. Counts
 * and amounts are text, but activity_type is a primitive int. It defaults to 0 rather than null
 * when never set, so an unset value looks the same as a real type 0.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class TodayInfoListModel implements Serializable {

    //营销活动信息
    //活动名称
    private String acitvity_name;
    //领取数量
    private String receive_num;
    //使用数量
    private String use_num;
    //使用金额
    private String consumption_amount;
    //红包开始时间
    private String begin_time;
    //红包结束时间
    private String end_time;
    //活动类型
    private int activity_type;


    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getAcitvity_name() {
        return acitvity_name;
    }

    public void setAcitvity_name(String acitvity_name) {
        this.acitvity_name = acitvity_name;
    }

    /**
     * Count stored as text. To compare use_num against receive_num, parse both first, since as
     * strings "9" compares greater than "10".
     */
    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getConsumption_amount() {
        return consumption_amount;
    }

    public void setConsumption_amount(String consumption_amount) {
        this.consumption_amount = consumption_amount;
    }

    /**
     * Stored as given; nothing checks that begin_time comes before end_time or follows any date
     * format.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
