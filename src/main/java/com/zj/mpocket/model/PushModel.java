/*
 * Wraps one page of results: pages holds the page value as a string and records holds that page's
 * PlayToolsModel entries, both set and returned as given.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

//提醒中心实体
public class PushModel implements Serializable {
    private String pages;
    private List<PlayToolsModel> records;

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public List<PlayToolsModel> getRecords() {
        return records;
    }

    public void setRecords(List<PlayToolsModel> records) {
        this.records = records;
    }
}
