/*
 * Serializable bean of two Strings and an int. imgdf is an int rather than an address, defaults to
 * 0 until set, and is kept apart from imgUrl.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 商户资料图片：说明文字、图片地址、未上传时的默认图
 */
public class MerInfoImageModel implements Serializable {

    private String text;
    private String imgUrl;
    private int imgdf;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgdf() {
        return imgdf;
    }

    public void setImgdf(int imgdf) {
        this.imgdf = imgdf;
    }
}
