/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: the outcome
 * of a request, code 0 on success and a message.
 */
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;

    public COSResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
