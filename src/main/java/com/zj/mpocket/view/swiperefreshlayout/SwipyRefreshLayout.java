/*
 * Thin subclass of the support SwipeRefreshLayout that adds only a stored refresh direction; all
 * touch handling, the spinner and the callbacks come from the parent.
 */
package com.zj.mpocket.view.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：手势、刷新圈和 OnRefreshListener 都由 SwipeRefreshLayout 提供，
 * 从顶部下拉时回调 onRefresh()。
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    /**
     * Starts at TOP, which is the enum's only value, and nothing in this class reads it back.
     */
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;

    /**
     * The two-argument constructor lets it be inflated from XML layouts.
     */
    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //刷新方向，SwipeRefreshLayout 只支持从顶部下拉
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }
}
