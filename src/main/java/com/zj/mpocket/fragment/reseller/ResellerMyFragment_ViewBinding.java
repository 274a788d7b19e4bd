/*
 * Wires ResellerMyFragment to a root view. Each required id is looked up, cast and stored in the
 * fragment's fields. The three clickable views are routed to the fragment's single onClick through
 * debouncing listeners, and each of those views is kept so unbind can detach its listener later.
 * unbind clears every field it set and may run only once per binding, because a second call
 * throws.
 */
package com.zj.mpocket.fragment.reseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ResellerMyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private ResellerMyFragment target;

  /**
   * These three references exist only so unbind can remove the click listeners it attached.
   */
  private View commissionView;
  private View joinView;
  private View headerLeftView;

  @UiThread
  public ResellerMyFragment_ViewBinding(final ResellerMyFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The description string names the field and method that need this id; ButterKnife uses it in
    // the error it raises when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.rlly_commission, "field 'rllyCommission' and method 'onClick'");
    fragment.rllyCommission = Utils.castView(view, R.id.rlly_commission, "field 'rllyCommission'", RelativeLayout.class);
    commissionView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment, which
    // then tells the views apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_join, "field 'rllyJoin' and method 'onClick'");
    fragment.rllyJoin = Utils.castView(view, R.id.rlly_join, "field 'rllyJoin'", RelativeLayout.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // These two views take no click listener, so they are only looked up and cast in one step.
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    fragment.tvJoin = Utils.findRequiredViewAsType(source, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    // The header control is not stored on the fragment; it is bound only so its clicks reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.header_left, "method 'onClick'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResellerMyFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rllyCommission = null;
    target.rllyJoin = null;
    target.tvTitle = null;
    target.tvJoin = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    commissionView.setOnClickListener(null);
    commissionView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
