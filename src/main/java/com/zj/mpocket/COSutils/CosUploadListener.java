package com.zj.mpocket.COSutils;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

/**
 * 后台上传文件回调
 * 还可做进度更新
 */
public interface CosUploadListener {
    /**
     * 上传进度
     * @param progress 百分比进度
     */
    void onUploadProgress(long progress);

    /**
     * 上传成功的回调
     * @param request 上传的数据
     * @param result 上传结果
     */
    void onUploadSuccess(COSRequest request, COSResult result);

    /**
     * 上传失败的回调
     * @param request 上传文件
     * @param result 上传文件的结果
     */
    void onUploadFail(COSRequest request, COSResult result);

    /**
     * 上传取消
     * @param request
     * @param result
     */
    void onUploadCancel(COSRequest request, COSResult result);
}
