/*
 * Stand-in for the toast helper of the CityPicker library (com.lljjcoder), which no registry
 * serves.
 */
package com.lljjcoder.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
