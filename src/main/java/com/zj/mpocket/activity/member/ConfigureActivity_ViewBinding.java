/*
 * Connects ConfigureActivity to its layout. The constructor looks up seventeen views by id, stores
 * them in the activity's fields, then hooks the sure button to the activity's OnClick. unbind
 * reverses this by clearing those fields and detaching the listener, and it may run only once per
 * binding.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to reject a second
   * call.
   */
  private ConfigureActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View sureView;

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.pt_reason = Utils.findRequiredViewAsType(source, R.id.pt_reason, "field 'pt_reason'", EditText.class);
    target.hj_reason = Utils.findRequiredViewAsType(source, R.id.hj_reason, "field 'hj_reason'", EditText.class);
    target.bj_reason = Utils.findRequiredViewAsType(source, R.id.bj_reason, "field 'bj_reason'", EditText.class);
    target.zs_reason = Utils.findRequiredViewAsType(source, R.id.zs_reason, "field 'zs_reason'", EditText.class);
    target.hg_reason = Utils.findRequiredViewAsType(source, R.id.hg_reason, "field 'hg_reason'", EditText.class);
    target.hk_reason = Utils.findRequiredViewAsType(source, R.id.hk_reason, "field 'hk_reason'", EditText.class);
    target.hj_discount = Utils.findRequiredViewAsType(source, R.id.hj_discount, "field 'hj_discount'", EditText.class);
    target.bj_discount = Utils.findRequiredViewAsType(source, R.id.bj_discount, "field 'bj_discount'", EditText.class);
    target.zs_discount = Utils.findRequiredViewAsType(source, R.id.zs_discount, "field 'zs_discount'", EditText.class);
    target.hg_discount = Utils.findRequiredViewAsType(source, R.id.hg_discount, "field 'hg_discount'", EditText.class);
    target.hk_discount = Utils.findRequiredViewAsType(source, R.id.hk_discount, "field 'hk_discount'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.hj_count = Utils.findRequiredViewAsType(source, R.id.hj_count, "field 'hj_count'", TextView.class);
    target.bj_count = Utils.findRequiredViewAsType(source, R.id.bj_count, "field 'bj_count'", TextView.class);
    target.zs_count = Utils.findRequiredViewAsType(source, R.id.zs_count, "field 'zs_count'", TextView.class);
    target.hg_count = Utils.findRequiredViewAsType(source, R.id.hg_count, "field 'hg_count'", TextView.class);
    target.hk_count = Utils.findRequiredViewAsType(source, R.id.hk_count, "field 'hk_count'", TextView.class);
    // The sure button is not stored in the activity; only its click is forwarded, so the View is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    sureView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap normally leads to a single OnClick call.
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
    ConfigureActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views, so any later use of them in the
    // activity will hit null.
    target.pt_reason = null;
    target.hj_reason = null;
    target.bj_reason = null;
    target.zs_reason = null;
    target.hg_reason = null;
    target.hk_reason = null;
    target.hj_discount = null;
    target.bj_discount = null;
    target.zs_discount = null;
    target.hg_discount = null;
    target.hk_discount = null;
    target.tv_count = null;
    target.hj_count = null;
    target.bj_count = null;
    target.zs_count = null;
    target.hg_count = null;
    target.hk_count = null;

    // Detaching the listener stops the button from calling back into the activity after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
