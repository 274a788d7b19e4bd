/*
 * Serializable bean of six Strings in three text-and-image pairs, with pass-through getters and
 * setters. The image fields keep the relative path as given, so turning one into a full address is
 * left to the caller.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 店铺页的一段内容：标题、标题图片，以及两段描述及各自的图片（图片为相对路径）
 */
public class ContentModel implements Serializable {

    private String title;
    /**
     * A relative path, like the other _url fields; a null here means no title image was sent.
     */
    private String title_url;
    /**
     * The numbered fields give room for exactly two descriptions; a third would need new fields.
     */
    private String title_desc1;
    private String title_desc_url1;
    private String title_desc2;
    private String title_desc_url2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_url() {
        return title_url;
    }

    public void setTitle_url(String title_url) {
        this.title_url = title_url;
    }

    public String getTitle_desc1() {
        return title_desc1;
    }

    public void setTitle_desc1(String title_desc1) {
        this.title_desc1 = title_desc1;
    }

    public String getTitle_desc_url1() {
        return title_desc_url1;
    }

    public void setTitle_desc_url1(String title_desc_url1) {
        this.title_desc_url1 = title_desc_url1;
    }

    public String getTitle_desc2() {
        return title_desc2;
    }

    public void setTitle_desc2(String title_desc2) {
        this.title_desc2 = title_desc2;
    }

    public String getTitle_desc_url2() {
        return title_desc_url2;
    }

    public void setTitle_desc_url2(String title_desc_url2) {
        this.title_desc_url2 = title_desc_url2;
    }
}
