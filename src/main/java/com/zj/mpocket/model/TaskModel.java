package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * A tile of the store-management grid: icon, text, whether the merchant may open it, its menu code.
 */
public class TaskModel implements Serializable {

    private int imgId;
    private String text;
    private boolean clickable;
    private String code;
    private boolean news;

    public TaskModel(int imgId, String text, boolean clickable, String code) {
        this.imgId = imgId;
        this.text = text;
        this.clickable = clickable;
        this.code = code;
    }

    public int getImgId() {
        return imgId;
    }

    public String getText() {
        return text;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getCode() {
        return code;
    }

    public boolean isNews() {
        return news;
    }
}
