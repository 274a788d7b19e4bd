/*
 * Refresh layout that decides, per gesture, whether to claim the touches. On DOWN it records the
 * start point. During MOVE, once the horizontal travel passes the touch slop and exceeds the
 * vertical travel, it marks the gesture as horizontal and stops intercepting until UP or CANCEL
 * resets the flag.
 */
package com.zj.mpocket.view.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直下拉的刷新布局：横向滑动交给里面的 ViewPager，不触发刷新。
 */
public class VerticalSwipeRefreshLayout extends SwipyRefreshLayout {

    /**
     * The system touch slop in pixels for this context's density; smaller moves are not yet
     * treated as a direction.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Once set, it stays latched for the rest of the gesture, so a later vertical move in the same
     * gesture cannot start a refresh.
     */
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16: dx 30 and dy 10 is horizontal and is left to the
                // child; dx 12 and dy 2 is still under the slop, so the parent decides.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // Every event that is not returned early reaches SwipeRefreshLayout, DOWN included, so the
        // parent still sees where each gesture begins.
        return super.onInterceptTouchEvent(ev);
    }
}
