package com.zj.mpocket.COSutils;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

/**
 * Download callbacks forwarded by GetObject. Progress is a whole percentage, truncated toward
 * zero.
 */
public interface CosDownloadListener {
    /**
     * 下载进度
     * @param progress 百分比进度
     */
    void onProgress(long progress);

    /**
     * 下载成功
     * @param request 要下载的数据
     * @param result 结果
     */
    void onDownSuccess(COSRequest request, COSResult result);

    /**
     * 下载失败
     * @param request
     * @param result
     */
    void onFail(COSRequest request, COSResult result);

    /**
     * 取消
     * @param request
     * @param result
     */
    void onCancel(COSRequest request, COSResult result);
}
