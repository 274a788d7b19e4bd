/*
 * Not Serializable, unlike most models here, so it cannot go in an Intent as a Serializable extra.
 */
package com.zj.mpocket.model;

/**
 * 城市下的区域（经纪人楼盘按区域筛选）
 */
public class AreaModel {
    private String area;//区域名称

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
