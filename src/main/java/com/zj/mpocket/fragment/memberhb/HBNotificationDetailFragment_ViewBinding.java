/*
 * Wires the notification detail fragment's view fields to views in its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and assigns it to the target.
 * unbind nulls the target and every view field so that the fragment no longer holds the old view
 * tree.
 */
package com.zj.mpocket.fragment.memberhb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class HBNotificationDetailFragment_ViewBinding implements Unbinder
{
  private HBNotificationDetailFragment target;

  @UiThread
  public HBNotificationDetailFragment_ViewBinding(HBNotificationDetailFragment target,
      View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.etMemberRedpacket = Utils.findRequiredViewAsType(source, R.id.et_member_redpacket, "field 'etMemberRedpacket'", TextView.class);
    target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", TextView.class);
    target.tvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_day, "field 'tvSurplusDay'", TextView.class);
    target.etNotificationTime = Utils.findRequiredViewAsType(source, R.id.et_notification_time, "field 'etNotificationTime'", TextView.class);
    target.detailWebView = Utils.findRequiredViewAsType(source, R.id.detail_webView, "field 'detailWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HBNotificationDetailFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call sees the cleared state.
    this.target = null;

    target.tvMemberCount = null;
    target.etMemberRedpacket = null;
    target.etPayMoney = null;
    target.tvSurplusDay = null;
    target.etNotificationTime = null;
    target.detailWebView = null;
  }
}
