/*
 * Binds the sign-in details screen's views to fields of a SignInDetailsActivity and clears them
 * again. The constructor looks up each view by id under a source view and assigns it, already
 * typed, to the matching target field. unbind() nulls the same eighteen fields and drops the
 * target, and it can succeed only once.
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

public class SignInDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private SignInDetailsActivity target;

  @UiThread
  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the quoted label, if the id is absent under source
    // or its view is not of the given class.
    target.toolsId = Utils.findRequiredViewAsType(source, R.id.tools_ids, "field 'toolsId'", TextView.class);
    target.bindTime = Utils.findRequiredViewAsType(source, R.id.bind_time, "field 'bindTime'", TextView.class);
    target.unbindtime = Utils.findRequiredViewAsType(source, R.id.unbind_time, "field 'unbindtime'", TextView.class);
    target.shouldMoney = Utils.findRequiredViewAsType(source, R.id.should_money, "field 'shouldMoney'", TextView.class);
    target.relmoney = Utils.findRequiredViewAsType(source, R.id.rel_money, "field 'relmoney'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.wchatIncome = Utils.findRequiredViewAsType(source, R.id.wchat_income, "field 'wchatIncome'", TextView.class);
    target.wechatCount = Utils.findRequiredViewAsType(source, R.id.wechat_count, "field 'wechatCount'", TextView.class);
    target.zfbaoMoney = Utils.findRequiredViewAsType(source, R.id.zfbao_money, "field 'zfbaoMoney'", TextView.class);
    target.zfbaoCount = Utils.findRequiredViewAsType(source, R.id.zfbao_count, "field 'zfbaoCount'", TextView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
    target.refundCount = Utils.findRequiredViewAsType(source, R.id.refund_count, "field 'refundCount'", TextView.class);
    target.signImg = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'signImg'", ImageView.class);
    // The two LinearLayouts come from lin_all and lin_unbind and the one ImageView from sign_img;
    // every other bound view is a TextView.
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    target.linUnbind = Utils.findRequiredViewAsType(source, R.id.lin_unbind, "field 'linUnbind'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.unionpayMoney = Utils.findRequiredViewAsType(source, R.id.unionpay_money, "field 'unionpayMoney'", TextView.class);
    target.unionpayCount = Utils.findRequiredViewAsType(source, R.id.unionpay_count, "field 'unionpayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDetailsActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.toolsId = null;
    target.bindTime = null;
    target.unbindtime = null;
    target.shouldMoney = null;
    target.relmoney = null;
    target.allMoney = null;
    target.wchatIncome = null;
    target.wechatCount = null;
    target.zfbaoMoney = null;
    target.zfbaoCount = null;
    target.refundMoney = null;
    target.refundCount = null;
    target.signImg = null;
    target.linAll = null;
    target.linUnbind = null;
    target.storeName = null;
    target.unionpayMoney = null;
    target.unionpayCount = null;
  }
}
