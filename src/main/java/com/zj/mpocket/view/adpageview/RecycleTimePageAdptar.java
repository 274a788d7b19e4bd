/*
 * Serves a fixed list of page views: instantiateItem adds the view for a position to the container
 * and returns the view itself as the key, destroyItem removes it, and isViewFromObject matches
 * them by identity. The click listener is set each time a page is instantiated and reads the
 * listener field when tapped, so setListener may be called before or after pages exist.
 */
package com.zj.mpocket.view.adpageview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of RecycleTimePageView: the given views, one a page; a tap on a page reports its
 * position to the listener.
 */
public class RecycleTimePageAdptar extends PagerAdapter {

    public interface OnPageClickListener {
        void onPagePosition(int position);
    }

    private final List<View> pages;
    private OnPageClickListener listener;

    /**
     * The context is not used, and the raw List is kept as given, so each element must be a View.
     */
    public RecycleTimePageAdptar(Context context, List pages) {
        this.pages = pages;
    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // its position is instantiated again.
        View page = pages.get(position);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPagePosition(position);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
