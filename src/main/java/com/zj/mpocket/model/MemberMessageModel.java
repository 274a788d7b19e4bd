/*
 * Carries member counts, red-packet counts and consumption amounts, together with status, time and
 * notice-quota fields, as plain strings. Each field has one getter and one setter with no logic
 * between them. Values are stored and returned exactly as given, null included, so parsing,
 * formatting and defaults fall to the caller. All fields are Strings, so the object goes through
 * Java serialization without further requirements.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * Counts such as member_num and amounts such as consumption_total_amount arrive as text, so
 * comparing or summing them needs parsing first. For example, "9" sorts after "10" as a String but
 * not as a number.
 */
public class MemberMessageModel implements Serializable {
    private String member_num;//会员人数
    private String active_member_num;//激活会员人数
    private String pocket_return_num;//回流会员人数
    private String pocket_total_num;//总红包数
    private String consumption_total_amount;//总消费金额
    /**
     * The notice, share and random fields form three pairs, each a packet count with its
     * consumption amount. Nothing here checks that the three counts add up to pocket_total_num, or
     * that the three amounts add up to consumption_total_amount.
     */
    private String pocket_notice_num;//通知红包数
    private String notice_consumption_amount;//通知消费金额
    private String pocket_share_num;//分享红包数
    private String share_consumption_amount;//分享消费金额
    private String pocket_random_num;//随机红包数
    private String random_consumption_amount;//随机消费金额
    /**
     * No relation to member_num or active_member_num is enforced; each count is set on its own.
     */
    private String no_consumed_num;//未消费会员人数
    /**
     * No set of allowed values is checked; whatever string setStatus receives is kept.
     */
    private String status;
    /**
     * end_time, open_time and trial_time are free-form strings; no date format or ordering between
     * them is imposed here.
     */
    private String end_time;
    private String open_time;
    private String trial_time;
    /**
     * notice_used_times and available_notice_times are independent; nothing here decrements one as
     * the other grows.
     */
    private String notice_used_times;
    /**
     * Kept separately from trial_time; no code here computes the days left from a trial date.
     */
    private String trail_days_left;
    private String available_notice_times;

    /**
     * Returns the stored value as is, which stays null until setAvailable_notice_times is called.
     */
    public String getAvailable_notice_times() {
        return available_notice_times;
    }

    public void setAvailable_notice_times(String available_notice_times) {
        this.available_notice_times = available_notice_times;
    }

    public String getTrail_days_left() {
        return trail_days_left;
    }

    public void setTrail_days_left(String trail_days_left) {
        this.trail_days_left = trail_days_left;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getNotice_used_times() {
        return notice_used_times;
    }

    public String getPocket_return_num() {
        return pocket_return_num;
    }

    public void setPocket_return_num(String pocket_return_num) {
        this.pocket_return_num = pocket_return_num;
    }

    public void setNotice_used_times(String notice_used_times) {
        this.notice_used_times = notice_used_times;
    }

    public String getTrial_time() {
        return trial_time;
    }

    public void setTrial_time(String trial_time) {
        this.trial_time = trial_time;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNo_consumed_num() {
        return no_consumed_num;
    }

    public void setNo_consumed_num(String no_consumed_num) {
        this.no_consumed_num = no_consumed_num;
    }

    public String getActive_member_num() {
        return active_member_num;
    }

    public void setActive_member_num(String active_member_num) {
        this.active_member_num = active_member_num;
    }

    public String getPocket_total_num() {
        return pocket_total_num;
    }

    public void setPocket_total_num(String pocket_total_num) {
        this.pocket_total_num = pocket_total_num;
    }

    public String getConsumption_total_amount() {
        return consumption_total_amount;
    }

    public void setConsumption_total_amount(String consumption_total_amount) {
        this.consumption_total_amount = consumption_total_amount;
    }

    public String getPocket_notice_num() {
        return pocket_notice_num;
    }

    public void setPocket_notice_num(String pocket_notice_num) {
        this.pocket_notice_num = pocket_notice_num;
    }

    public String getNotice_consumption_amount() {
        return notice_consumption_amount;
    }

    public void setNotice_consumption_amount(String notice_consumption_amount) {
        this.notice_consumption_amount = notice_consumption_amount;
    }

    public String getPocket_share_num() {
        return pocket_share_num;
    }

    public void setPocket_share_num(String pocket_share_num) {
        this.pocket_share_num = pocket_share_num;
    }

    public String getShare_consumption_amount() {
        return share_consumption_amount;
    }

    public void setShare_consumption_amount(String share_consumption_amount) {
        this.share_consumption_amount = share_consumption_amount;
    }

    public String getPocket_random_num() {
        return pocket_random_num;
    }

    public void setPocket_random_num(String pocket_random_num) {
        this.pocket_random_num = pocket_random_num;
    }

    public String getRandom_consumption_amount() {
        return random_consumption_amount;
    }

    public void setRandom_consumption_amount(String random_consumption_amount) {
        this.random_consumption_amount = random_consumption_amount;
    }
}
