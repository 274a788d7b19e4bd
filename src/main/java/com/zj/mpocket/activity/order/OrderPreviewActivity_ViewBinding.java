/*
 * Connects OrderPreviewActivity's view fields and its click handler to the views of its layout,
 * and undoes this in unbind. The one-argument constructor searches under the window's decor view.
 * The other fills the four fields with required views of the expected type and routes the cancel
 * and confirm buttons to target.OnClick. unbind nulls the fields and detaches both listeners; a
 * second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderPreviewActivity_ViewBinding implements Unbinder {
    private OrderPreviewActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View textMissView;
    private View textSureView;

    @UiThread
    public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target) {
        // Views are searched under the decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPreviewActivity_ViewBinding(final OrderPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // type; the quoted text names the field in that error.
        target.linRel = Utils.findRequiredViewAsType(source, R.id.lin_rel, "field 'linRel'", LinearLayout.class);
        target.mainList = Utils.findRequiredViewAsType(source, R.id.manage_main_list, "field 'mainList'", RecyclerView.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.manage_content_list, "field 'contentList'", RecyclerView.class);
        target.templetText = Utils.findRequiredViewAsType(source, R.id.main_templet, "field 'templetText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.text_miss, "method 'OnClick'");
        textMissView = view;
        // The debouncing listener filters rapid repeated clicks before they reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_sure, "method 'OnClick'");
        textSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPreviewActivity target = this.target;
        // Clearing target first makes this guard reject any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRel = null;
        target.mainList = null;
        target.contentList = null;
        target.templetText = null;

        textMissView.setOnClickListener(null);
        textMissView = null;
        textSureView.setOnClickListener(null);
        textSureView = null;
    }
}
