/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: a download of
 * one object of a bucket.
 */
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObjectRequest extends COSRequest {
    private IDownloadTaskListener listener;

    public GetObjectRequest(String bucket, String cosPath) {
        setBucket(bucket);
        setCosPath(cosPath);
    }

    public IDownloadTaskListener getListener() {
        return listener;
    }

    public void setListener(IDownloadTaskListener listener) {
        this.listener = listener;
    }
}
