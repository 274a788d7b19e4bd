/*
 * Wires ResellerReportActivity's view fields to the views in its layout by ID. Four of those
 * views, tvRepName, tvRepTime, ivSwitch and tvSubmit, get click listeners that all forward to the
 * activity's single onClick. unbind reverses this: it nulls the fields, detaches the listeners and
 * refuses a second call.
 */
package com.zj.mpocket.activity.resellser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ResellerReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect that bindings were already cleared.
   */
  private ResellerReportActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View tvSubmitView;
  private View tvRepNameView;
  private View tvRepTimeView;
  private View ivSwitchView;

  @UiThread
  public ResellerReportActivity_ViewBinding(ResellerReportActivity target) {
    // Binding from an activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResellerReportActivity_ViewBinding(final ResellerReportActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the view is missing from the layout or has another type, so a
    // layout change that drops an ID surfaces at bind time.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etTellphone = Utils.findRequiredViewAsType(source, R.id.etTellphone, "field 'etTellphone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.spChannel = Utils.findRequiredViewAsType(source, R.id.spChannel, "field 'spChannel'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tvRepName, "field 'tvRepName' and method 'onClick'");
    target.tvRepName = Utils.castView(view, R.id.tvRepName, "field 'tvRepName'", TextView.class);
    tvRepNameView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to onClick,
    // which then switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepTime, "field 'tvRepTime' and method 'onClick'");
    target.tvRepTime = Utils.castView(view, R.id.tvRepTime, "field 'tvRepTime'", TextView.class);
    tvRepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportTip = Utils.findRequiredViewAsType(source, R.id.tvReportTip, "field 'tvReportTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEtTip = Utils.findRequiredViewAsType(source, R.id.tvEtTip, "field 'tvEtTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerReportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etTellphone = null;
    target.etRemark = null;
    target.spChannel = null;
    target.tvRepName = null;
    target.tvRepTime = null;
    target.ivSwitch = null;
    target.tvReportTip = null;
    target.tvSubmit = null;
    target.tvEtTip = null;

    // Detaching the listeners drops their references to the activity, which each listener holds
    // through target.
    tvRepNameView.setOnClickListener(null);
    tvRepNameView = null;
    tvRepTimeView.setOnClickListener(null);
    tvRepTimeView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
