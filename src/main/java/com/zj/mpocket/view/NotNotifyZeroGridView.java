package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that tells its adapter when getView runs only to measure: GridView measures with
 * position 0 again and again, and an adapter that does work per item (such as saving a picture)
 * skips it while isOnMeasure is true.
 */
public class NotNotifyZeroGridView extends GridView {

    private boolean onMeasure;

    public NotNotifyZeroGridView(Context context) {
        super(context);
    }

    public NotNotifyZeroGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOnMeasure() {
        return onMeasure;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        onMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
