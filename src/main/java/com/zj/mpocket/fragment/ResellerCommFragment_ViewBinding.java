/*
 * Binds ResellerCommFragment's rvList, swiperefreshlayout and tvRefresh fields to their views in
 * the given root, and routes clicks on tvRefresh to the fragment's onClick, which restarts loading
 * from page 1. unbind nulls the fields and removes the click listener, and may run only once.
 */
package com.zj.mpocket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ResellerCommFragment_ViewBinding implements Unbinder {
    private ResellerCommFragment target;

    /**
     * Held only so unbind can remove the tvRefresh click listener.
     */
    private View viewTvRefresh;

    @UiThread
    public ResellerCommFragment_ViewBinding(final ResellerCommFragment fragment, View source) {
        target = fragment;
        View view;
        fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
        fragment.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onClick'");
        fragment.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        viewTvRefresh = view;
        // Taps reach this only while tvRefresh is clickable, which initShowFail sets for each kind
        // of failure; the debouncing listener drops a fast repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResellerCommFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.swiperefreshlayout = null;
        target.tvRefresh = null;

        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
    }
}
