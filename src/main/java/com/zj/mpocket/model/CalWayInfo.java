/*
 * Serializable record of four Strings with plain getters and setters. The fields have package
 * access, so code in the same package can read or write them directly, bypassing the accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class CalWayInfo implements Serializable {
    /**
     * All four fields default to null until set.
     */
    String ids;
    String settle_name;
    String settle_desc;
    String settle_cycle;

    public String getSettle_cycle() {
        return settle_cycle;
    }

    public void setSettle_cycle(String settle_cycle) {
        this.settle_cycle = settle_cycle;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSettle_desc() {
        return settle_desc;
    }

    public void setSettle_desc(String settle_desc) {
        this.settle_desc = settle_desc;
    }

    public String getSettle_name() {
        return settle_name;
    }

    public void setSettle_name(String settle_name) {
        this.settle_name = settle_name;
    }
}
