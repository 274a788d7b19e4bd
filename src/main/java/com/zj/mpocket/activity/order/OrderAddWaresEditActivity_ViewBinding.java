/*
 * Connects OrderAddWaresEditActivity's annotated fields to views found under a root view. Clicks
 * on the goods_class row and the add_text view both go to the activity's OnClick through a
 * debouncing listener. unbind clears those fields and listeners; it can run only once, and a
 * second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.order;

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
import com.zj.mpocket.view.RadiusImageWidget;

public class OrderAddWaresEditActivity_ViewBinding implements Unbinder {
  private OrderAddWaresEditActivity target;

  private View goodsClassView;
  private View addTextView;

  @UiThread
  public OrderAddWaresEditActivity_ViewBinding(OrderAddWaresEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddWaresEditActivity_ViewBinding(final OrderAddWaresEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if goods_class is missing; the description string is quoted in that error message.
    // The same view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.goods_class, "field 'goodsClass' and method 'OnClick'");
    target.goodsClass = Utils.castView(view, R.id.goods_class, "field 'goodsClass'", RelativeLayout.class);
    goodsClassView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // OnClick does not start the picker twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.addGoods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'addGoods'", LinearLayout.class);
    target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_budget_price, "field 'etPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", RadiusImageWidget.class);
    // add_text is only a click target with no field, so just its View is kept, to detach the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.add_text, "method 'OnClick'");
    addTextView = view;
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
    OrderAddWaresEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.goodsClass = null;
    target.addGoods = null;
    target.type_name = null;
    target.goodsName = null;
    target.etPrice = null;
    target.salePrice = null;
    target.editContent = null;
    target.btnAdd = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    goodsClassView.setOnClickListener(null);
    goodsClassView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
  }
}
