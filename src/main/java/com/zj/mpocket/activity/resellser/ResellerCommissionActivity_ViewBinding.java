/*
 * Binds ResellerCommissionActivity's pager, its two total text views and its two title views, and
 * sends clicks on the lly_wait and lly_done rows to the activity's onClick. The two rows are not
 * fields of the activity. Their views are kept here only so unbind can remove the listeners.
 * unbind clears all five fields and both listeners and may run only once.
 */
package com.zj.mpocket.activity.resellser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;

public class ResellerCommissionActivity_ViewBinding implements Unbinder {
    private ResellerCommissionActivity target;
    private View llyWaitClickView;
    private View llyDoneClickView;

    @UiThread
    public ResellerCommissionActivity_ViewBinding(ResellerCommissionActivity target) {
        // Searches from the window's decor view, so the content view has to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResellerCommissionActivity_ViewBinding(final ResellerCommissionActivity target, View source) {
        this.target = target;

        // The pager id comes from the imported com.kdgh.mpocket.R, as in the activity's
        // annotation, while the other ids are qualified with com.zj.mpocket.R.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvDone = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.tvDone, "field 'tvDone'", TextView.class);
        target.tvWait = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.tvWait, "field 'tvWait'", TextView.class);
        target.tvWaitTitle = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.tvWaitTitle, "field 'tvWaitTitle'", TextView.class);
        target.tvDoneTitle = Utils.findRequiredViewAsType(source, com.zj.mpocket.R.id.tvDoneTitle, "field 'tvDoneTitle'", TextView.class);
        View clickView = Utils.findRequiredView(source, com.zj.mpocket.R.id.lly_wait, "method 'onClick'");
        llyWaitClickView = clickView;
        // The debouncing listener drops a click that comes while another is still pending, so one
        // quick double tap triggers onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View clickView2 = Utils.findRequiredView(source, com.zj.mpocket.R.id.lly_done, "method 'onClick'");
        llyDoneClickView = clickView2;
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
        ResellerCommissionActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tvDone = null;
        target.tvWait = null;
        target.tvWaitTitle = null;
        target.tvDoneTitle = null;

        llyWaitClickView.setOnClickListener(null);
        llyWaitClickView = null;
        llyDoneClickView.setOnClickListener(null);
        llyDoneClickView = null;
    }
}
