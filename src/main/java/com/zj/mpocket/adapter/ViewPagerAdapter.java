/*
 * Pages a fixed list of views, for example intro screens, in a ViewPager. Pages are added to the
 * container when shown and removed when destroyed. Each view instance also serves as its own page
 * key. Tapping the third page clears a preference flag, opens the login screen and finishes the
 * host activity.
 */
package com.zj.mpocket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    Activity activity;

    public ViewPagerAdapter(Activity activity, List<View> views) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * Removes the same view instance that instantiateItem added at this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Nothing to commit, because pages are added and removed directly in the calls above.
     */
    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null view list counts as zero pages.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // Only index 2, the third page, gets this click handler.
        if (position == 2) {
            views.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the "new_install" flag before switching to login. finish() then
                    // removes this screen from the back stack.
                    PreferenceUtil.setPrefBoolean(activity, "app_config", Context.MODE_PRIVATE, "new_install", false);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
        // The view itself is the page key. isViewFromObject matches it by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

}
