/*
 * Holds a node of the store category tree: a name, a code, qualification files and the node's own
 * subcategories.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 门店分类，含其子分类。
 */
public class StoreClass implements Serializable {

    /** 分类名称、分类编码，以及（子分类的）所需资质文件 */
    private String text;
    private String value;
    private String aptitude_file;
    /**
     * Uses the same type for its children, so the tree can nest to any depth; a leaf may hold null
     * here, so recursive walks need a null check.
     */
    private List<StoreClass> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAptitude_file() {
        return aptitude_file;
    }

    public void setAptitude_file(String aptitude_file) {
        this.aptitude_file = aptitude_file;
    }

    public List<StoreClass> getChildren() {
        return children;
    }

    public void setChildren(List<StoreClass> children) {
        this.children = children;
    }
}
