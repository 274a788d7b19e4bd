/*
 * Provides an input dialog with a title, a text field, a message line and OK/cancel buttons, built
 * by createInputDialog. Cancel dismisses the dialog, while OK only calls the caller's listener.
 * The caller then reads the text with getPwd, shows or hides feedback with setMsgAndVisiblity or
 * dissmissMsg, and dismisses the dialog itself. Because the message view is static, the most
 * recently built dialog's message line is the one every instance updates. onCreate sets the window
 * width to 80% of the screen.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.mpocket.R;

public class OrderInputDialog extends Dialog{


    public OrderInputDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OrderInputDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Default content only. createInputDialog replaces it with dialog_edit_sure_way, so this
     * layout appears only for dialogs made through a constructor alone.
     */
    private void init(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_refund_pwd, null);

        setContentView(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide screen gives 864 pixels.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        getWindow().setAttributes(params);
    }

    /**
     * pwdInput belongs to each dialog and msgView is static, so it is shared by every instance;
     * createInputDialog sets both.
     */
    EditText pwdInput;
    static TextView msgView;
    /**
     * Title and hint are applied only when non-empty, so null or "" keeps the layout's own text.
     * The dialog is returned unshown and cancelable.
     */
    public static OrderInputDialog createInputDialog(Context context, String title, String hint, final View.OnClickListener ClickListener) {
        final OrderInputDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new OrderInputDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setCancelable(true);
        View layout = inflater.inflate(R.layout.dialog_edit_sure_way, null);

        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        TextView title_view = (TextView) layout.findViewById(R.id.title);

        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(title)) {
            title_view.setText(title);
        }
        dialog.pwdInput = (EditText) layout.findViewById(R.id.pwd);
        msgView = (TextView) layout.findViewById(R.id.msg);
        if (!TextUtils.isEmpty(hint)) {
            dialog.pwdInput.setHint(hint);
        }


        // OK neither validates nor dismisses; the listener is expected to do both.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickListener.onClick(v);
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * Does nothing when msg is null or no dialog has been built yet. visiblety should be a View
     * visibility constant such as View.VISIBLE.
     */
    public void setMsgAndVisiblity(String msg, int visiblety) {
        if (msgView == null)
            return;
        if (msg == null)
            return;
        msgView.setVisibility(visiblety);
        msgView.setText(msg);
    }

    public void dissmissMsg() {
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the trimmed text, so "  1234 " gives "1234". Returns an empty string when no input
     * view was assigned, as with dialogs made by a constructor alone.
     */
    public String getPwd() {
        if (pwdInput != null) {
            return pwdInput.getText().toString().trim();
        }
        return "";
    }

    public void setPwdText(String pwd) {
        if (pwdInput != null) {
            pwdInput.setText(pwd);
        }
    }

}
