/*
 * Connects OrderTableStateActivity's image, status text and confirm button to its layout and
 * routes the confirm click to target.onClick. The one-argument constructor searches under the
 * window's decor view. unbind nulls all three fields and removes the listener, and throws
 * IllegalStateException if bindings are already cleared.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderTableStateActivity_ViewBinding implements Unbinder {
    private OrderTableStateActivity target;

    private View textSureView;

    @UiThread
    public OrderTableStateActivity_ViewBinding(OrderTableStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTableStateActivity_ViewBinding(final OrderTableStateActivity target, View source) {
        this.target = target;

        View view;
        target.add_result = Utils.findRequiredViewAsType(source, R.id.add_table, "field 'add_result'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);

        // One lookup serves both the sure field and the click listener. castView then checks that
        // it is a TextView.
        view = Utils.findRequiredView(source, R.id.text_sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.text_sure, "field 'sure'", TextView.class);
        textSureView = view;
        // Rapid repeated clicks are filtered before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTableStateActivity target = this.target;
        // Clearing target right after this check makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.add_result = null;
        target.tvStatus = null;
        target.sure = null;

        textSureView.setOnClickListener(null);
        textSureView = null;
    }
}
