/*
 * Holds a printer's name and paper width, both as strings that are set and returned unchanged.
 */
package com.zj.mpocket.model;

//打印机信息实体
public class PrintModel {
    private String name;

    private String paper_width;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaper_width() {
        return paper_width;
    }

    public void setPaper_width(String paper_width) {
        this.paper_width = paper_width;
    }
}
