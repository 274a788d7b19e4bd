/*
 * Holds red-packet configuration values as strings: flags for whether each kind of pocket print
 * code may be added, validity and usage limits, receive and share counts, budget and amount caps,
 * and material and share URLs. Nothing here parses or validates them, so any numeric value must be
 * converted by the caller before it is compared or used in arithmetic. toString prints only some
 * of the fields.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

//红包设置
public class PocketSetting implements Serializable {
    //是否可以添加每条推送生成红包打印码
    private String canAddNoticePocketCode;
    //是否可以添加分享红包打印码
    private String canAddSharePocketCode;
    //是否可以添加满单返现红包打印码
    private String canAddReturnPocketCode;
    //红包最大有效天数
    private String pocket_max_valid_days;
    //通知推送消息使用次数
    private String notice_used_times;
    //指定用户数目
    private String can_receive_num;
    //设定可分享数
    private String share_receive_num;

    private String ids;
    private String trial_day;
    private String hb_max_time;

    //通知可用次数
    private String available_notice_times;
    /**
     * The URL fields are stored as given; nothing here checks their format or whether they are
     * present.
     */
    private String introduce_url;
    private String consumption_materiel_url;
    private String share_materiel_url;
    private String share_url;
    /**
     * fix_max_amount, random_max_amount, max_buget and max_count are text, so comparing them as
     * strings gives the wrong order: "10".compareTo("9") is negative even though 10 is larger, so
     * parse them first.
     */
    private String fix_max_amount;
    private String random_max_amount;
    private String max_buget;
    private String max_count;


    /**
     * Each accessor maps to exactly one field and adds no default, so an unset field reads back as
     * null.
     */
    public String getNotice_used_times() {
        return notice_used_times;
    }

    public void setNotice_used_times(String notice_used_times) {
        this.notice_used_times = notice_used_times;
    }

    /**
     * The three canAdd flags are strings and no accepted values are checked here, so writers and
     * readers must agree on how yes and no are spelled.
     */
    public String getCanAddReturnPocketCode() {
        return canAddReturnPocketCode;
    }

    public void setCanAddReturnPocketCode(String canAddReturnPocketCode) {
        this.canAddReturnPocketCode = canAddReturnPocketCode;
    }

    public String getCanAddSharePocketCode() {
        return canAddSharePocketCode;
    }

    public void setCanAddSharePocketCode(String canAddSharePocketCode) {
        this.canAddSharePocketCode = canAddSharePocketCode;
    }

    public String getCanAddNoticePocketCode() {
        return canAddNoticePocketCode;
    }

    public void setCanAddNoticePocketCode(String canAddNoticePocketCode) {
        this.canAddNoticePocketCode = canAddNoticePocketCode;
    }

    public String getPocket_max_valid_days() {
        return pocket_max_valid_days;
    }

    public void setPocket_max_valid_days(String pocket_max_valid_days) {
        this.pocket_max_valid_days = pocket_max_valid_days;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTrial_day() {
        return trial_day;
    }

    public void setTrial_day(String trial_day) {
        this.trial_day = trial_day;
    }

    public String getCan_receive_num() {
        return can_receive_num;
    }

    public void setCan_receive_num(String can_receive_num) {
        this.can_receive_num = can_receive_num;
    }

    public String getShare_receive_num() {
        return share_receive_num;
    }

    public void setShare_receive_num(String share_receive_num) {
        this.share_receive_num = share_receive_num;
    }

    public String getIntroduce_url() {
        return introduce_url;
    }

    public void setIntroduce_url(String introduce_url) {
        this.introduce_url = introduce_url;
    }

    public String getConsumption_materiel_url() {
        return consumption_materiel_url;
    }

    public void setConsumption_materiel_url(String consumption_materiel_url) {
        this.consumption_materiel_url = consumption_materiel_url;
    }

    public String getShare_materiel_url() {
        return share_materiel_url;
    }

    public void setShare_materiel_url(String share_materiel_url) {
        this.share_materiel_url = share_materiel_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFix_max_amount() {
        return fix_max_amount;
    }

    public void setFix_max_amount(String fix_max_amount) {
        this.fix_max_amount = fix_max_amount;
    }

    public String getRandom_max_amount() {
        return random_max_amount;
    }

    public void setRandom_max_amount(String random_max_amount) {
        this.random_max_amount = random_max_amount;
    }

    public String getMax_buget() {
        return max_buget;
    }

    public void setMax_buget(String max_buget) {
        this.max_buget = max_buget;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

    public String getAvailable_notice_times() {
        return available_notice_times;
    }

    public void setAvailable_notice_times(String available_notice_times) {
        this.available_notice_times = available_notice_times;
    }

    public String getHb_max_time() {
        return hb_max_time;
    }

    public void setHb_max_time(String hb_max_time) {
        this.hb_max_time = hb_max_time;
    }

    /**
     * toString lists 14 of the 19 fields in a fixed order; the three canAdd flags,
     * pocket_max_valid_days and notice_used_times are left out, so they never appear in its
     * output.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null field prints as the text null, e.g.
        // ids "7" with trial_day unset gives PocketSetting{ids='7', trial_day='null', ...}.
        return "PocketSetting{" +
                "ids='" + ids + '\'' +
                ", trial_day='" + trial_day + '\'' +
                ", can_receive_num='" + can_receive_num + '\'' +
                ", share_receive_num='" + share_receive_num + '\'' +
                ", introduce_url='" + introduce_url + '\'' +
                ", consumption_materiel_url='" + consumption_materiel_url + '\'' +
                ", share_materiel_url='" + share_materiel_url + '\'' +
                ", share_url='" + share_url + '\'' +
                ", fix_max_amount='" + fix_max_amount + '\'' +
                ", random_max_amount='" + random_max_amount + '\'' +
                ", max_buget='" + max_buget + '\'' +
                ", max_count='" + max_count + '\'' +
                ", available_notice_times='" + available_notice_times + '\'' +
                ", hb_max_time='" + hb_max_time + '\'' +
                '}';
    }
}
