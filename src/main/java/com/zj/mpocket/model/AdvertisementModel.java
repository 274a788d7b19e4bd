/*
 * Serializable bean of five String fields and one nested WxMiniProgramVo, each with a getter and
 * setter that pass the value through unchanged. Nothing is validated or defaulted, so callers must
 * handle null for any field the data left out.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 广告信息，首页轮播、启动页与头条共用
 */
public class AdvertisementModel implements Serializable {

    private String code;
    private String title;
    private String imageUrl;
    private String url;
    /**
     * A raw String; this class does not restrict which values it may hold.
     */
    private String urlJumpType;
    /**
     * Typed as an object here, unlike MessageText, which keeps a field of the same name as a
     * String.
     */
    private WxMiniProgramVo wxMiniProgramVo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlJumpType() {
        return urlJumpType;
    }

    public void setUrlJumpType(String urlJumpType) {
        this.urlJumpType = urlJumpType;
    }

    public WxMiniProgramVo getWxMiniProgramVo() {
        return wxMiniProgramVo;
    }

    public void setWxMiniProgramVo(WxMiniProgramVo wxMiniProgramVo) {
        this.wxMiniProgramVo = wxMiniProgramVo;
    }
}
