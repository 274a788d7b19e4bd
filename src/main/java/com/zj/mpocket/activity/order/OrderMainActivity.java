/*
 * Hosts four order fragments in a NoScrollViewPager with four tab TextViews: manager, table, order
 * and print, in that order. Tab i in mTabViews therefore matches fragment i in mFragments. Tab
 * clicks go through handleSwith, which jumps to the page without animation and marks only the
 * matching tab selected. mCurrentIndex tracks the shown page; it starts at 0, matching the manager
 * tab that initData2 selects. When refreshReceiver receives a broadcast, it calls onRefresh on the
 * table fragment.
 */
package com.zj.mpocket.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kdgh.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.OrderFragment.OrderFregment;
import com.zj.mpocket.fragment.OrderFragment.OrderManagerFregment;
import com.zj.mpocket.fragment.OrderFragment.OrderPrintFregment;
import com.zj.mpocket.fragment.OrderFragment.OrderTableFregment;
import com.zj.mpocket.view.adpageview.MainPagerAdapter;
import com.zj.mpocket.view.adpageview.NoScrollViewPager;

import java.util.ArrayList;

public class OrderMainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page indices used by swithTitleBar. They follow the order in which initData2 adds the
     * fragments.
     */
    public static final int PAGE_JOB = 0;
    public static final int PAGE_MSG = 1;
    public static final int PAGE_MINE = 2;
    public static final int PAGE_PRINT = 3;
    /**
     * Index of the page now shown. handleSwith returns early when asked for this index, so it must
     * be kept in step with the pager.
     */
    private int mCurrentIndex = 0;

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    @BindView(com.zj.mpocket.R.id.tv_manager)
    TextView tvManager;
    @BindView(com.zj.mpocket.R.id.tv_table)
    TextView tvTable;
    @BindView(com.zj.mpocket.R.id.tv_order)
    TextView tvOrder;
    @BindView(com.zj.mpocket.R.id.tv_print)
    TextView tvPrint;
    private ArrayList<Fragment> mFragments;
    private ArrayList<TextView> mTabViews;
    /**
     * Kept as its own field so that refreshReceiver reaches the same instance that sits in the
     * pager at index 1.
     */
    OrderTableFregment tableFragment;

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return com.zj.mpocket.R.layout.activity_order_main;
    }

    @Override
    protected int getTitleResId() {
        return com.zj.mpocket.R.string.order_manager_title;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }


    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null before initData2 runs, so a broadcast that arrives early is ignored.
            if (tableFragment != null) {
                tableFragment.onRefresh();
            }
        }
    };

    @Override
    protected void initData2() {
        hideHead(true);
        // Tabs are added in page order; swithTabState relies on list position i meaning page i.
        mTabViews = new ArrayList<>();
        mTabViews.add(tvManager);
        mTabViews.add(tvTable);
        mTabViews.add(tvOrder);
        mTabViews.add(tvPrint);

        tableFragment = new OrderTableFregment();

        mFragments = new ArrayList<Fragment>();
        mFragments.add(new OrderManagerFregment());
        mFragments.add(tableFragment);
        mFragments.add(new OrderFregment());
        mFragments.add(new OrderPrintFregment());

        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 5 exceeds the three neighbours any of the four pages can have, so every
        // fragment stays alive once created and keeps its state across tab switches.
        mViewPager.setOffscreenPageLimit(5);
        // Page 0 and the selected manager tab must agree with the initial mCurrentIndex of 0, or
        // the first tap on the manager tab would be ignored.
        mViewPager.setCurrentItem(0);
        tvManager.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this screen in
     * the task, so the user returns to it instead of stacking a copy.
     */
    public static void startActForCleartTop(Context context) {
        Intent intent = new Intent(context, OrderMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Maps each tab id to its page index: manager 0, table 1, order 2, print 3.
     */
    @OnClick({com.zj.mpocket.R.id.tv_manager, com.zj.mpocket.R.id.tv_table, com.zj.mpocket.R.id.tv_order, com.zj.mpocket.R.id.tv_print})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zj.mpocket.R.id.tv_manager:
                handleSwith(0);
                break;
            case com.zj.mpocket.R.id.tv_table:
                handleSwith(1);
                break;
            case com.zj.mpocket.R.id.tv_order:
                handleSwith(2);
                break;
            case com.zj.mpocket.R.id.tv_print:
                handleSwith(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Left empty, so tab highlighting changes only through handleSwith and never from page events.
     */
    @Override
    public void onPageSelected(int arg0) {
    }

    /**
     * Tapping print while on manager gives type 3, which differs from 0. mCurrentIndex becomes 3,
     * the pager jumps straight to page 3, and only tvPrint is marked selected. A second tap on
     * print returns at once.
     */
    public void handleSwith(int type) {
        if (type == mCurrentIndex) {
            return;
        }
        mCurrentIndex = type;
        mViewPager.setCurrentItem(mCurrentIndex, false);
        swithTabState(type);

    }

    /**
     * Selects the tab at currentIndex and clears every other tab, so exactly one tab looks active
     * whenever the index is within the list.
     */
    private void swithTabState(int currentIndex) {
        for (int i = 0; i < mTabViews.size(); i++) {
            if (i == currentIndex) {
                mTabViews.get(i).setSelected(true);
            } else {
                mTabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Sets the header title for a page index using the PAGE_ constants; any other index leaves the
     * title unchanged.
     */
    private void swithTitleBar(int currentIndex) {
        switch (currentIndex) {
            case PAGE_JOB:
                setTitle(com.zj.mpocket.R.string.order_manager_title);
                break;
            case PAGE_MSG:
                setTitle(com.zj.mpocket.R.string.order_manager_table_title);
                break;
            case PAGE_MINE:
                setTitle(com.zj.mpocket.R.string.order_title);
                break;
            case PAGE_PRINT:
                setTitle(com.zj.mpocket.R.string.order_manager_print_title);
                break;
            default:
                break;
        }
    }
}
