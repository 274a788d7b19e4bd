/*
 * Butter Knife binding for OrderTableFregment: the constructor looks up each bound view in the
 * inflated layout, assigns it to the fragment's field, and routes clicks on the header add icon
 * and the in-page add button to the fragment's OnClick. unbind reverses this, nulling the fields
 * and detaching both listeners, and may be called only once.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class OrderTableFregment_ViewBinding implements Unbinder {
  private OrderTableFregment target;

  /**
   * The two clickable views are held here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View addTableView;

  private View addImgView;

  @UiThread
  public OrderTableFregment_ViewBinding(final OrderTableFregment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.mImageView = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mImageView'", ImageView.class);
    fragment.heaherTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'heaherTitle'", TextView.class);
    fragment.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // findRequiredView throws if the id is missing, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.header_right2, "field 'addTable' and method 'OnClick'");
    fragment.addTable = Utils.castView(view, R.id.header_right2, "field 'addTable'", ImageView.class);
    addTableView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one add
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_table, "field 'addImg' and method 'OnClick'");
    fragment.addImg = Utils.castView(view, R.id.add_table, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.OnClick(clickedView);
      }
    });
    fragment.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", ScrollView.class);
    fragment.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_table_list, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTableFregment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.heaherTitle = null;
    target.headerRight = null;
    target.addTable = null;
    target.addImg = null;
    target.noDataView = null;
    target.swiperefreshlayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views stop holding the fragment through the click callbacks.
    addTableView.setOnClickListener(null);
    addTableView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
