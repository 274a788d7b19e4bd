/*
 * Holds one loan application record behind a plain getter and setter, for screens to share.
 */
package com.zj.mpocket.presenter;

import com.zj.mpocket.model.LoanerApplyInfo;

public class LoanPresenter {

    private LoanerApplyInfo applyInfo;

    public LoanerApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(LoanerApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

}
