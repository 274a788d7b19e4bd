/*
 * Groups Property entries under one group name, storing and returning the same list object it was
 * given.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性分组：分组名与其属性
 */
public class Propertytype implements Serializable {

    private String model;
    /**
     * Null until set, so callers must check it before they iterate.
     */
    private List<Property> propertys;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<Property> getPropertys() {
        return propertys;
    }

    public void setPropertys(List<Property> propertys) {
        this.propertys = propertys;
    }
}
