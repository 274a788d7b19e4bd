package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 可再次点击取消选中的单选按钮（放在 RadioGroup 之外，由页面自己与组内选项互斥）
 */
public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // RadioButton only ever checks itself; this one also unchecks on a second tap.
        setChecked(!isChecked());
    }
}
