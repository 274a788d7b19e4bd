/*
 * Builds a dialog with two input fields, a table name and a table number, sized to 80% of the
 * screen width. createInputDialog is the entry point. It constructs the dialog, inflates the
 * add-table layout, fills the optional title, content, tip and hints, stores the two input fields
 * on the dialog and wires the buttons. Cancel dismisses the dialog itself. OK only forwards to the
 * caller's listener, so the caller keeps the returned dialog to read getTableName and getTableNum
 * and to dismiss it.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.StringUtils;

public class AddTableDialog extends Dialog {

    /**
     * Per instance; createInputDialog sets them on the dialog it builds, and the getters read them.
     */
    EditText tableName;
    EditText tableNum;

    public AddTableDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AddTableDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs from both constructors, before onCreate. The title-less window and the non-cancelable
     * default hold for dialogs made directly; createInputDialog later makes its dialog cancelable
     * and replaces this content view with its own layout.
     */
    private void init(Context c) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(c).inflate(R.layout.dialog_refund_pwd, null));
    }

    /**
     * Runs when the dialog is first shown, after the window exists. For example, a 1080-pixel-wide
     * display gives a window width of (int)(1080 * 0.8) = 864, and the height is left as the theme
     * sets it.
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
        getWindow().setAttributes(lp);
    }

    public static AddTableDialog createInputDialog(Context context,
                                                   String title,
                                                   String content,
                                                   String tableNameHint,
                                                   String tableTip,
                                                   String tableNumHint,
                                                   final View.OnClickListener listener) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final AddTableDialog dialog = new AddTableDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setCancelable(true);
        View layout = inflater.inflate(R.layout.dialog_add_table, null);
        TextView contentTV = (TextView) layout.findViewById(R.id.content);
        TextView okTV = (TextView) layout.findViewById(R.id.ok);
        TextView titleTV = (TextView) layout.findViewById(R.id.title);
        TextView cancelTV = (TextView) layout.findViewById(R.id.cancel);
        TextView tipTV = (TextView) layout.findViewById(R.id.table_num_tip);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An empty or null title, content, tip or hint leaves the layout's own text untouched, so
        // every display argument is optional.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            contentTV.setText(content);
        }
        if (!StringUtils.isEmpty(tableTip)) {
            tipTV.setText(tableTip);
        }
        // Assigning the fields here points this dialog's getters to this layout.
        dialog.tableName = (EditText) layout.findViewById(R.id.pwd);
        dialog.tableNum = (EditText) layout.findViewById(R.id.table_num);
        if (!TextUtils.isEmpty(tableNameHint)) {
            dialog.tableName.setHint(tableNameHint);
        }
        if (!StringUtils.isEmpty(tableNumHint)) {
            dialog.tableNum.setHint(tableNumHint);
        }
        // The listener is called with the OK view, not the dialog, and the dialog stays open. A
        // null listener is only dereferenced on click, where it throws NullPointerException.
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        // Replaces the layout set in init; until this call the dialog shows the layout inflated
        // there.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Returns the trimmed input, or "" if this dialog was not built by createInputDialog.
     */
    public String getTableName() {
        if (tableName != null) {
            return tableName.getText().toString().trim();
        } else {
            return "";
        }

    }

    /**
     * Same rule as getTableName: trimmed input, or "" if not built by createInputDialog.
     */
    public String getTableNum() {
        if (tableNum != null) {
            return tableNum.getText().toString().trim();
        } else {
            return "";
        }

    }

}
