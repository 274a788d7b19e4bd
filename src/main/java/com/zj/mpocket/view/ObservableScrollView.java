/*
 * Forwards ScrollView scroll-position changes and over-scroll events to one optional listener, so
 * other code can react to scrolling without subclassing. The listener sits in a single field set
 * by setScrollViewListener. Each overridden callback first lets ScrollView do its own work and
 * then calls the listener, but only when one is set. Only the two-argument constructor, the one
 * used when inflating from XML, turns off the over-scroll glow.
 */
package com.zj.mpocket.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll and over-scroll events to a listener.
 */
public class ObservableScrollView extends ScrollView {

    /* For callbacks */
    public interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);

        /**
         * clampedX and clampedY are true when the scroll was stopped at a content edge on that
         * axis.
         */
        void onOverScrolled(int x, int y,
                            boolean clampedX, boolean clampedY);
    }

    /**
     * Null until setScrollViewListener is called, and passing null later stops all reporting,
     * since both callbacks check it first.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(final Context context, final AttributeSet attrs){
        super(context, attrs);
        // when the user reach the end of the content view, do not display indication
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollViewListener getScrollViewListener() {
        return scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first so the view's own scroll handling is done before the listener sees the
        // new x/y and the previous oldX/oldY.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (scrollViewListener != null) {
            scrollViewListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

    }


    public void setScrollViewListener(ScrollViewListener l) {
        this.scrollViewListener = l;
    }
}
