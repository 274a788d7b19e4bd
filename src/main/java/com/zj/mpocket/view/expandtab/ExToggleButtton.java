/*
 * A ToggleButton styled for a horizontal tab row: equal-weight width, one centred line of dark
 * text and a selector background. Like the other views here, it is styled only when built in code
 * with the one-argument constructor.
 */
package com.zj.mpocket.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.zj.mpocket.R;

/**
 * expand条件tabbutton
 */
public class ExToggleButtton extends ToggleButton
{

    public ExToggleButtton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ExToggleButtton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExToggleButtton(Context context)
    {
        super(context);
        setAtribute();
    }

    private void setAtribute()
    {
        // A weight of 1.0 with the parent's width lets sibling buttons in a LinearLayout share the
        // row equally.
        this.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.setSingleLine(true);
        this.setGravity(Gravity.CENTER);
        this.setTextColor(getResources().getColor(R.color.text_dark));

        this.setBackgroundResource(R.drawable.expand_tab_selector);
        // With null on and off labels, checking or unchecking does not swap the text, so whatever
        // text was set with setText stays.
        this.setTextOff(null);
        this.setTextOn(null);
    }
}
