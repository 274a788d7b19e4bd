package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zj.mpocket.R;

/**
 * A spinner with an optional line of text, shown while a request runs. Touching outside does
 * not close it; back does.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wait);
        setCanceledOnTouchOutside(false);
        TextView tvMessage = (TextView) findViewById(R.id.tv_wait_message);
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
