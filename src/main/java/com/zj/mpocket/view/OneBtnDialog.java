/*
 * Builds fixed-layout dialogs with one action: message dialogs with a title, body and single
 * button, and an update prompt showing version, size and notes. Each static factory constructs an
 * OneBtnDialog, whose init already inflates dialog_one_btn, then inflates its own layout and sets
 * it as the content, so the views found in init are not the ones displayed. Button handlers run
 * the caller's listener first and then cancel the dialog. onCreate runs on first show and sets the
 * window width to two thirds of the screen width.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.StringUtils;

public class OneBtnDialog extends Dialog{
    /**
     * Filled by init from the default layout; titleText and statusText both refer to the
     * load_status view.
     */
    TextView titleText;
    TextView statusText;
    TextView reloadText;

    public OneBtnDialog(Context context) {
        super(context);
        init(context);
    }

    public OneBtnDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }


    /**
     * Makes the dialog non-cancelable by back press or outside touch unless a factory re-enables
     * it. The no-title feature is requested before setContentView, as Dialog requires.
     */
    private void init(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_one_btn, null);
        titleText = (TextView) v.findViewById(R.id.load_status);
        reloadText = (TextView) v.findViewById(R.id.reload);
        statusText = (TextView) v.findViewById(R.id.load_status);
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
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.67) = 723 pixels, while the
        // height stays as the theme sets it.
        params.width = (int) (displayMetrics.widthPixels * 0.67);
        getWindow().setAttributes(params);
    }


    /**
     * Shows the given strings in the dialog_one_btn_black layout, letting the body wrap over
     * several lines with 25-pixel margins on the left, top and right. ClickListener must be
     * non-null because the button calls it unconditionally. The returned dialog is not shown yet,
     * so the caller must call show().
     */
    public static Dialog createBlackButtonDialog(Context context,String title, String content,String button, final View.OnClickListener ClickListener) {
        final OneBtnDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new OneBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_one_btn_black, null);
        TextView title_txt = (TextView) layout.findViewById(R.id.load_status);
        TextView content_txt = (TextView) layout.findViewById(R.id.result_detail);
        TextView button_txt = (TextView) layout.findViewById(R.id.reload);
        content_txt.setSingleLine(false);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(25, 25, 25, 0);
        content_txt.setLayoutParams(contentParams);

        title_txt.setText(title);
        content_txt.setText(content);
        button_txt.setText(button);
        // The caller's listener runs before cancel, so it still sees the dialog open; cancel also
        // fires any cancel listener set on the dialog.
        button_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * Same flow as the String overload but takes string resource ids, resolved through
     * context.getString, and keeps the text size and colour the layout defines.
     */
    public static Dialog createOneButtonDialog(Context context,int title, int content,int button, final View.OnClickListener ClickListener) {
        final OneBtnDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new OneBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_one_btn, null);
        TextView title_txt = (TextView) layout.findViewById(R.id.load_status);
        TextView content_txt = (TextView) layout.findViewById(R.id.result_detail);
        TextView button_txt = (TextView) layout.findViewById(R.id.reload);
        title_txt.setText(context.getString(title));
        content_txt.setText(context.getString(content));
        button_txt.setText(context.getString(button));
        button_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Uses dialog_one_btn with the title at 18sp and the body at 15sp in main_black.
     */
    public static Dialog createOneButtonDialog(Context context, String title, String content, String button, final View.OnClickListener ClickListener) {
        final OneBtnDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new OneBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_one_btn, null);
        TextView title_txt = (TextView) layout.findViewById(R.id.load_status);
        TextView content_txt = (TextView) layout.findViewById(R.id.result_detail);
        TextView button_txt = (TextView) layout.findViewById(R.id.reload);
        title_txt.setTextSize(18);
        content_txt.setTextColor(context.getResources().getColor(R.color.main_black));
        content_txt.setTextSize(15);
        title_txt.setText(title);
        content_txt.setText(content);
        button_txt.setText(button);
        button_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * Unlike the message dialogs this one is cancelable and has two controls: the right_btn image
     * only cancels, while btn_update runs the caller's listener and then cancels.
     */
    public static Dialog createUpdateDialog(Context context, String version, String size, String content, final View.OnClickListener ClickListener) {
        final OneBtnDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new OneBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.dialog_update_version, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.right_btn);
        TextView tv_version = (TextView) layout.findViewById(R.id.tv_version);
        TextView tv_size = (TextView) layout.findViewById(R.id.tv_size);
        TextView tv_contentt = (TextView) layout.findViewById(R.id.tv_update_content);

        tv_version.setText("最新版本:" + version);
        // Hides the size line when size is empty or "0". For example, size "12.5" shows the size
        // label followed by 12.5M. The text is set in both cases.
        if (StringUtils.isEmpty(size) || "0".equals(size)) {
            tv_size.setVisibility(View.GONE);
        } else {
            tv_size.setVisibility(View.VISIBLE);
        }
        tv_size.setText("版本大小:" + size + "M");
        tv_contentt.setText(content);
        dialog.setCancelable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button btn_update = (Button) layout.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

}
