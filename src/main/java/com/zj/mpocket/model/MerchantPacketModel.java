/*
 * Describes one red-packet activity: its identity and type, status and schedule, budget and amount
 * limits, counters for packets notified, received, used, shared, exposed and returned, new and old
 * member counts, and condition and URL text. Every value is a String passed through its getter and
 * setter untouched, null included. No check runs across fields, so keeping the limits and counters
 * consistent is left to whoever fills the object.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class MerchantPacketModel implements Serializable {
    /**
     * ids, merchant_ids and activity_ids are three separate strings; setting one never fills
     * another.
     */
    private String ids;
    private String merchant_ids;
    private String activity_ids;//活动ids
    private String activity_type;//活动类型
    /**
     * Any string is accepted; no list of states is checked here.
     */
    private String status;//活动状态
    /**
     * The getter and setter share this spelling, so by JavaBeans naming the property derived from
     * them is acitvity_name.
     */
    private String acitvity_name;
    /**
     * begin_time and end_time are free text; nothing checks that the end comes after the start.
     */
    private String begin_time;
    private String end_time;
    /**
     * No rule here keeps min_amount at or below max_amount, or the amounts within total_budget;
     * for example, a min of "50" with a max of "20" is stored as given.
     */
    private String total_budget;
    private String regular_amount;
    private String min_amount;
    private String max_amount;
    /**
     * The accessors use this same spelling, so a property name derived from them is
     * consumption_amoun.
     */
    private String consumption_amoun;
    private String notify_member_num;
    /**
     * The counters from here to exposure_num are set independently; use_num is not limited to
     * receive_num, nor receive_num to pocket_num.
     */
    private String receive_num;
    private String pocket_num;
    private String use_num;
    private String share_num;
    /**
     * new_menber_num and old_menber_num are kept apart, and nothing checks their sum against any
     * other count.
     */
    private String new_menber_num;
    private String old_menber_num;
    private String exposure_num;
    /**
     * Held as text, so any day arithmetic needs parsing first.
     */
    private String valid_day;
    /**
     * use_condition and receive_condition are opaque strings stored without interpretation.
     */
    private String use_condition;
    private String receive_condition;
    /**
     * Both URLs are stored as given, with no format check.
     */
    private String introduce_url;
    private String materiel_url;
    private String open_time;
    /**
     * Kept separate from use_num and receive_num; nothing relates the returned count to them.
     */
    private String return_num;//回收红包数
    private String pocket_notice_num;//发送通知红包的总数

    public String getPocket_notice_num() {
        return pocket_notice_num;
    }

    public void setPocket_notice_num(String pocket_notice_num) {
        this.pocket_notice_num = pocket_notice_num;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getMerchant_ids() {
        return merchant_ids;
    }

    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }

    public String getActivity_ids() {
        return activity_ids;
    }

    public void setActivity_ids(String activity_ids) {
        this.activity_ids = activity_ids;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getReturn_num() {
        return return_num;
    }

    public void setReturn_num(String return_num) {
        this.return_num = return_num;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAcitvity_name() {
        return acitvity_name;
    }

    public void setAcitvity_name(String acitvity_name) {
        this.acitvity_name = acitvity_name;
    }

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

    public String getTotal_budget() {
        return total_budget;
    }

    public void setTotal_budget(String total_budget) {
        this.total_budget = total_budget;
    }

    public String getRegular_amount() {
        return regular_amount;
    }

    public void setRegular_amount(String regular_amount) {
        this.regular_amount = regular_amount;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getConsumption_amoun() {
        return consumption_amoun;
    }

    public void setConsumption_amoun(String consumption_amoun) {
        this.consumption_amoun = consumption_amoun;
    }

    public String getNotify_member_num() {
        return notify_member_num;
    }

    public void setNotify_member_num(String notify_member_num) {
        this.notify_member_num = notify_member_num;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    public String getPocket_num() {
        return pocket_num;
    }

    public void setPocket_num(String pocket_num) {
        this.pocket_num = pocket_num;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getNew_menber_num() {
        return new_menber_num;
    }

    public void setNew_menber_num(String new_menber_num) {
        this.new_menber_num = new_menber_num;
    }

    public String getOld_menber_num() {
        return old_menber_num;
    }

    public void setOld_menber_num(String old_menber_num) {
        this.old_menber_num = old_menber_num;
    }

    public String getExposure_num() {
        return exposure_num;
    }

    public void setExposure_num(String exposure_num) {
        this.exposure_num = exposure_num;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getReceive_condition() {
        return receive_condition;
    }

    public void setReceive_condition(String receive_condition) {
        this.receive_condition = receive_condition;
    }

    public String getIntroduce_url() {
        return introduce_url;
    }

    public void setIntroduce_url(String introduce_url) {
        this.introduce_url = introduce_url;
    }

    public String getMateriel_url() {
        return materiel_url;
    }

    public void setMateriel_url(String materiel_url) {
        this.materiel_url = materiel_url;
    }
}
