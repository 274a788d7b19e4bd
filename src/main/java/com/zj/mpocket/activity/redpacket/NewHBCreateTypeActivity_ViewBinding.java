/*
 * Binds the views of NewHBCreateTypeActivity's layout to its fields and sends clicks on two text
 * views to the activity's OnClick. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the two clickable views so that unbind can later detach their listeners
 * and clear every field it set.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdgh.mpocket.R;

public class NewHBCreateTypeActivity_ViewBinding implements Unbinder {
    private NewHBCreateTypeActivity target;
    private View goingGoClickView;
    private View endingClickView;

    @UiThread
    public NewHBCreateTypeActivity_ViewBinding(NewHBCreateTypeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHBCreateTypeActivity_ViewBinding(final NewHBCreateTypeActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // If the id is missing, ButterKnife throws IllegalStateException naming this description,
        // so the layout must contain the pager and both text views.
        View clickView = Utils.findRequiredView(source, com.zj.mpocket.R.id.going_go_Tizzy_T, "field 'goingGO' and method 'OnClick'");
        target.goingGO = Utils.castView(clickView, com.zj.mpocket.R.id.going_go_Tizzy_T, "field 'goingGO'", TextView.class);
        // Kept only so unbind can remove the listener.
        goingGoClickView = clickView;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a rapid double tap calls OnClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View clickView2 = Utils.findRequiredView(source, com.zj.mpocket.R.id.ending, "field 'ending' and method 'OnClick'");
        target.ending = Utils.castView(clickView2, com.zj.mpocket.R.id.ending, "field 'ending'", TextView.class);
        endingClickView = clickView2;
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHBCreateTypeActivity target = this.target;
        // A second unbind call fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.goingGO = null;
        target.ending = null;

        goingGoClickView.setOnClickListener(null);
        goingGoClickView = null;
        endingClickView.setOnClickListener(null);
        endingClickView = null;
    }
}
