/*
 * Connects NewGoodsActivity's annotated fields to views found under a root view, and sends clicks
 * on time_out and iv_front to its OnClick. The one-argument constructor uses the window's decor
 * view as the root. Each required lookup fails with an exception that names the field if the view
 * is missing or has the wrong type. unbind clears the fields and both click listeners; it may run
 * once, and a second call throws.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.MyRadioGroup;

public class NewGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private NewGoodsActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View timeOutView;

  private View frontView;

  @UiThread
  public NewGoodsActivity_ViewBinding(NewGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsActivity_ViewBinding(final NewGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_out, "field 'timeOut' and method 'OnClick'");
    target.timeOut = Utils.castView(view, R.id.time_out, "field 'timeOut'", TextView.class);
    timeOutView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.storeCount = Utils.findRequiredViewAsType(source, R.id.store_count, "field 'storeCount'", EditText.class);
    target.editSize = Utils.findRequiredViewAsType(source, R.id.edit_size, "field 'editSize'", TextView.class);
    target.uploadFrontIcCard = Utils.findRequiredViewAsType(source, R.id.rl_upload_front_ic_card, "field 'uploadFrontIcCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'OnClick'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.MyRadioGroup = Utils.findRequiredViewAsType(source, R.id.MyRadioGroup, "field 'MyRadioGroup'", MyRadioGroup.class);
    target.goodsLin = Utils.findRequiredViewAsType(source, R.id.goods_lin, "field 'goodsLin'", LinearLayout.class);
    target.limitLin = Utils.findRequiredViewAsType(source, R.id.ticket_limit_lin, "field 'limitLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeOut = null;
    target.storeCount = null;
    target.editSize = null;
    target.uploadFrontIcCard = null;
    target.iv_front = null;
    target.MyRadioGroup = null;
    target.goodsLin = null;
    target.limitLin = null;

    // The listeners are removed after the fields are nulled, so the views no longer call into the
    // activity.
    timeOutView.setOnClickListener(null);
    timeOutView = null;
    frontView.setOnClickListener(null);
    frontView = null;
  }
}
