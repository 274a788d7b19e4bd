/*
 * Serializable bean holding one String, returned and set unchanged.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 费率申请的审批意见
 */
public class Opinion implements Serializable {

    private String opinion;

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
