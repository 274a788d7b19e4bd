/*
 * Serializable bean of three Strings with pass-through getters and setters and no logic of its
 * own.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 官方活动报名（回传海报）信息。status：0 审核通过，1 审核失败，2 待审核
 */
public class ApplyInfo implements Serializable {

    /**
     * Held as a String, so test it against "0", "1" and "2" as text, not as numbers.
     */
    private String status;
    private String review_desc;
    private String img_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReview_desc() {
        return review_desc;
    }

    public void setReview_desc(String review_desc) {
        this.review_desc = review_desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
