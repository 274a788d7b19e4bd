/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: the outcome
 * of an upload, with where the object can be read: access_url and url (the stored file's URL) and
 * resource_path ("/appid/bucket/path").
 */
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
    public String resource_path;
    public String url;

    public PutObjectResult(String accessUrl, String resourcePath) {
        super(0, "SUCCESS");
        this.access_url = accessUrl;
        this.resource_path = resourcePath;
        this.url = accessUrl;
    }
}
