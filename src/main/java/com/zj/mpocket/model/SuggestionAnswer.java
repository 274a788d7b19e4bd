/*
 * Holds one reply to a feedback entry, with the responder, the content, a picture path, the two
 * times and a status, all as plain Strings.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 意见反馈的回复
 */
public class SuggestionAnswer implements Serializable {

    private String answerer;
    private String content;
    /**
     * A path string that is stored as given; it is neither loaded nor checked here.
     */
    private String picturePath;
    private String submitTime;
    /**
     * Kept separate from submitTime, and nothing here checks their order.
     */
    private String answerTime;
    /**
     * Stored as given; this class defines no values for it.
     */
    private String status;

    public String getAnswerer() {
        return answerer;
    }

    public void setAnswerer(String answerer) {
        this.answerer = answerer;
    }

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

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
