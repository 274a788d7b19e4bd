/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: what every
 * request names: bucket, object path in it, and signature.
 */
package com.tencent.cos.model;

public abstract class COSRequest {
    private String bucket;
    private String cosPath;
    private String sign;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
