/*
 * Binds a ScanPayInputActivity to its layout. The constructor finds each required view by id,
 * writes eleven of them into the activity's fields, and gives sixteen clickable views a debouncing
 * listener that forwards to the activity's onClick. The clickable views are also held here,
 * including the eleven digit and point keys that get no activity field, so unbind can remove every
 * listener and null the fields. The listeners on wechat_ll, alipay_ll and make_collect are later
 * replaced by the activity's setBottomVis.
 */
package com.zj.mpocket.activity.scanpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ScanPayInputActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the already-released marker.
   */
  private ScanPayInputActivity target;

  /**
   * These sixteen fields keep each clickable view so unbind can clear its listener even where the
   * activity holds no field for it.
   */
  private View wechatLlView;

  private View alipayLlView;

  private View ivCleanView;

  private View btnDelGroupView;

  private View makeCollectView;

  private View btn1View;

  private View btn4View;

  private View btn7View;

  private View btnPointView;

  private View btn2View;

  private View btn5View;

  private View btn8View;

  private View btn0View;

  private View btn3View;

  private View btn6View;

  private View btn9View;

  @UiThread
  public ScanPayInputActivity_ViewBinding(ScanPayInputActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPayInputActivity_ViewBinding(final ScanPayInputActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an IllegalStateException quoting the field
    // description, so the failure shows at bind time, not as a later null.
    target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", TextView.class);
    target.linearAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'linearAmount'", RelativeLayout.class);
    target.tvPayInputHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_input_hint, "field 'tvPayInputHint'", TextView.class);
    // findRequiredView followed by castView gives the same view to the listener and, typed, to the
    // field; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'wechatLl' and method 'onClick'");
    target.wechatLl = Utils.castView(view, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    wechatLlView = view;
    // Debounced, so a rapid second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onClick'");
    target.alipayLl = Utils.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
    alipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wechatIv = Utils.findRequiredViewAsType(source, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.alipay_iv, "field 'alipayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipayTitleTv = Utils.findRequiredViewAsType(source, R.id.alipay_title_tv, "field 'alipayTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", RelativeLayout.class);
    // Holds the same view as the activity's btnDel field, kept separately for unbind.
    btnDelGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id comes from com.kdgh.mpocket.R, the same class the activity's annotations use for this
    // view.
    view = Utils.findRequiredView(source, com.kdgh.mpocket.R.id.make_collect, "field 'makeClooect' and method 'onClick'");
    target.makeClooect = Utils.castView(view, com.kdgh.mpocket.R.id.make_collect, "field 'makeClooect'", RelativeLayout.class);
    makeCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Digit and point keys get no field; only their listeners are kept, and onClick tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onClick'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'onClick'");
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPoint, "method 'onClick'");
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'onClick'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'onClick'");
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn0, "method 'onClick'");
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClick'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'onClick'");
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "method 'onClick'");
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPayInputActivity target = this.target;
    // Clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references once unbinding is done.
    target.numTV = null;
    target.linearAmount = null;
    target.tvPayInputHint = null;
    target.wechatLl = null;
    target.alipayLl = null;
    target.wechatIv = null;
    target.alipayIv = null;
    target.ivClean = null;
    target.alipayTitleTv = null;
    target.btnDel = null;
    target.makeClooect = null;

    // Detaching removes the anonymous classes that hold target; for the three payment views it
    // also clears whatever listener setBottomVis last set, since it replaces the view's current
    // listener.
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    btnDelGroupView.setOnClickListener(null);
    btnDelGroupView = null;
    makeCollectView.setOnClickListener(null);
    makeCollectView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
  }
}
