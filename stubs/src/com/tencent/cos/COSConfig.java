/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: client
 * settings. The app sets only the end point (region); the local store that stands in for the
 * service needs none, so it is only kept.
 */
package com.tencent.cos;

public class COSConfig {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
