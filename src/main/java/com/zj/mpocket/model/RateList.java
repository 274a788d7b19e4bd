/*
 * Holds one special-rate type that can be applied for, as an id, a name and a description, all
 * Strings.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 可申请的特殊费率类型
 */
public class RateList implements Serializable {

    /**
     * Kept as text, so ids compare with equals and not by number.
     */
    private String id;
    private String name;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
