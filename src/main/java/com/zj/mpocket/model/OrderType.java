/*
 * Category entry pairing an id with its name, both public String fields that can also be reached
 * through plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class OrderType implements Serializable {
    public String ids;//			分类id
    public String type_name;//			分类名称

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
