package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门店分类，含其子分类。
 */
public class StoreClass implements Serializable {

    private List<StoreClass> children;

    public List<StoreClass> getChildren() {
        return children;
    }

    public void setChildren(List<StoreClass> children) {
        this.children = children;
    }
}
