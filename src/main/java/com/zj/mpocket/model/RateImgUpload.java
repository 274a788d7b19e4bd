/*
 * Holds one image item of a rate application, with its upload parameter, property name, file id
 * and creator, all as Strings with plain accessors and no validation.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 费率申请需上传的图片项
 */
public class RateImgUpload implements Serializable {

    private String uploadParameter;
    private String propertyName;
    /**
     * Null until set; the setter takes any value, empty included, without a check.
     */
    private String fileId;
    private String creator;

    public String getUploadParameter() {
        return uploadParameter;
    }

    public void setUploadParameter(String uploadParameter) {
        this.uploadParameter = uploadParameter;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
