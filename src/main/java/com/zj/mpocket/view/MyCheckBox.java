/*
 * Behaves as a plain CheckBox: each of its three constructors only passes its arguments to the
 * matching CheckBox constructor, and nothing is overridden.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 筛选页的支付方式复选框
 */
public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
