/*
 * Serializable pair of Strings; areaCode and areaName are stored as given, and an unset one reads
 * back as null.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 一级行政区划：省、市或区县，areaCode 用来查询下一级
 */
public class Address implements Serializable {

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
