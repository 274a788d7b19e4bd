/*
 * Wires ChangeCalWayActivity's annotated fields to their views and routes clicks on getCode,
 * tvSubmit and rl_discount to the activity's single onClick. Each click listener is a
 * DebouncingOnClickListener wrapper. The bound click views are kept in fields so that unbind can
 * detach their listeners and null every reference. unbind may run only once.
 */
package com.zj.mpocket.activity.my.cycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ChangeCalWayActivity_ViewBinding implements Unbinder {
  private ChangeCalWayActivity target;

  private View getCodeView;

  private View submitView;

  private View discountView;

  @UiThread
  public ChangeCalWayActivity_ViewBinding(ChangeCalWayActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCalWayActivity_ViewBinding(final ChangeCalWayActivity target, View source) {
    this.target = target;

    View view;
    target.settleWayList = Utils.findRequiredViewAsType(source, R.id.settle_way_list, "field 'settleWayList'", RecyclerView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // getCode serves both as a field and as a click source, so it is found once, cast for the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    // Held here so unbind can remove the listener even after target.getCode has been cleared.
    getCodeView = view;
    // ButterKnife's debouncing wrapper drops a second click that comes in before the first one has
    // finished dispatching; the others then go to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.wholeView = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'wholeView'", LinearLayout.class);
    // tvSubmit and rl_discount are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount, "method 'onClick'");
    discountView = view;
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
    ChangeCalWayActivity target = this.target;
    // Calling unbind again after a successful one throws rather than clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settleWayList = null;
    target.phone = null;
    target.etCode = null;
    target.getCode = null;
    target.tvDiscount = null;
    target.wholeView = null;

    // Detaching the listeners ends their hold on the activity, since each anonymous wrapper keeps
    // a reference to target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    discountView.setOnClickListener(null);
    discountView = null;
  }
}
