/*
 * Holds one help question with its description, answer link and image link, each of the last three
 * kept under two spellings (snake_case and camelCase) so either naming can fill it. The snake_case
 * getters for description, answer and image try the snake_case field first and fall back to the
 * camelCase one. Every getter returns "" in place of a value that StringUtils.isEmpty flags.
 */
package com.zj.mpocket.model;

import com.zj.mpocket.utils.StringUtils;

/**
 *  底部fragment实体类
 */
public class HotQuestionsList {

    /**
     * Public fields, so code can write them directly and skip the setters; the getters still apply
     * their fallbacks on read.
     */
    public String question;
    public String question_desc;
    public String answer_url;
    public String img_url;
    public String questionDesc;
    public String answerUrl;
    public String imgUrl;

    /**
     * 获取问题
     * @return
     */
    public String getQuestion() {
        if (!StringUtils.isEmpty(question)) {
            return question;
        }
        return "";
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     *  问题描述
     * @return
     */
    public String getQuestion_desc() {
        // Snake_case wins when both are set: with question_desc empty and questionDesc "How to
        // pay", this returns "How to pay"; with both empty it returns "".
        if (!StringUtils.isEmpty(question_desc)) {
            return question_desc;
        }
        if (!StringUtils.isEmpty(questionDesc)) {
            return questionDesc;
        }
        return "";
    }

    public void setQuestion_desc(String question_desc) {
        this.question_desc = question_desc;
    }

    /**
     *   答案链接
     * @return
     */
    public String getAnswer_url() {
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

    /**
     *  图片链接
     * @return
     */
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

    /**
     * Reads only questionDesc, with no fallback to question_desc, so it can return "" where
     * getQuestion_desc returns text.
     */
    public String getQuestionDesc() {
        if (!StringUtils.isEmpty(questionDesc)) {
            return questionDesc;
        }
        return "";
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getAnswerUrl() {
        if (!StringUtils.isEmpty(answerUrl)) {
            return answerUrl;
        }
        return "";
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getImgUrl() {
        if (!StringUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return "";
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


}
