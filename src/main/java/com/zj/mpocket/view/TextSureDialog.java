/*
 * Shows a single message with one confirm label on TextSureDialog. The constructor inflates the
 * layout and wires the confirm action immediately, so textSet can be called before show(). Tapping
 * confirm dismisses the dialog and then calls the optional CallBack.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;

public class TextSureDialog extends Dialog {
    private Context context = null;
    TextView showTextView;

    public interface CallBack{
        void dissMiss();
    }

    private CallBack mCallBack;


    public TextSureDialog(Context context, CallBack mCallBack) {
        super(context);
        this.context = context;
        this.mCallBack = mCallBack;
        setDialogContentView();
    }


    /**
     * Inflates the text-plus-confirm layout and makes the confirm label dismiss the dialog before
     * notifying the callback, which may be null.
     */
    private void setDialogContentView() {
        View mView = LayoutInflater.from(context).inflate(R.layout.showdialog_text_ok, null);
        TextView sureTextView = (TextView) mView.findViewById(R.id.sureText);
        showTextView = (TextView) mView.findViewById(R.id.showText);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.dissMiss();
                }
            }
        });
        setContentView(mView);
    }

    /**
     * 设置显示的文本
     *
     * @param text
     */
    public void textSet(String text) {
        showTextView.setText(text);
    }
}
