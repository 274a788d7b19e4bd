/*
 * Starts a download through the COSClient in BizService, signing the request with getSign.
 * Progress, cancel, success and failure callbacks from the client are relayed to a
 * CosDownloadListener. The listener lives in a static field set by the constructor, so a GetObject
 * must be constructed before getObject runs. Every download reports to the most recently supplied
 * listener.
 */
package com.zj.mpocket.COSutils;

import android.util.Log;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObject{

    /**
     * Shared by all downloads; each construction replaces it.
     */
    public static CosDownloadListener listener;

    public GetObject(CosDownloadListener listener){
        GetObject.listener = listener;
    }

    /**
    * @param s cos空间
    * @param bucketName 文件所在的桶名
    * @param objectName 文件在桶中的路径
    * */
    public static void getObject(BizService s, String bucketName, String objectName){
        GetObjectRequest req = new GetObjectRequest(bucketName, objectName);
        // Null if BizService has not been initialised.
        req.setSign(s.getSign());
        req.setListener(new IDownloadTaskListener() {
            @Override
            public void onProgress(COSRequest request, long currentSize, long totalSize) {
                // For example, 512 of 2048 bytes gives 25. With totalSize 0, the double division
                // yields NaN or Infinity, which the cast turns into 0 or Long.MAX_VALUE.
                long progress = (long) (100.0 * currentSize / totalSize);
                Log.w("XIAO", "progress ="+progress +"%");
                listener.onProgress(progress);
            }

            @Override
            public void onCancel(COSRequest request, COSResult result) {
                Log.w("XIAO", "cancel ="+ result.msg);

                listener.onCancel(request, result);
            }

            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                Log.w("XIAO", "code =" + result.code + "; msg =" + result.msg);
                listener.onDownSuccess(request, result);
            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                Log.w("XIAO", "code =" + result.code + "; msg =" + result.msg);
                listener.onFail(request, result);
            }
        });
        // Needs init to have run, since cosClient is null before that.
        s.cosClient.getObject(req);
    }
}
