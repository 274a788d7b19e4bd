/*
 * Binds the merchant come-in activity's recycler view field to its layout view with ButterKnife,
 * and clears that field again when unbind is called.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class MerchantComeInActivity_ViewBinding implements Unbinder {
    private MerchantComeInActivity target;

    @UiThread
    public MerchantComeInActivity_ViewBinding(MerchantComeInActivity target) {
        // Uses the window's decor view as the lookup root, so the view is searched for across the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantComeInActivity_ViewBinding(MerchantComeInActivity target, View source) {
        this.target = target;

        // The required lookup throws if the id is absent or the view is not a
        // LoadMoreRecyclerView.
        target.rvComein = Utils.findRequiredViewAsType(source, R.id.rvComein, "field 'rvComein'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantComeInActivity target = this.target;
        // Nulling target before clearing fields makes unbind one-shot, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComein = null;
    }
}
