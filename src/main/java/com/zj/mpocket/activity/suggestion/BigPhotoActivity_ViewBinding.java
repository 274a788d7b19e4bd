/*
 * Finds the photo pager and the page-number text view in the activity's layout, stores them in its
 * fields, and clears both fields when unbound.
 */
package com.zj.mpocket.activity.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.PhotoViewPager;

/**
 * ButterKnife binding for BigPhotoActivity.
 */
public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  @UiThread
  public BigPhotoActivity_ViewBinding(BigPhotoActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPhotoActivity_ViewBinding(BigPhotoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPhotoActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.page = null;
  }
}
