/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: an upload of
 * the local file srcPath to the object cosPath. insertOnly "1" refuses to replace an object.
 */
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly;
    private IUploadTaskListener listener;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }
}
