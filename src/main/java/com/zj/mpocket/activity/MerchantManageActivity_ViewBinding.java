/*
 * Binds the merchant manage activity's bottom navigation bar field to its layout view with
 * ButterKnife, and nulls it when unbind is called.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zj.mpocket.R;

public class MerchantManageActivity_ViewBinding implements Unbinder {
    private MerchantManageActivity target;

    @UiThread
    public MerchantManageActivity_ViewBinding(MerchantManageActivity target) {
        // Falls back to the window's decor view as the root for the id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantManageActivity_ViewBinding(MerchantManageActivity target, View source) {
        this.target = target;

        // Throws if bottom_navigation_bar is missing from the layout or is not a
        // BottomNavigationBar.
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantManageActivity target = this.target;
        // Guards against double unbind; target is cleared first so later calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationBar = null;
    }
}
