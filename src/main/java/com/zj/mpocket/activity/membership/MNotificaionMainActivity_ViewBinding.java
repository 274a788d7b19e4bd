/*
 * Connects MNotificaionMainActivity's annotated fields to views found under a root view and sends
 * taps on the apply and create views to its onClick. The one-argument constructor uses the
 * activity window's decor view as that root, and unbind undoes every binding and may be called
 * only once.
 */
package com.zj.mpocket.activity.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MNotificaionMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MNotificaionMainActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View applyView;
    private View createRedPacketView;

    @UiThread
    public MNotificaionMainActivity_ViewBinding(MNotificaionMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MNotificaionMainActivity_ViewBinding(final MNotificaionMainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is not found or the view has the
        // wrong type.
        target.tvMeberConsumeMoeny = Utils.findRequiredViewAsType(source, R.id.tv_meber_consume_moeny, "field 'tvMeberConsumeMoeny'", TextView.class);
        target.lvMemberNotification = Utils.findRequiredViewAsType(source, R.id.lv_member_notification, "field 'lvMemberNotification'", LoadMoreRecyclerView.class);
        target.tvMeberPacketed = Utils.findRequiredViewAsType(source, R.id.tv_meber_packeted, "field 'tvMeberPacketed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        applyView = view;
        // The debouncing listener filters rapid repeated taps before it calls the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_red_packet, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_create_red_packet, "field 'btnNext'", TextView.class);
        createRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rllyTryTip = Utils.findRequiredViewAsType(source, R.id.rlly_try_tip, "field 'rllyTryTip'", RelativeLayout.class);
        target.tvTryTip = Utils.findRequiredViewAsType(source, R.id.tv_try_tip, "field 'tvTryTip'", TextView.class);
        target.mLl_defalut_redpacket = Utils.findRequiredViewAsType(source, R.id.ll_defalut_redpacket, "field 'mLl_defalut_redpacket'", LinearLayout.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MNotificaionMainActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no view references after unbinding.
        target.tvMeberConsumeMoeny = null;
        target.lvMemberNotification = null;
        target.tvMeberPacketed = null;
        target.tvApply = null;
        target.btnNext = null;
        target.rllyTryTip = null;
        target.tvTryTip = null;
        target.mLl_defalut_redpacket = null;
        target.swiperefreshlayout = null;

        applyView.setOnClickListener(null);
        applyView = null;
        createRedPacketView.setOnClickListener(null);
        createRedPacketView = null;
    }
}
