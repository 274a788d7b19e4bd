/*
 * Serializable name-value pair, so a list of them can show any number of detail rows without a
 * field per row.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 贷款详情中的一项：名称与值
 */
public class LoanShowItem implements Serializable {

    private String text_name;
    private String text_value;

    public String getText_name() {
        return text_name;
    }

    public void setText_name(String text_name) {
        this.text_name = text_name;
    }

    public String getText_value() {
        return text_value;
    }

    public void setText_value(String text_value) {
        this.text_value = text_value;
    }
}
