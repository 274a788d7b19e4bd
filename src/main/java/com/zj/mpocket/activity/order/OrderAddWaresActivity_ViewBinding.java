/*
 * Binds the add-wares screen's fields into OrderAddWaresActivity and sends taps on five views to
 * its single OnClick(View) method, which tells them apart by view id. Two clickable views,
 * goods_class and btn_add, are also stored as activity fields. add_text, text_sure and text_up are
 * bound only for clicks and are kept solely in this class so unbind() can detach them.
 */
package com.zj.mpocket.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.RadiusImageWidget;

public class OrderAddWaresActivity_ViewBinding implements Unbinder {
  private OrderAddWaresActivity target;

  /**
   * Views whose listeners unbind() must remove; the last three have no matching field in the
   * activity.
   */
  private View goodsClassClickView;
  private View btnAddClickView;
  private View addTextClickView;
  private View textSureClickView;
  private View textUpClickView;

  @UiThread
  public OrderAddWaresActivity_ViewBinding(OrderAddWaresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddWaresActivity_ViewBinding(final OrderAddWaresActivity target, View source) {
    this.target = target;

    View view;
    // goods_class is cast to RelativeLayout, so castView throws unless the layout declares it as
    // one.
    view = Utils.findRequiredView(source, R.id.goods_class, "field 'goodsClass' and method 'OnClick'");
    target.goodsClass = Utils.castView(view, R.id.goods_class, "field 'goodsClass'", RelativeLayout.class);
    goodsClassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.textGoodsClass = Utils.findRequiredViewAsType(source, R.id.text_goods_class, "field 'textGoodsClass'", TextView.class);
    target.addGoods = Utils.findRequiredViewAsType(source, R.id.add_goods, "field 'addGoods'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
    target.budgetAll = Utils.findRequiredViewAsType(source, R.id.et_budget_all, "field 'budgetAll'", EditText.class);
    // The view with id et_price_all is stored in orderContent, so here the field name and the id
    // name do not match.
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.et_price_all, "field 'orderContent'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    // btn_add is stored in mImageView as a RadiusImageWidget and also forwards its clicks to
    // OnClick.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mImageView' and method 'OnClick'");
    target.mImageView = Utils.castView(view, R.id.btn_add, "field 'mImageView'", RadiusImageWidget.class);
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.lin_boot = Utils.findRequiredViewAsType(source, R.id.lin_boot, "field 'lin_boot'", LinearLayout.class);
    // The description names only the method because no field receives this view; the lookup still
    // throws if add_text is missing.
    view = Utils.findRequiredView(source, R.id.add_text, "method 'OnClick'");
    addTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sure, "method 'OnClick'");
    textSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_up, "method 'OnClick'");
    textUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * The null check makes a second call throw. The nine activity fields are cleared before the five
   * listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAddWaresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsClass = null;
    target.textGoodsClass = null;
    target.addGoods = null;
    target.goodsName = null;
    target.budgetAll = null;
    target.orderContent = null;
    target.edit_content = null;
    target.mImageView = null;
    target.lin_boot = null;

    // Each listener captured the activity, so clearing them removes the view tree's path back to
    // it.
    goodsClassClickView.setOnClickListener(null);
    goodsClassClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    addTextClickView.setOnClickListener(null);
    addTextClickView = null;
    textSureClickView.setOnClickListener(null);
    textSureClickView = null;
    textUpClickView.setOnClickListener(null);
    textUpClickView = null;
  }
}
