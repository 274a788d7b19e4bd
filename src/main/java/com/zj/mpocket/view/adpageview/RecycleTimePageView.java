/*
 * A RelativeLayout that pages through a caller-supplied list in a ViewPager, shows a dot indicator
 * when there are at least two pages, and can advance pages on a timer. bindData has to run before
 * setListener or startAutoPlay, since they use the adapter it creates. The timer posts message 0
 * to a handler that holds this view weakly, and each delivery runs doLoop, which moves one page
 * forward with wrap-around and posts the next tick. dispatchTouchEvent pauses the advance while a
 * finger is down and reschedules a full interval on release. Unlike the loan variant, it reports
 * no page-change events.
 */
package com.zj.mpocket.view.adpageview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zj.mpocket.view.indicator.PageIndicatorView;
import com.zj.mpocket.view.indicator.animation.AnimationType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 翻页
 */
public class RecycleTimePageView extends RelativeLayout {
    private ViewPager pager;
    private RecycleTimePageAdptar mAdpter;
    private int intervalTime;
    private boolean isAutoPlay;
    private boolean isTouching;
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    private MyHandler handler = new MyHandler(this);
    //使用weakReference防止内存泄露.
    private static class MyHandler extends Handler {

        /**
         * Held weakly so queued delayed messages do not keep the view alive; a cleared reference
         * makes the message a no-op.
         */
        private final WeakReference<RecycleTimePageView> mpager;

        public MyHandler(RecycleTimePageView pager) {
            this.mpager = new WeakReference(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0 && mpager.get() != null) {
                mpager.get().doLoop();
            }
        }
    }

    public RecycleTimePageView(Context context) {
        super(context);
    }

    public RecycleTimePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTimePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 绑定数据
     *
     * @param pages
     * @return
     */
    public RecycleTimePageView bindData(List pages) {
        // Removes the old pager and indicator so rebinding does not stack views.
        this.removeAllViews();
        pager = new ViewPager(getContext());
        mAdpter = new RecycleTimePageAdptar(getContext(), pages);
        pager.setAdapter(mAdpter);

        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(pager, addParams);
        // With fewer than two pages, no indicator is shown.
        if (pages.size() > 1) {
            PageIndicatorView indicator = new PageIndicatorView(getContext());
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorParams.setMargins(5, 5, 5, 20);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            indicator.setLayoutParams(indicatorParams);
            indicator.setRadius(3);
            indicator.setPadding(5);

            indicator.setAnimationType(AnimationType.THIN_WORM);
            indicator.setInteractiveAnimation(true);
            indicator.setViewPager(pager);
            indicator.setSelectedColor(Color.RED);
            indicator.setUnselectedColor(Color.WHITE);
            this.addView(indicator);
        }

        return this;
    }

    /**
     * 设置间隔事件
     *
     * @param intervalTime 间隔秒
     * @return
     */
    public RecycleTimePageView setIntervalTime(int intervalTime) {
        // Interval in seconds, multiplied by 1000 when posting, e.g. 5 gives a 5000 ms delay.
        this.intervalTime = intervalTime;
        return this;
    }

    /**
     * 开始滚动
     */
    public void startAutoPlay() {
        // Auto play never starts without bound, non-empty data.
        if (pager == null||mAdpter==null||mAdpter.getCount()==0) {
            return;
        }
        isAutoPlay = true;
        handler.sendEmptyMessageDelayed(0, intervalTime * 1000);
    }

    /**
     * 停止滚动
     */
    public void stopAutoPlay() {
        // Cancels the pending tick and marks play as stopped, which also turns touch-release ticks
        // into no-ops.
        handler.removeMessages(0);
        isAutoPlay = false;
    }

    /**
     * 设置监听器
     *
     * @param listener
     * @return
     */
    public RecycleTimePageView setListener(RecycleTimePageAdptar.OnPageClickListener listener) {
        mAdpter.setListener(listener);
        return this;
    }

    /**
     * 循环逻辑
     */
    public void doLoop() {
        // Here the next tick is posted even when the adapter is empty, so the loop keeps running
        // while auto play is on and no finger is down.
        if (isAutoPlay && !isTouching) {
            if (mAdpter.getCount() > 0) {
                // Wraps from the last page to the first, e.g. with 4 pages, page 3 gives (3 + 1) %
                // 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % mAdpter.getCount());
            }
            // Clearing pending ticks first keeps only one timer chain alive.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, intervalTime * 1000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sees events before the child views do, so any touch over this layout pauses the timed
        // advance.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Restarts the delay from a full interval after the finger lifts or the gesture is
                // cancelled.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, intervalTime * 1000);
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
