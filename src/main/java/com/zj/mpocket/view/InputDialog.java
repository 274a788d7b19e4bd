/*
 * Builds a password dialog through createInputDialog, which inflates the layout and stores its
 * password and message views. The getters and setters rely on those views, which the plain
 * constructor leaves null.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.mpocket.R;

/**
 * 输入登录密码的对话框（退款确认）。确定只调用监听器、不关闭对话框，由调用方校验后 dismiss。
 */
public class InputDialog extends Dialog {

    private EditText pwdInput;
    private TextView msgView;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static InputDialog createInputDialog(Context context, final View.OnClickListener clickListener) {
        final InputDialog dialog = new InputDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input_pwd, null);
        dialog.pwdInput = (EditText) layout.findViewById(R.id.pwd);
        dialog.msgView = (TextView) layout.findViewById(R.id.msg);
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancel is wired here, while OK gets the caller's listener unchanged.
        layout.findViewById(R.id.ok).setOnClickListener(clickListener);
        dialog.setContentView(layout);
        return dialog;
    }

    public String getPwd() {
        // Surrounding spaces are removed before the password is returned.
        return pwdInput.getText().toString().trim();
    }

    public void setPwdText(String pwd) {
        pwdInput.setText(pwd);
    }

    /**
     * Sets the message text and its visibility together, taking a View visibility constant.
     */
    public void setMsgAndVisiblity(String msg, int visibility) {
        msgView.setText(msg);
        msgView.setVisibility(visibility);
    }
}
