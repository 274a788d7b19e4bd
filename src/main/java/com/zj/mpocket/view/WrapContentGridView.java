/*
 * GridView that measures itself to the full height of all its rows instead of a scrolling
 * viewport.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 扩展GridView，按内容高度测量
 */

public class WrapContentGridView extends GridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a large bound lets GridView measure every row and report their total
        // height, whatever height spec the parent passed. The width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(2097151,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
