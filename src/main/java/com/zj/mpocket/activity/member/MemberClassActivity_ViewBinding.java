/*
 * Assigns the six RelativeLayout rows of MemberClassActivity from a root view, and unbind nulls
 * them again. It attaches no listeners, so it holds only the target reference. unbind may run
 * once, and a second call throws.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class MemberClassActivity_ViewBinding implements Unbinder {
  private MemberClassActivity target;

  @UiThread
  public MemberClassActivity_ViewBinding(MemberClassActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberClassActivity_ViewBinding(MemberClassActivity target, View source) {
    this.target = target;

    // Each row is required. A missing id, or a view that is not a RelativeLayout, throws with the
    // field name in the message.
    target.ptRel = Utils.findRequiredViewAsType(source, R.id.go_pt_rel, "field 'ptRel'", RelativeLayout.class);
    target.hjRel = Utils.findRequiredViewAsType(source, R.id.go_hj_rel, "field 'hjRel'", RelativeLayout.class);
    target.bjRel = Utils.findRequiredViewAsType(source, R.id.go_bj_rel, "field 'bjRel'", RelativeLayout.class);
    target.zsRel = Utils.findRequiredViewAsType(source, R.id.go_zs_rel, "field 'zsRel'", RelativeLayout.class);
    target.hgRel = Utils.findRequiredViewAsType(source, R.id.go_hg_rel, "field 'hgRel'", RelativeLayout.class);
    target.hkRel = Utils.findRequiredViewAsType(source, R.id.go_hk_rel, "field 'hkRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberClassActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the row views once unbinding is
    // done.
    target.ptRel = null;
    target.hjRel = null;
    target.bjRel = null;
    target.zsRel = null;
    target.hgRel = null;
    target.hkRel = null;
  }
}
