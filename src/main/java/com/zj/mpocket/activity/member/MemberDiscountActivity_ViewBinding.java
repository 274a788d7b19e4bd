/*
 * Connects MemberDiscountActivity to its layout. The constructor finds each required view under
 * the given root and stores the labels, tier values and toggle in the activity's fields. It sends
 * clicks on the tier values, the toggle and the confirm button to the activity's OnClick. The
 * clickable views are also kept here so that unbind can detach their listeners and clear every
 * reference the constructor set; unbind works once per instance.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberDiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MemberDiscountActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the label views get no listener, so they
   * need no entry here.
   */
  private View ptDiscountView;
  private View hjDiscountView;
  private View bjDiscountView;
  private View zsDiscountView;
  private View hgDiscountView;
  private View hkDiscountView;
  private View checkboxToggleView;
  private View sureView;

  @UiThread
  public MemberDiscountActivity_ViewBinding(MemberDiscountActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDiscountActivity_ViewBinding(final MemberDiscountActivity target, View source) {
    this.target = target;

    View view;
    // The six labels are only looked up and cast; a missing id or a wrong type makes Butter Knife
    // throw, and the quoted text names the field in the message.
    target.text_pt = Utils.findRequiredViewAsType(source, R.id.text_pt, "field 'text_pt'", TextView.class);
    target.text_hj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'text_hj'", TextView.class);
    target.text_bj = Utils.findRequiredViewAsType(source, R.id.text_bj, "field 'text_bj'", TextView.class);
    target.text_zs = Utils.findRequiredViewAsType(source, R.id.text_zs, "field 'text_zs'", TextView.class);
    target.text_hg = Utils.findRequiredViewAsType(source, R.id.text_hg, "field 'text_hg'", TextView.class);
    target.text_hk = Utils.findRequiredViewAsType(source, R.id.text_hk, "field 'text_hk'", TextView.class);
    // Each clickable view is found, cast into its field and stored for unbinding, then given a
    // listener that forwards the tapped view to OnClick, where its id chooses the action.
    view = Utils.findRequiredView(source, R.id.pt_discount, "field 'pt_discount' and method 'OnClick'");
    target.pt_discount = Utils.castView(view, R.id.pt_discount, "field 'pt_discount'", TextView.class);
    ptDiscountView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a fast double tap does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hj_discount, "field 'hj_discount' and method 'OnClick'");
    target.hj_discount = Utils.castView(view, R.id.hj_discount, "field 'hj_discount'", TextView.class);
    hjDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bj_discount, "field 'bj_discount' and method 'OnClick'");
    target.bj_discount = Utils.castView(view, R.id.bj_discount, "field 'bj_discount'", TextView.class);
    bjDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_discount, "field 'zs_discount' and method 'OnClick'");
    target.zs_discount = Utils.castView(view, R.id.zs_discount, "field 'zs_discount'", TextView.class);
    zsDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hg_discount, "field 'hg_discount' and method 'OnClick'");
    target.hg_discount = Utils.castView(view, R.id.hg_discount, "field 'hg_discount'", TextView.class);
    hgDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hk_discount, "field 'hk_discount' and method 'OnClick'");
    target.hk_discount = Utils.castView(view, R.id.hk_discount, "field 'hk_discount'", TextView.class);
    hkDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_toggle, "field 'imgOpen' and method 'OnClick'");
    target.imgOpen = Utils.castView(view, R.id.checkbox_toggle, "field 'imgOpen'", ImageView.class);
    checkboxToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button has no field in the activity, so it is only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    sureView = view;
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
    // The local copy lets the activity's fields be cleared after this.target has already been set
    // to null.
    MemberDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's hold on the view tree; any later use of these fields in
    // the activity would hit null.
    target.text_pt = null;
    target.text_hj = null;
    target.text_bj = null;
    target.text_zs = null;
    target.text_hg = null;
    target.text_hk = null;
    target.pt_discount = null;
    target.hj_discount = null;
    target.bj_discount = null;
    target.zs_discount = null;
    target.hg_discount = null;
    target.hk_discount = null;
    target.imgOpen = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    ptDiscountView.setOnClickListener(null);
    ptDiscountView = null;
    hjDiscountView.setOnClickListener(null);
    hjDiscountView = null;
    bjDiscountView.setOnClickListener(null);
    bjDiscountView = null;
    zsDiscountView.setOnClickListener(null);
    zsDiscountView = null;
    hgDiscountView.setOnClickListener(null);
    hgDiscountView = null;
    hkDiscountView.setOnClickListener(null);
    hkDiscountView = null;
    checkboxToggleView.setOnClickListener(null);
    checkboxToggleView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
