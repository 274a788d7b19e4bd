/*
 * Builds a vertical, centered title block in code: a 17sp title and a subtitle that stays hidden
 * until a caller shows it through the public fields.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;

/**
 * CommonDialog 的标题栏：标题和（可选的）副标题
 */
public class DialogTitleView extends LinearLayout {
    public TextView titleTv;
    public TextView subTitleTv;

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 12dp converted to pixels for the screen's density, e.g. 36px at three pixels per dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(getResources().getColor(R.color.main_black));
        subTitleTv = new TextView(context);
        // GONE rather than INVISIBLE, so an unused subtitle takes no room.
        subTitleTv.setVisibility(View.GONE);
        addView(titleTv);
        addView(subTitleTv);
    }
}
