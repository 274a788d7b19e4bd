package com.zj.mpocket.COSutils;

import android.util.Log;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

/**
 * Uploads a local file to the private bucket and forwards the outcome to the CosUploadListener
 * set here. Progress is a whole percentage, truncated toward zero.
 */
public class PutObject {

    private CosUploadListener listener;

    public void setCosUploadListener(CosUploadListener listener) {
        this.listener = listener;
    }

    /**
     * 上传小文件到 COS
     * @param s cos空间, s.init must have run first
     * @param cosPath 文件在桶中的路径
     * @param srcPath 本地文件路径
     */
    public void putObjectForSamllFile(BizService s, String cosPath, String srcPath) {
        PutObjectRequest req = new PutObjectRequest();
        req.setBucket(s.bucket);
        req.setCosPath(cosPath);
        req.setSrcPath(srcPath);
        // 不覆盖已有文件
        req.setInsertOnly("1");
        req.setSign(s.getSign());
        req.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest request, long currentSize, long totalSize) {
                long progress = (long) (100.0 * currentSize / totalSize);
                Log.w("XIAO", "progress =" + progress + "%");
                listener.onUploadProgress(progress);
            }

            @Override
            public void onCancel(COSRequest request, COSResult result) {
                Log.w("XIAO", "cancel =" + result.msg);
                listener.onUploadCancel(request, result);
            }

            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                Log.w("XIAO", "code =" + result.code + "; msg =" + result.msg);
                listener.onUploadSuccess(request, result);
            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                Log.w("XIAO", "code =" + result.code + "; msg =" + result.msg);
                listener.onUploadFail(request, result);
            }
        });
        s.cosClient.putObject(req);
    }
}
