/*
 * Serializable bean of eight Strings and a nested WxMiniProgramVo, with pass-through getters and
 * setters and no logic. How an entry is opened is decided outside this class from type and url.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * One function of the menu grid: type 1 H5 page, 2 native screen (url is its code M99-M125), 3 points mall, 4 mini program.
 */
public class MenuVos implements Serializable {

    private String id;
    private String name;
    /**
     * A String, so compare it with "1" to "4" as text; the meaning of url depends on it.
     */
    private String type;
    private String url;
    private String iconUri;
    /**
     * A second icon address kept beside iconUri; this class does not choose between them.
     */
    private String iconUriNew;
    private String remark;
    private String newHere;//"red_point" 显示红点
    /**
     * Typed as an object, as in AdvertisementModel, rather than the String used in MessageText.
     */
    private WxMiniProgramVo wxMiniProgramVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getIconUriNew() {
        return iconUriNew;
    }

    public void setIconUriNew(String iconUriNew) {
        this.iconUriNew = iconUriNew;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNewHere() {
        return newHere;
    }

    public void setNewHere(String newHere) {
        this.newHere = newHere;
    }

    public WxMiniProgramVo getWxMiniProgramVo() {
        return wxMiniProgramVo;
    }

    public void setWxMiniProgramVo(WxMiniProgramVo wxMiniProgramVo) {
        this.wxMiniProgramVo = wxMiniProgramVo;
    }
}
