/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: what a
 * upload reports: bytes done of the total, then success, failure or cancel.
 */
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onProgress(COSRequest request, long currentSize, long totalSize);

    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);
}
