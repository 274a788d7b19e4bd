/*
 * Sends messages to Android's log under a shared tag, but only while the static DEBUG flag is on.
 * It can also append timestamped entries to a text file on external storage, which it does
 * regardless of DEBUG. For the file to be written, the storage permission check must pass and the
 * storage must be mounted.
 */
package com.zj.mpocket.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

public class LogUtil {


    /**
     * Public and mutable. It is off by default, so every logging method except saveLogInfo does
     * nothing until it is set to true.
     */
    public static boolean DEBUG = false;

    public static final String LOG_TAG = "koudai";

    public static final void analytics(String str) {
        if (DEBUG) {
            Log.d(LOG_TAG, str);
        }
    }

    public static final void error(String str) {
        if (DEBUG) {
            Log.e(LOG_TAG, str);
        }
    }

    public static final void log(String str) {
        if (DEBUG) {
            Log.i(LOG_TAG, str);
        }
    }

    /**
     * Unlike the other methods, the caller supplies the tag.
     */
    public static final void log(String tag, String str) {
        if (DEBUG) {
            Log.i(tag, str);
        }
    }

    public static final void logv(String str) {
        if (DEBUG) {
            Log.v(LOG_TAG, str);
        }
    }

    public static final void warn(String str) {
        if (DEBUG) {
            Log.w(LOG_TAG, str);
        }
    }


    /**
     * 保存log信息
     */
    public static void saveLogInfo(Context context, String info) {
        // Without permission the method returns silently and writes nothing.
        if (CommonUtil.isStoragePermission(context)) {
            String logPath = "";
            // 创建writer
            PrintWriter writer = null;
            FileWriter fw = null;
            try {
                // 如果手机有SD卡(但要动态申请权限)
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 获取SDCard可用路径
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai/log/";
                    File dirFile = new File(path);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    // 创建文件
                    logPath = path + "log.txt";
                }
                if (logPath == "") {
                    return;
                }
                File myFile = new File(logPath);
                // 文件不存在，创建文件
                if (!myFile.exists()) {
                    myFile.createNewFile();
                }
                // Opened in append mode, so each call adds a header line with the date and time
                // followed by the message.
                fw = new FileWriter(myFile, true);
                writer = new PrintWriter(fw);
                writer.println("===" + DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance()) + "===");
                writer.println(info);
                // 关闭连接
                writer.close();
                fw.close();
            } catch (Exception e) {
                // Failures are only printed, and the caller is never told the write failed.
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    writer.close();
                }
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
