/*
 * Two-choice dialog whose layout holds two clickable rows. Tapping either row dismisses the dialog
 * and then reports the choice through the CallBack passed to the constructor. The layout is
 * inflated and wired in the constructor, so the dialog is ready to show once built.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zj.mpocket.R;

public class CSOKDialog extends Dialog {
    private LinearLayout nativeLin,unnativeLin;
    private Context context = null;
    private CallBack mCallBack;

    public CSOKDialog(Context context, CallBack mCallBack) {
        super(context);

        this.context = context;
        this.mCallBack = mCallBack;
        setDialogContentView();
    }

    private void setDialogContentView() {
        View v = LayoutInflater.from(context).inflate(R.layout.showdialog_ok, null);
        unnativeLin = (LinearLayout) v.findViewById(R.id.unnativeLin);
        nativeLin = (LinearLayout) v.findViewById(R.id.nativeLin);
        // Dismissing first means the callback runs while the dialog is already closing; with a
        // null callback a tap only closes it.
        unnativeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CSOKDialog.this.dismiss();
                if (mCallBack != null) {
                    mCallBack.unnativeLinLis();
                }
            }
        });
        nativeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CSOKDialog.this.dismiss();
                if (mCallBack != null) {
                    mCallBack.nativeLinLis();
                }
            }
        });
        setContentView(v);
    }

    /**
     * unnativeLinLis and nativeLinLis match the unnativeLin and nativeLin rows; exactly one is
     * called per tap.
     */
    public interface CallBack{
        void unnativeLinLis();

        void nativeLinLis();
    }

}
