/*
 * Wires the views of OrderManagerFregment's layout to the fragment. The constructor finds each
 * view by id, stores the typed views in the fragment's fields, and routes seven clickable views to
 * the fragment's single OnClick method, passing the clicked view so OnClick can tell them apart.
 * Each clickable view is also kept in a private field here, so unbind can detach its listener
 * after nulling the fragment's fields. The constructor is marked for the UI thread, and unbind may
 * run only once.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class OrderManagerFregment_ViewBinding implements Unbinder {
  private OrderManagerFregment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * view fields below.
   */
  private View viewRelHand;

  private View viewRelTemplate;

  private View viewHeaderRight2;

  private View viewHeaderLeft;

  private View viewAddImg;

  private View viewHeaderRight;

  private View viewSearch;

  @UiThread
  public OrderManagerFregment_ViewBinding(final OrderManagerFregment fragment, View source) {
    target = fragment;
    View view;
    view = Utils.findRequiredView(source, R.id.rel_hand, "field 'relHand' and method 'OnClick'");
    fragment.relHand = Utils.castView(view, R.id.rel_hand, "field 'relHand'", RelativeLayout.class);
    viewRelHand = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_template, "field 'relTemplate' and method 'OnClick'");
    fragment.relTemplate = Utils.castView(view, R.id.rel_template, "field 'relTemplate'", RelativeLayout.class);
    viewRelTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    // These three views take no clicks, so each is looked up and cast in one call.
    fragment.linRel = Utils.findRequiredViewAsType(source, R.id.lin_rel, "field 'linRel'", LinearLayout.class);
    fragment.mainList = Utils.findRequiredViewAsType(source, R.id.manage_main_list, "field 'mainList'", RecyclerView.class);
    fragment.contentList = Utils.findRequiredViewAsType(source, R.id.manage_content_list, "field 'contentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_right2, "field 'mImageView' and method 'OnClick'");
    fragment.mImageView = Utils.castView(view, R.id.header_right2, "field 'mImageView'", ImageView.class);
    viewHeaderRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mTextView' and method 'OnClick'");
    // The header_left view is cast to ImageView for the field mTextView, so that view must be an
    // ImageView in the layout.
    fragment.mTextView = Utils.castView(view, R.id.header_left, "field 'mTextView'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    fragment.heaherTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'heaherTitle'", TextView.class);
    // This id comes from the com.caldroid R class rather than the app's own, so the ScrollView in
    // the layout must carry that id.
    fragment.scrollView = Utils.findRequiredViewAsType(source, com.caldroid.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    fragment.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'OnClick'");
    fragment.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'OnClick'");
    fragment.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    // The search view gets a listener but no fragment field; viewSearch is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.search, "method 'OnClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerFregment target = this.target;
    // Clearing target first makes a second call throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relHand = null;
    target.relTemplate = null;
    target.linRel = null;
    target.mainList = null;
    target.contentList = null;
    target.mImageView = null;
    target.mTextView = null;
    target.heaherTitle = null;
    target.scrollView = null;
    target.etSearch = null;
    target.addImg = null;
    target.header_right = null;

    // Listeners are detached so these views no longer hold the anonymous listeners, which refer to
    // the fragment.
    viewRelHand.setOnClickListener(null);
    viewRelHand = null;
    viewRelTemplate.setOnClickListener(null);
    viewRelTemplate = null;
    viewHeaderRight2.setOnClickListener(null);
    viewHeaderRight2 = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
