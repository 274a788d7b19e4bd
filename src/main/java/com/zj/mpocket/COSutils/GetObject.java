package com.zj.mpocket.COSutils;

import android.util.Log;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObject{

    /**
     * Static, so each new GetObject replaces the listener for every download, including ones
     * already running.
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
        // Uses the private-bucket signature, which expires 30 days after it is made.
        req.setSign(s.getSign());
        req.setListener(new IDownloadTaskListener() {
            @Override
            public void onProgress(COSRequest arg0, long currentSize, long totalSize) {
                // Truncated to a whole percent. For example, 512 of 2048 bytes gives 25.
                long progress = (long) (100.0 * currentSize / totalSize);
                Log.w("XIAO", "progress ="+progress +"%");
                listener.onProgress(progress);
            }

            @Override
            public void onCancel(COSRequest arg0, COSResult arg1) {
                Log.w("XIAO", "cancel ="+ arg1.msg);

                listener.onCancel(arg0, arg1);
            }

            @Override
            public void onSuccess(COSRequest arg0, COSResult arg1) {
                Log.w("XIAO", "code =" + arg1.code + "; msg =" + arg1.msg);
                listener.onDownSuccess(arg0, arg1);
            }

            @Override
            public void onFailed(COSRequest arg0, COSResult arg1) {
                Log.w("XIAO", "code =" + arg1.code + "; msg =" + arg1.msg);
                listener.onFail(arg0, arg1);
            }
        });
        // s.init must have run first, otherwise cosClient is still null here.
        s.cosClient.getObject(req);
    }
}
