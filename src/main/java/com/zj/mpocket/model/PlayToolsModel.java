/*
 * Holds one entry of a paged result: a merchant login id, a role name and a play status, all as
 * strings. PushModel keeps a list of these entries in its records field, next to a page value.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

//推送返回实体
public class PlayToolsModel  implements Serializable {

    private String merchantLoginId;
    private String roleName;
    private String playStatus;

    public String getMerchantLoginId() {
        return merchantLoginId;
    }

    public void setMerchantLoginId(String merchantLoginId) {
        this.merchantLoginId = merchantLoginId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }
}
