/*
 * Connects the views of an MNotificationCountActivity to its fields and routes taps on the
 * iv_notification view to the activity's no-argument onClick. The constructor looks up each view
 * by id inside a source view and assigns it to the matching activity field. It keeps the clickable
 * view so that unbind can detach the listener later. unbind then clears those fields, so the
 * activity's views must not be used after it runs.
 */
package com.zj.mpocket.activity.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.RoundDistributionView2;

public class MNotificationCountActivity_ViewBinding implements Unbinder {
  private MNotificationCountActivity target;

  private View viewIvNotification;

  @UiThread
  public MNotificationCountActivity_ViewBinding(MNotificationCountActivity target) {
    // With no source given, the lookups search the activity window's decor view, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MNotificationCountActivity_ViewBinding(final MNotificationCountActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tvNotificationCount'", TextView.class);
    // iv_notification is both stored in a field and given a click handler, so it is fetched as a
    // plain View and cast afterwards; the cast to LinearLayout fails if the layout uses some other
    // view type for that id.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClick'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", LinearLayout.class);
    viewIvNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", RoundDistributionView2.class);
    target.tvNonArrivalPeople = Utils.findRequiredViewAsType(source, R.id.tv_non_arrival_people, "field 'tvNonArrivalPeople'", TextView.class);
    target.tvActivePeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_active_people_count, "field 'tvActivePeopleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MNotificationCountActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationCount = null;
    target.ivNotification = null;
    target.roundview = null;
    target.tvNonArrivalPeople = null;
    target.tvActivePeopleCount = null;

    // Removing the listener drops the anonymous class's reference to the activity; the saved view
    // is needed here because ivNotification on the activity has already been set to null.
    viewIvNotification.setOnClickListener(null);
    viewIvNotification = null;
  }
}
