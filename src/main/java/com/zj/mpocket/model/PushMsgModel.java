/*
 * Holds one push message whose data lives in camelCase fields. Two accessor sets, one spelled with
 * underscores such as getMsg_type and one in camelCase, read and write those same fields. Most
 * getters return "" when StringUtils.isEmpty reports the field empty. A separate flag marks the
 * last unread message, and url, id, title, text and status are passed through without the
 * fallback.
 */
package com.zj.mpocket.model;

import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import java.io.Serializable;

//推送消息实体
public class PushMsgModel implements Serializable {

    private String url ;
    private String msgType;
    private String clientType;
    private String keyValue;
    private String createTime;
    private String readTime;
    private String pushStatus;
    private String messageText;
    private String appMsgType;
    private String loginId;

    private String msg_type;
    private String client_type;
    private String key_value;
    private String create_time;
    private String read_time;
    private String push_status;
    private String message_text;
    private String app_msg_type;
    private String login_id;


    // 是否最后一条未读消息
    private boolean isUnReadLast = false;

    /**
     * Writes through either spelling land in the same field: setApp_msg_type("3") followed by
     * getAppMsgType() returns "3". The same pairing holds for login id, client type, msg type, key
     * value, create time, read time, push status and message text.
     */
    public String getApp_msg_type() {
        return StringUtils.isEmpty(appMsgType) ? "" :appMsgType  ;
    }

    public void setApp_msg_type(String appMsgType) {
        this.appMsgType = appMsgType;
    }

    public String getLogin_id() {
        return StringUtils.isEmpty(loginId) ? "" : loginId  ;
    }

    public void setLogin_id(String loginId) {
        this.loginId = loginId;
    }

    public String getClient_type() {
        return StringUtils.isEmpty(clientType) ? "" :clientType  ;
    }

    public void setClient_type(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Logs the raw msgType through LogUtil on every call before the "" fallback is applied, so the
     * log shows unset values that the return value hides; getMsgType does the same with the same
     * log text.
     */
    public String getMsg_type() {
        LogUtil.log("消息模型里 getMsg_type 里的 msgType:"+msgType);
        return StringUtils.isEmpty(msgType) ? "" :msgType;
    }

    public void setMsg_type(String msgType) {
        this.msgType = msgType;
    }

    public String getKey_value() {
        return StringUtils.isEmpty(keyValue) ? "" :keyValue  ;
    }

    public void setKey_value(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(createTime) ? "" :createTime  ;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public String getRead_time() {
        return StringUtils.isEmpty(readTime) ? "" :readTime  ;
    }

    public void setRead_time(String readTime) {
        this.readTime = readTime;
    }

    public String getPush_status() {
        return StringUtils.isEmpty(pushStatus) ? "" :pushStatus  ;
    }

    public void setPush_status(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getMessage_text() {
        return StringUtils.isEmpty(messageText) ? "" :messageText  ;
    }

    public void setMessage_text(String messageText) {
        this.messageText = messageText;
    }

    public String getAppMsgType() {
        return StringUtils.isEmpty(appMsgType) ? "" :appMsgType  ;
    }

    public void setAppMsgType(String appMsgType) {
        this.appMsgType = appMsgType;
    }

    public String getLoginId() {
        return StringUtils.isEmpty(loginId) ? "" : loginId  ;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getClientType() {
        return StringUtils.isEmpty(clientType) ? "" :clientType  ;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMsgType() {
        LogUtil.log("消息模型里 getMsg_type 里的 msgType:"+msgType);
        return StringUtils.isEmpty(msgType) ? "" :msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Unlike getKey_value, which returns "" for an empty field, this returns keyValue as stored,
     * so the two spellings can disagree when the key value is unset.
     */
    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getCreateTime() {
        return StringUtils.isEmpty(createTime) ? "" :createTime  ;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadTime() {
        return StringUtils.isEmpty(readTime) ? "" :readTime  ;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getPushStatus() {
        return StringUtils.isEmpty(pushStatus) ? "" :pushStatus  ;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getMessageText() {
        return StringUtils.isEmpty(messageText) ? "" :messageText  ;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * url has only this one accessor pair and no "" fallback.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Defaults to false; the getter isUnReadLast and the setter setUnReadLast form the bean-style
     * pair for a boolean property named unReadLast.
     */
    public boolean isUnReadLast() {
        return isUnReadLast;
    }

    public void setUnReadLast(boolean unReadLast) {
        isUnReadLast = unReadLast;
    }

    /**
     * id, title, text and status have plain accessors with no "" fallback, so unset values read
     * back as null.
     */
    private String id;
    private String title;
    private String text;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
