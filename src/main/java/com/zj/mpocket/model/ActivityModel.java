/*
 * Serializable wrapper around a list of MarketModel records; the list is null until setRecords is
 * called.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class ActivityModel implements Serializable {

    private List<MarketModel> records;

    public List<MarketModel> getRecords() {
        return records;
    }

    public void setRecords(List<MarketModel> records) {
        this.records = records;
    }
}
