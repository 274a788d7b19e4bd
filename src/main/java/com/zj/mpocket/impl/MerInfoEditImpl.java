/*
 * Single callback reporting a finished upload with its path and an int type.
 */
package com.zj.mpocket.impl;

public interface MerInfoEditImpl {
    void uploadSuccess(String path, int type);
}
