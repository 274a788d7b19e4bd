/*
 * Wraps a single H5 link string, null until set, with one getter and setter.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * HTML跳转类
 */
public class HtmlModel implements Serializable {

    private String h5Url;//H5跳转链接

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
