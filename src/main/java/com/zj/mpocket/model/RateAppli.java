/*
 * Holds one special-rate application record: its id, its approval status code and the approval
 * opinion object, each with a plain getter and setter.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 特殊费率申请记录。approvalStatus：W/B 审核中，T 通过，R 拒绝（specialApprovalVo 为审批意见）
 */
public class RateAppli implements Serializable {

    private String id;
    private String approvalStatus;
    /**
     * Null until set, so check it before reading the opinion, even when the status is R.
     */
    private Opinion specialApprovalVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Opinion getSpecialApprovalVo() {
        return specialApprovalVo;
    }

    public void setSpecialApprovalVo(Opinion specialApprovalVo) {
        this.specialApprovalVo = specialApprovalVo;
    }
}
