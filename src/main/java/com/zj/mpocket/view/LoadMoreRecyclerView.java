/*
 * Asks its listener for the next page when a downward scroll reaches the last adapter item. A
 * listener must be set, auto-loading enabled and no load running. loadingMore is raised just
 * before the call, so the caller owns clearing it.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 上拉加载更多的 RecyclerView：向下滑到最后一项时通知 LoadMoreListener 加载下一页。
 * 一次加载结束前（notifyMoreFinish / setLoadingMore(false)）不会再次通知。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private LoadMoreListener loadMoreListener;
    private boolean autoLoadMore;
    private boolean loadingMore;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Upward or zero scrolls are ignored, as are layout managers that are not a
        // LinearLayoutManager or a subclass such as a grid.
        if (dy <= 0 || loadMoreListener == null || !autoLoadMore || loadingMore
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // With 20 items the call fires when position 19 is visible; an empty adapter gives -1 and
        // never matches.
        if (last >= 0 && last == getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    //是否还有更多可加载
    public void setAutoLoadMoreEnable(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * 一页加载完成：刷新列表，结束本次加载，hasMore 决定是否继续上拉加载
     */
    public void notifyMoreFinish(boolean hasMore) {
        setAutoLoadMoreEnable(hasMore);
        loadingMore = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
