/*
 * A RelativeLayout that shows loan pages in a ViewPager, adds a dot indicator when there is more
 * than one item, and can advance the pages on a timer. bindData rebuilds the pager and adapter,
 * and setListener and startAutoPlay use that adapter, so bindData runs first. startAutoPlay posts
 * message 0 to a handler that holds this view weakly. Each delivery calls doLoop, which moves to
 * the next page (wrapping to the first) and posts again. While a finger is down, doLoop skips the
 * page change and does not post again; releasing the finger restarts the chain with a full
 * interval.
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

import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.view.indicator.PageIndicatorView;
import com.zj.mpocket.view.indicator.animation.AnimationType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 翻页
 */
public class RecycleLoanTimePageView extends RelativeLayout {
    private ViewPager pager;
    private RecycleTimePageLoanAdptar mAdpter;
    private int intervalTime;
    private boolean isAutoPlay;
    private boolean isTouching;
    /**
     * Created with the field, so the handler is bound to the looper of the thread that builds the
     * view.
     */
    private MyHandler handler = new MyHandler(this);
    //使用weakReference防止内存泄露.
    private static class MyHandler extends Handler {

        /**
         * A weak reference lets the view be collected while delayed messages are still queued;
         * get() then returns null and the message is ignored.
         */
        private final WeakReference<RecycleLoanTimePageView> mpager;

        public MyHandler(RecycleLoanTimePageView pager) {
            this.mpager = new WeakReference(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message code 0 is the only one this view posts.
            if (msg.what == 0 && mpager.get() != null) {
                mpager.get().doLoop();
            }
        }
    }

    public RecycleLoanTimePageView(Context context) {
        super(context);
    }

    public RecycleLoanTimePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleLoanTimePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定数据
     *
     * @param loanList
     * @return
     */
    public RecycleLoanTimePageView bindData(List<LoanInfoModel> loanList, final OnPageChangListener listener) {

        // Clears the previous pager and indicator so that calling bindData again replaces them
        // instead of stacking new ones.
        this.removeAllViews();

        pager = new ViewPager(getContext());
        mAdpter = new RecycleTimePageLoanAdptar(getContext(), loanList);
        pager.setAdapter(mAdpter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports each page the pager settles on; the listener is called without a null
                // check, so a non-null listener is needed once pages can change.
                listener.onPagePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }
        });
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(pager, addParams);
        // With zero or one item there is nothing to switch between, so no indicator is added.
        if (loanList.size() > 1) {
            PageIndicatorView indicator = new PageIndicatorView(getContext());
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels; the larger bottom margin lifts the dots off the bottom edge.
            indicatorParams.setMargins(5, 5, 5, 20);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            indicator.setLayoutParams(indicatorParams);
            indicator.setRadius(3);
            indicator.setPadding(5);

            indicator.setAnimationType(AnimationType.THIN_WORM);
            indicator.setInteractiveAnimation(true);
            // Binding to the pager makes the dots follow both swipes and timed page changes.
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
    public RecycleLoanTimePageView setIntervalTime(int intervalTime) {
        // Stored in seconds and turned into milliseconds when posting, e.g. 3 becomes a 3000 ms
        // delay; 0 posts with no delay.
        this.intervalTime = intervalTime;
        return this;
    }

    /**
     * 开始滚动
     */
    public void startAutoPlay() {
        // With no bound data or no items there is nothing to scroll, so the loop is never started.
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
        // Drops any queued tick so no further doLoop runs until the loop is restarted.
        handler.removeMessages(0);
        isAutoPlay = false;
    }

    /**
     * 设置监听器
     *
     * @param listener
     * @return
     */
    public RecycleLoanTimePageView setListener(RecycleTimePageLoanAdptar.OnPageClickListener listener) {
        // Passes the click listener through to the adapter created in bindData.
        mAdpter.setListener(listener);
        return this;
    }

    /**
     * 循环逻辑
     */
    public void doLoop() {
        if (isAutoPlay && !isTouching && mAdpter.getCount() > 0) {
            // Adds one and wraps at the count, e.g. with 3 pages, page 2 gives (2 + 1) % 3 = 0,
            // back to the first.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % mAdpter.getCount());
            // Removing pending ticks before posting keeps a single timer chain, even if a touch
            // release has already queued one.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, intervalTime * 1000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the children see the event, so touches anywhere over the pager or indicator
        // pause the loop.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Restarts the countdown from a full interval after release; after stopAutoPlay
                // the isAutoPlay check in doLoop makes this tick do nothing.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, intervalTime * 1000);
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnPageChangListener {
        void onPagePosition(int position);

    }
}
