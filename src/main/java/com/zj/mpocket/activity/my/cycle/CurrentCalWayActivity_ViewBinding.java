/*
 * Connects CurrentCalWayActivity's annotated fields and click method to the views in its layout,
 * in the form ButterKnife generates. The constructor looks up each required view, stores it in the
 * activity's field, and routes clicks on the help icon and the change button to the activity's
 * onClick. It keeps both clickable views so unbind can remove their listeners; unbind clears
 * everything once and throws on a second call.
 */
package com.zj.mpocket.activity.my.cycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.WrapContentGridView;

public class CurrentCalWayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeat call.
     */
    private CurrentCalWayActivity target;

    private View viewIvHelp;
    private View viewChangeCalWay;

    @UiThread
    public CurrentCalWayActivity_ViewBinding(CurrentCalWayActivity target) {
        // The activity form binds against the window's decor view, so every id is searched across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentCalWayActivity_ViewBinding(final CurrentCalWayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, naming the field in the
        // message.
        target.calWay = Utils.findRequiredViewAsType(source, R.id.tv_cal_way, "field 'calWay'", TextView.class);
        target.currentPayGrid = Utils.findRequiredViewAsType(source, R.id.current_pay_way_grid, "field 'currentPayGrid'", WrapContentGridView.class);
        target.line = Utils.findRequiredView(source, com.kdgh.mpocket.R.id.line, "field 'line'");
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // Both clickable views get ButterKnife's debouncing listener and forward to the single
        // onClick, which then switches on the view id.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
        viewIvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_cal_way, "method 'onClick'");
        viewChangeCalWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentCalWayActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of touching
        // already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calWay = null;
        target.currentPayGrid = null;
        target.line = null;
        target.tvDiscount = null;

        // Listeners are removed so the views no longer keep the activity reachable through the
        // anonymous click handlers.
        viewIvHelp.setOnClickListener(null);
        viewIvHelp = null;
        viewChangeCalWay.setOnClickListener(null);
        viewChangeCalWay = null;
    }
}
