/*
 * Shows one photo, loaded from a URL, in a dialog with a fixed portrait size; tapping the photo or
 * cancelling closes it. createBigPhotoDialog builds the dialog with the CustomDialog style, asks
 * ImageLoadUtil to load the URL into the layout's image view and installs that layout. onCreate
 * sizes the window when the dialog is first shown.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.ImageLoadUtil;

public class BigPhotoDialog extends Dialog {


    public BigPhotoDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BigPhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * The content set here is replaced in createBigPhotoDialog, so only dialogs built directly
     * show it.
     */
    private void init(Context c) {
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(c).inflate(R.layout.dialog_refund_pwd, null));
    }

    /**
     * Width is 80% of the display width and height keeps a 75:110 ratio, using integer math. For
     * example, 1080 pixels gives a width of 864 and a height of 864 * 110 / 75 = 1267.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        lp.width = (int) (deviceWidth * 0.8);
        lp.height = lp.width * 110 / 75;
        getWindow().setAttributes(lp);
    }

    public static BigPhotoDialog createBigPhotoDialog(Context context, String url) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final BigPhotoDialog dialog = new BigPhotoDialog(context,R.style.CustomDialog);
        dialog.setCancelable(true);
        View layout = inflater.inflate(R.layout.dialog_big_photo, null);
        ImageView ivPhoto = (ImageView) layout.findViewById(R.id.big_photo);
        // Loading is handed to ImageLoadUtil with the PHOTO style before the dialog is shown.
        ImageLoadUtil.loadImage(ivPhoto,url, ImageLoadUtil.ImageStyle.PHOTO);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

}
