/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: its file
 * helper, of which the app calls getFileName.
 */
package com.tencent.cos.utils;

public class FileUtils {
    /** The last part of path: "/a/b/c.jpg" gives "c.jpg". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
