/*
 * Binds the order-detail screen's views into fields of OrderDetailActivity and routes clicks on
 * the return-pay button to the activity's returnPay method. The constructor looks up each view by
 * id under the source view and assigns it to the matching field on the target. It keeps the button
 * view so that unbind can remove its listener. unbind clears every binding and may run only once,
 * because a second call finds target null and throws.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.income.OrderDetailActivity;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the bound fields; setting it to null in unbind also marks the
     * binding as already cleared.
     */
    private OrderDetailActivity target;
    /**
     * Kept only so unbind can detach the click listener that captures the target.
     */
    private View btnRetunPayView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tvAmt, "field 'tvAmt'", TextView.class);
        target.tvFb = Utils.findRequiredViewAsType(source, R.id.tv_fb, "field 'tvFb'", TextView.class);
        target.tvHbUse = Utils.findRequiredViewAsType(source, R.id.tv_hb_use, "field 'tvHbUse'", TextView.class);
        target.tvComsumerPay = Utils.findRequiredViewAsType(source, R.id.tv_comsumer_pay, "field 'tvComsumerPay'", TextView.class);
        target.tvRealAmt = Utils.findRequiredViewAsType(source, R.id.tv_real_amt, "field 'tvRealAmt'", TextView.class);
        target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.rlRetunPay = Utils.findRequiredViewAsType(source, R.id.rlRetunPay, "field 'rlRetunPay'", RelativeLayout.class);
        target.llyDetail = Utils.findRequiredViewAsType(source, R.id.lly_detail, "field 'llyDetail'", LinearLayout.class);
        target.payImg = Utils.findRequiredViewAsType(source, R.id.payImg, "field 'payImg'", ImageView.class);
        // Fetched as a plain View because only its click is bound; the quoted text names the
        // callback method in any error.
        btnRetunPayView = Utils.findRequiredView(source, R.id.btnRetunPay, "method 'returnPay'");
        // The debouncing listener drops rapid repeat clicks, so returnPay is not called again for
        // a burst of taps.
        btnRetunPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.returnPay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than clearing
        // fields again.
        if (!(target != null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderStatus = null;
        target.tvAmt = null;
        target.tvFb = null;
        target.tvHbUse = null;
        target.tvComsumerPay = null;
        target.tvRealAmt = null;
        target.tvPayCode = null;
        target.tvId = null;
        target.tvDate = null;
        target.rlRetunPay = null;
        target.llyDetail = null;
        target.payImg = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view field.
        btnRetunPayView.setOnClickListener(null);
        btnRetunPayView = null;
    }
}
