/*
 * A TextView styled as a list row: full width, 45 dp tall, dark text centred vertically, 10 dp
 * left padding and a selector background. The styling is applied only when it is created in code
 * with the one-argument constructor.
 */
package com.zj.mpocket.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.CommonUtil;

/**
 * expand条件item
 */
public class ExTextView extends TextView
{

    public ExTextView(Context context)
    {
        super(context);
        setAtribute();
    }

    public ExTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void setAtribute()
    {
        // AbsListView layout params, so the view can be used directly as a list row.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                CommonUtil.dip2px(getContext(), 45)));
        this.setTextColor(getResources().getColor(R.color.text_dark));
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(CommonUtil.dip2px(getContext(), 10), 0, 0, 0);
        // A single float argument is taken in scaled pixels, so 17 follows the user's font size
        // setting.
        this.setTextSize(17);
        this.setBackgroundResource(R.drawable.expand_eara_item_selector);
    }

}
