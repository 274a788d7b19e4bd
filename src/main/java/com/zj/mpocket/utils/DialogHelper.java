package com.zj.mpocket.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zj.mpocket.view.WaitDialog;

/**
 * The app's plain dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Context context, String message) {
        return new WaitDialog(context, message);
    }

    /**
     * A titled question with two buttons. Note the order: the first listener belongs to the
     * second button (negativeText), the second listener to the first one (positiveText). A button
     * whose text is empty is left out; a null listener just closes the dialog.
     */
    public static void showDialog(Context context, String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.show();
    }

    /**
     * A question with 确定 (okListener) and 取消 (cancelListener, may be null).
     */
    public static void showCommonDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .show();
    }
}
