/*
 * Carries one statistics query in both directions: the caller fills the filter fields (payment
 * method, state, date range, target account, name and role) and the total fields are filled from
 * the result. Every value except the all flag is a String, so counts and amounts stay in the
 * server's text form and nothing here adds them up. Filters and totals share one object, so
 * reusing an instance for a new query keeps the old totals until they are overwritten.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 数据统计的筛选条件（时间、支付方式、状态、对象）及统计结果的合计
 */
public class StatisticsModel implements Serializable {

    private String payWayCode;//支付方式编码，空为全部
    private String payWay;//支付方式名称
    private String state;//交易状态，空为全部，P 支付成功，R 退款
    /**
     * Begin and end share the eight-digit layout, so equal-length strings compare in date order;
     * nothing here checks that begin is not after end.
     */
    private String beginTime;//yyyyMMdd
    private String endTime;//yyyyMMdd
    /**
     * Kept apart from beginTime and endTime and not derived from them, so set all three when the
     * range changes.
     */
    private String time;//时间的显示文字
    private String ids;//对象的账户id
    private String name;//对象名称
    /**
     * Stored beside ids and name without a check; this class gives it no meaning.
     */
    private String role;
    /**
     * A primitive boolean, so a new instance starts with false, and its getter is isAll by bean
     * naming.
     */
    private boolean all;//部分选择对象时为 true
    /**
     * All totals from here down are Strings, so parse them before any arithmetic.
     */
    private String all_num;//笔数
    private String all_real_income;//实收
    private String all_clean_amt;//清算
    private String all_trade_fee;//手续费
    private String total_refund_num;//退款笔数
    private String total_refund_amt;//退款金额

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getAll_real_income() {
        return all_real_income;
    }

    public void setAll_real_income(String all_real_income) {
        this.all_real_income = all_real_income;
    }

    public String getAll_clean_amt() {
        return all_clean_amt;
    }

    public void setAll_clean_amt(String all_clean_amt) {
        this.all_clean_amt = all_clean_amt;
    }

    public String getAll_trade_fee() {
        return all_trade_fee;
    }

    public void setAll_trade_fee(String all_trade_fee) {
        this.all_trade_fee = all_trade_fee;
    }

    public String getTotal_refund_num() {
        return total_refund_num;
    }

    public void setTotal_refund_num(String total_refund_num) {
        this.total_refund_num = total_refund_num;
    }

    public String getTotal_refund_amt() {
        return total_refund_amt;
    }

    public void setTotal_refund_amt(String total_refund_amt) {
        this.total_refund_amt = total_refund_amt;
    }
}
