/*
 * Question entry whose fields exist in two spellings, snake_case and camelCase, all public and
 * settable. Every getter returns "" instead of a value that StringUtils.isEmpty reports as empty.
 * The snake_case getters fall back to the camelCase twin. Example: with question_desc empty and
 * questionDesc "abc", getQuestion_desc returns "abc". The camelCase getters read only their own
 * field.
 */
package com.zj.mpocket.model;

import com.zj.mpocket.utils.StringUtils;

public class CommonQuestionsList {
    public String question;
    public String question_desc;
    public String answer_url;
    public String img_url;

    /**
     * Does not consult question_desc, so it can return "" even when getQuestion_desc returns text.
     */
    public String getQuestionDesc() {
        if (!StringUtils.isEmpty(questionDesc))
            return questionDesc;
        return "";
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getAnswerUrl() {
        if (!StringUtils.isEmpty(answerUrl))
            return answerUrl;
        return "";
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getImgUrl() {
        if (!StringUtils.isEmpty(imgUrl))
            return imgUrl;
        return "";
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Second spelling of the same three values; either set may be filled, and the snake_case
     * getters read this set only as a fallback.
     */
    public String questionDesc;
    public String answerUrl;
    public String imgUrl;

    /**
     * question has no camelCase twin, so this getter has no fallback.
     */
    public String getQuestion() {
        if (!StringUtils.isEmpty(question))
            return question;
        return "";
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_desc() {
        if (!StringUtils.isEmpty(question_desc))
            return question_desc;
        if (!StringUtils.isEmpty(questionDesc))
            return questionDesc;
        return "";
    }

    public void setQuestion_desc(String question_desc) {
        this.question_desc = question_desc;
    }

    public String getAnswer_url() {
        // The snake_case value wins whenever both spellings are set.
        if (!StringUtils.isEmpty(answer_url)) {
            return answer_url;
        }
        if (!StringUtils.isEmpty(answerUrl)) {
            return answerUrl;
        }
        return "";
    }

    public void setAnswer_url(String answer_url) {
        this.answer_url = answer_url;
    }

    public String getImg_url() {
        if (!StringUtils.isEmpty(img_url)) {
            return img_url;
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return "";
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
