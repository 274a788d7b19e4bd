/*
 * Serializable holder for three text values of a WeChat mini program, exposed by plain getters and
 * setters with no validation, so null or empty values pass through unchanged.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class WxMiniProgramVo implements Serializable {

    private  String appId;//小程序appid

    private  String  appTag;

    private String originId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
