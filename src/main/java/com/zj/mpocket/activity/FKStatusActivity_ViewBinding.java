/*
 * Butter Knife binding for FKStatusActivity: it assigns the activity's seven view fields by id
 * from the source view and nulls them again in unbind. Unlike the FKActivity binding, it registers
 * no click listener, because FKStatusActivity sets tv_commit's listener itself. tv_detail is
 * looked up through the com.kdgh.mpocket R class, while the other ids come from com.zj.mpocket.R.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class FKStatusActivity_ViewBinding implements Unbinder {
  private FKStatusActivity target;

  @UiThread
  public FKStatusActivity_ViewBinding(FKStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FKStatusActivity_ViewBinding(FKStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or has another view
    // type, so the layout must contain all seven views.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tvdetail = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.tv_detail, "field 'tvdetail'", TextView.class);
    target.tvstatus = Utils.findRequiredViewAsType(source, R.id.tv_status_status, "field 'tvstatus'", TextView.class);
    target.ivstatus = Utils.findRequiredViewAsType(source, R.id.iv_apply_status, "field 'ivstatus'", ImageView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FKStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tv_commit = null;
    target.tvdetail = null;
    target.tvstatus = null;
    target.ivstatus = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
  }
}
