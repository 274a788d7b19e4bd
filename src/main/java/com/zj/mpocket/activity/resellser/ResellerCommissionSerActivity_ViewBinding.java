/*
 * Binds ResellerCommissionSerActivity's search box, message view and list, and sends clicks on the
 * two header views to the activity's onClick. That onClick finishes on the left view and searches
 * on the right one. ButterKnife.bind in onCreate creates this binding after setContentView, so the
 * views already exist. unbind clears the three fields, detaches both listeners and may be called
 * only once.
 */
package com.zj.mpocket.activity.resellser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class ResellerCommissionSerActivity_ViewBinding implements Unbinder {
    private ResellerCommissionSerActivity target;
    private View headerLeftClickView;
    private View headerRightClickView;

    @UiThread
    public ResellerCommissionSerActivity_ViewBinding(ResellerCommissionSerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResellerCommissionSerActivity_ViewBinding(final ResellerCommissionSerActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        // Each lookup throws IllegalStateException if its id is missing or the view has another
        // type, so the search layout must provide all three.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LoadMoreRecyclerView.class);
        View clickView = Utils.findRequiredView(source, R.id.header_left, "method 'onClick'");
        headerLeftClickView = clickView;
        // The debouncing listener ignores a click that comes while another is still pending, so a
        // double tap on the back button calls finish once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View clickView2 = Utils.findRequiredView(source, R.id.header_right, "method 'onClick'");
        headerRightClickView = clickView2;
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResellerCommissionSerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvRefresh = null;
        target.rvList = null;

        headerLeftClickView.setOnClickListener(null);
        headerLeftClickView = null;
        headerRightClickView.setOnClickListener(null);
        headerRightClickView = null;
    }
}
