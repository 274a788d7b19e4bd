/*
 * Serializable bean of four Strings with pass-through getters and setters and no checks or
 * defaults.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 已绑定的智能设备（云喇叭等）
 */
public class BindToolsMode implements Serializable {

    private String snNo;
    private String typeName;
    private String machineType;
    /**
     * Stored as a String; nothing here parses or formats it as a time.
     */
    private String editTime;

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }
}
