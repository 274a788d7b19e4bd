/*
 * Holds one goods template, an id and a name, as Strings with plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 商品模板：id 和名称。
 */
public class TemplateList implements Serializable {

    private String ids;
    private String name;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
