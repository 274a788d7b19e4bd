/*
 * Holds one device sign-in record: an id, the device number, the sign-in and sign-out times and a
 * status, all Strings with plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 设备签到记录
 */
public class SignModel implements Serializable {

    private String ids;
    private String snNo;
    private String signinTime;
    private String signoutTime;
    /**
     * Stored as given; this class defines no status values and does not check them.
     */
    private String status;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(String signinTime) {
        this.signinTime = signinTime;
    }

    public String getSignoutTime() {
        return signoutTime;
    }

    public void setSignoutTime(String signoutTime) {
        this.signoutTime = signoutTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
