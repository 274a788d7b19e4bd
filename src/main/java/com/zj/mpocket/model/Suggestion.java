/*
 * Holds one feedback entry, with an id, its content, an edit time and a status, all as Strings
 * with plain accessors.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class Suggestion implements Serializable {

    private String id;
    private String content;
    private String editTime;
    /**
     * Stored as given; no status values are defined or checked here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
