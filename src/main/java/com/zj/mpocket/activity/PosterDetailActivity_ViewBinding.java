/*
 * Binds PosterDetailActivity's poster image view and save button, sending save clicks to the
 * activity's onClick with the clicked view. unbind clears both bindings and throws if it is called
 * a second time.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PosterDetailActivity_ViewBinding implements Unbinder {
    private PosterDetailActivity target;
    private View saveView;

    @UiThread
    public PosterDetailActivity_ViewBinding(PosterDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PosterDetailActivity_ViewBinding(final PosterDetailActivity target, View source) {
        this.target = target;
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
        // Kept so unbind can detach the listener; the quoted text names the callback method if the
        // id is missing.
        saveView = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterDetailActivity target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (!(target != null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoster = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
