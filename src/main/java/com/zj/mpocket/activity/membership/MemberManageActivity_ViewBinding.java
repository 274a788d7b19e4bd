/*
 * Binds the views of a MemberManageActivity to its fields and routes taps on the three column
 * headers and the send-notification button to its onClick(View). Each lookup runs by resource id
 * inside a source view and fails if the view is missing or has the wrong type. The four clickable
 * views are also kept here, so unbind can remove their listeners after clearing the activity's
 * fields. A binding is used once: after unbind, its fields are null and a second call throws.
 */
package com.zj.mpocket.activity.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View viewBtnSendNotification;

  private View viewLly1;

  private View viewLly2;

  private View viewLly3;

  @UiThread
  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // With no source given, the lookups search the activity window's decor view, so the layout
    // must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method needing the view; it is only used in the
    // error message when the lookup fails.
    target.tvMeberSizeRigth = Utils.findRequiredViewAsType(source, R.id.tv_meber_size_rigth, "field 'tvMeberSizeRigth'", TextView.class);
    target.tvMeberSizeLeft = Utils.findRequiredViewAsType(source, R.id.tv_meber_size_left, "field 'tvMeberSizeLeft'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ivUp1 = Utils.findRequiredViewAsType(source, R.id.iv_up_1, "field 'ivUp1'", ImageView.class);
    target.ivDown1 = Utils.findRequiredViewAsType(source, R.id.iv_down_1, "field 'ivDown1'", ImageView.class);
    target.ivUp2 = Utils.findRequiredViewAsType(source, R.id.iv_up_2, "field 'ivUp2'", ImageView.class);
    target.ivDown2 = Utils.findRequiredViewAsType(source, R.id.iv_down_2, "field 'ivDown2'", ImageView.class);
    target.ivUp3 = Utils.findRequiredViewAsType(source, R.id.iv_up_3, "field 'ivUp3'", ImageView.class);
    target.ivDown3 = Utils.findRequiredViewAsType(source, R.id.iv_down_3, "field 'ivDown3'", ImageView.class);
    target.rvMeber = Utils.findRequiredViewAsType(source, R.id.rv_meber, "field 'rvMeber'", LoadMoreRecyclerView.class);
    // lly_1 is both a field and a click source, so it is found as a View, kept for unbind, and
    // cast to RelativeLayout separately. Every listener passes the tapped view, so onClick can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.lly_1, "field 'lly1' and method 'onClick'");
    target.lly1 = Utils.castView(view, R.id.lly_1, "field 'lly1'", RelativeLayout.class);
    viewLly1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_notification, "field 'tvSendNotification' and method 'onClick'");
    target.tvSendNotification = Utils.castView(view, R.id.btn_send_notification, "field 'tvSendNotification'", TextView.class);
    viewBtnSendNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // lly_2 and lly_3 have no activity field; only their listeners are bound, so the saved views
    // are the sole references to them here.
    view = Utils.findRequiredView(source, R.id.lly_2, "method 'onClick'");
    viewLly2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_3, "method 'onClick'");
    viewLly3 = view;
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
    MemberManageActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeberSizeRigth = null;
    target.tvMeberSizeLeft = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivUp1 = null;
    target.ivDown1 = null;
    target.ivUp2 = null;
    target.ivDown2 = null;
    target.ivUp3 = null;
    target.ivDown3 = null;
    target.rvMeber = null;
    target.lly1 = null;
    target.tvSendNotification = null;
    target.tvNoData = null;

    // Listeners are removed through the saved views, because the activity fields set to null above
    // cannot be used for this, and lly_2 and lly_3 never had fields.
    viewLly1.setOnClickListener(null);
    viewLly1 = null;
    viewBtnSendNotification.setOnClickListener(null);
    viewBtnSendNotification = null;
    viewLly2.setOnClickListener(null);
    viewLly2 = null;
    viewLly3.setOnClickListener(null);
    viewLly3 = null;
  }
}
