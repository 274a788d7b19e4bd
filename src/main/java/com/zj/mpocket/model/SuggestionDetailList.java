/*
 * Holds a feedback detail, meaning the entry's own content, picture, submit time and status,
 * together with one answer-list object, through plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 意见反馈详情：反馈本身（内容、图片、提交时间、状态）和它的一页回复
 */
public class SuggestionDetailList implements Serializable {

    private String content;
    private String picturePath;
    private String submitTime;
    private String status;
    /**
     * Null until set; when it is set and this object is serialized, the SuggestionAnswerList must
     * be serializable too.
     */
    private SuggestionAnswerList answer;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SuggestionAnswerList getAnswer() {
        return answer;
    }

    public void setAnswer(SuggestionAnswerList answer) {
        this.answer = answer;
    }
}
