/*
 * Holds one settlement row, with a count, its settle_date and the real_income amount, all as
 * unparsed Strings passed through plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class MonthIncome implements Serializable {
    private String all_num;
    private String settle_date;
    private String real_income;

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }
}
