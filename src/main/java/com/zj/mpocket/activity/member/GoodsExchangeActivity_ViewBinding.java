/*
 * Assigns the scan button, search field and query button of GoodsExchangeActivity from a root
 * view. Both buttons send their clicks to the activity's single OnClick, which tells them apart by
 * view id. unbind nulls the three fields and detaches both listeners, and a second call throws.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class GoodsExchangeActivity_ViewBinding implements Unbinder {
  private GoodsExchangeActivity target;

  /**
   * Kept so unbind can detach the scan button's listener after the activity field is cleared.
   */
  private View scanImgView;

  /**
   * Kept for the same reason for the query button.
   */
  private View queryView;

  @UiThread
  public GoodsExchangeActivity_ViewBinding(GoodsExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsExchangeActivity_ViewBinding(final GoodsExchangeActivity target, View source) {
    this.target = target;

    View view;
    // scan_img serves as both a field and a click source. It is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.scan_img, "field 'scan_img' and method 'OnClick'");
    target.scan_img = Utils.castView(view, R.id.scan_img, "field 'scan_img'", ImageView.class);
    scanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // et_search has no click binding, so lookup and cast happen in one call.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'OnClick'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    queryView = view;
    // A second DebouncingOnClickListener is created for query, and both forward to the same
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsExchangeActivity target = this.target;
    // target is cleared before anything else, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_img = null;
    target.et_search = null;
    target.query = null;

    // Both listeners are removed so the views stop holding the anonymous classes that reference
    // the activity.
    scanImgView.setOnClickListener(null);
    scanImgView = null;
    queryView.setOnClickListener(null);
    queryView = null;
  }
}
