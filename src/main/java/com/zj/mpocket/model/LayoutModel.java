/*
 * Not Serializable. Every field, size and price included, is a String, so numbers must be parsed
 * before comparing or sorting layouts.
 */
package com.zj.mpocket.model;

/**
 * 楼盘户型
 */
public class LayoutModel {
    private String name;//户型名称，如"A户型"
    /**
     * Free text; nothing here splits it into rooms and halls.
     */
    private String room;//几房几厅
    private String size;//面积（平方米）
    private String price;//总价（万元）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
