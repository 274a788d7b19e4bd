/*
 * Binds ResellerActivity's bottom navigation bar field from its layout and clears it again on
 * unbind, which may be called only once.
 */
package com.zj.mpocket.activity.resellser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zj.mpocket.R;

public class ResellerActivity_ViewBinding implements Unbinder {
    private ResellerActivity target;

    @UiThread
    public ResellerActivity_ViewBinding(ResellerActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResellerActivity_ViewBinding(ResellerActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no bottom_bar view or if that view is not
        // a BottomNavigationBar.
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResellerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationBar = null;
    }
}
