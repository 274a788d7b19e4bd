/*
 * Offers three choices in a dialog whose labels come from string resource ids and whose window is
 * sized to 67% of the screen width in onCreate. The static factory inflates the layout, sets each
 * label from resources, and wires each label to its own listener followed by dismiss. The returned
 * dialog is not yet shown; the caller must call show(), which triggers onCreate and applies the
 * width.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zj.mpocket.R;

public class ThreeChoicesDialog extends Dialog {
    public ThreeChoicesDialog(@NonNull Context context) {
        super(context);
    }

    public ThreeChoicesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width is the display width times 0.67, truncated to an int: a 1080 px screen gives 723 px.
     * Height is left to the theme and layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        lp.width = (int) (d.widthPixels * 0.67);
        getWindow().setAttributes(lp);
    }

    /**
     * strOne, strTwo and strThree are string resource ids resolved through the context's
     * resources, so an invalid id fails while the dialog is being built rather than when it is
     * shown.
     */
    public static Dialog createThreeChoicesDialog(final Context context, int strOne, int strTwo, int strThree
            , final View.OnClickListener listenerOne, final View.OnClickListener listenerTwo,
                                                  final View.OnClickListener listenerThree) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThreeChoicesDialog dialog = new ThreeChoicesDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        View layout = inflater.inflate(R.layout.dialog_bussiness_license, null);
        TextView text_one = (TextView) layout.findViewById(R.id.tv_type_one);
        TextView text_two = (TextView) layout.findViewById(R.id.tv_type_two);
        TextView text_three = (TextView) layout.findViewById(R.id.tv_type_three);
        text_one.setText(context.getResources().getString(strOne));
        text_two.setText(context.getResources().getString(strTwo));
        text_three.setText(context.getResources().getString(strThree));
        // Each choice runs its listener before dismissing, so the listener executes while the
        // dialog is still visible; dismiss, not cancel, is used here, so no cancel listener fires.
        text_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerOne.onClick(v);
                dialog.dismiss();
            }
        });
        text_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerTwo.onClick(v);
                dialog.dismiss();
            }
        });
        text_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerThree.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }
}
