/*
 * Holds one message of the message list as String fields plus a nested WxMiniProgramVo, each with
 * a plain getter and setter and no checks or conversions.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * A message of the old message list (getMessageList).
 */
public class PushMessageModel implements Serializable {

    private String msg_type;
    private String text;
    private String create_time;
    private String url;
    /**
     * Stored beside url as a separate String and not interpreted by this class.
     */
    private String urlJumpType;
    private String key_value;
    /**
     * Null until set; when an instance holding a non-null value is serialized, that value must be
     * serializable too, or Java serialization throws.
     */
    private WxMiniProgramVo wxMiniProgramVo;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getKey_value() {
        return key_value;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public WxMiniProgramVo getWxMiniProgramVo() {
        return wxMiniProgramVo;
    }

    public void setWxMiniProgramVo(WxMiniProgramVo wxMiniProgramVo) {
        this.wxMiniProgramVo = wxMiniProgramVo;
    }
}
