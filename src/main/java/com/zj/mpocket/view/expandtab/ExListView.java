/*
 * A ListView that styles itself (full-size layout params, left padding, one-pixel divider, hidden
 * vertical scroll bar) only when built in code with the one-argument constructor. The XML
 * constructors leave the defaults alone.
 */
package com.zj.mpocket.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zj.mpocket.R;
import com.zj.mpocket.utils.CommonUtil;

/**
 * expand条件ListView
 */
public class ExListView extends ListView
{

    public ExListView(Context context)
    {
        super(context);

        // Only this constructor applies the styling.
        setAtribute();
    }

    public ExListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void setAtribute()
    {
        LayoutParams layoutParams 
            = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT, 1);

        this.setLayoutParams(layoutParams);
        this.setPadding(CommonUtil.dip2px(this.getContext(), 4), 0, 0, 0);
        // Divider height is in pixels, drawn with the shape_line_vertical drawable.
        this.setDividerHeight(1);
        this.setDivider(getResources().getDrawable(R.drawable.shape_line_vertical));
        this.setVerticalScrollBarEnabled(false);
    }

}
