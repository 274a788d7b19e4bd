/*
 * Connects QRcodeActivity's ivQrcode field and its save button to the layout with Butter Knife.
 * Clicks on tvSaveToLocal reach saveQrcode through a debouncing listener, and unbind releases both
 * the field and the listener, once only.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  /**
   * The button is kept in a field so that unbind can detach its click listener.
   */
  private View tvSaveToLocalView;

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeActivity_ViewBinding(final QRcodeActivity target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    tvSaveToLocalView = Utils.findRequiredView(source, R.id.tvSaveToLocal, "method 'saveQrcode'");
    // The debouncing listener drops rapid repeat taps, so one tap starts a single save.
    tvSaveToLocalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveQrcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeActivity target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSaveToLocalView.setOnClickListener(null);
    tvSaveToLocalView = null;
  }
}
