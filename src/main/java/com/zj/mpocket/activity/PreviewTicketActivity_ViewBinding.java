/*
 * Fills four TextView fields of PreviewTicketActivity from the layout and clears them again, in
 * the form Butter Knife's Unbinder expects. The one-argument constructor searches the activity's
 * decor view, while the two-argument one accepts any root view. unbind must be called at most once
 * after binding.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PreviewTicketActivity_ViewBinding implements Unbinder {
  private PreviewTicketActivity target;

  @UiThread
  public PreviewTicketActivity_ViewBinding(PreviewTicketActivity target) {
    // Using the decor view as the source lets the ids be found anywhere in the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewTicketActivity_ViewBinding(PreviewTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source or the view found
    // there is not a TextView.
    target.acctype = Utils.findRequiredViewAsType(source, R.id.acctype_text, "field 'acctype'", TextView.class);
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
    target.merchantRemark_bz_text = Utils.findRequiredViewAsType(source, R.id.merchantRemark_bz_text, "field 'merchantRemark_bz_text'", TextView.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewTicketActivity target = this.target;
    // A second unbind fails here instead of quietly nulling the fields of an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acctype = null;
    target.payway_text = null;
    target.merchantRemark_bz_text = null;
    target.loginName = null;
  }
}
