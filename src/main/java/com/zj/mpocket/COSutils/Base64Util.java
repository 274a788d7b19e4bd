package com.zj.mpocket.COSutils;

import android.util.Base64;

/**
 * Base64 for the COS signatures: standard alphabet, one line with no breaks, so a signature can
 * be appended to a URL as it is.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
