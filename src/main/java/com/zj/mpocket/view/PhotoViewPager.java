/*
 * A ViewPager that catches IllegalArgumentException from the standard touch-interception logic,
 * logs it and returns false rather than letting it propagate.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("TAG", "onInterceptTouchEvent: ");
            // Returning false leaves this event with the child view instead of intercepting it.
            return false;
        }
    }
}
