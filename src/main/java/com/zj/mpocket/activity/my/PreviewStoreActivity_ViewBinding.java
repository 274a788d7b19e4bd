/*
 * Binds PreviewStoreActivity's llContain field to the view R.id.llContain, found under the given
 * root. unbind nulls that field and can run once; a second call throws IllegalStateException.
 */
package com.zj.mpocket.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class PreviewStoreActivity_ViewBinding implements Unbinder {
  private PreviewStoreActivity target;

  @UiThread
  public PreviewStoreActivity_ViewBinding(PreviewStoreActivity target) {
    // With no explicit root, the whole window decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewStoreActivity_ViewBinding(PreviewStoreActivity target, View source) {
    this.target = target;

    target.llContain = Utils.findRequiredViewAsType(source, R.id.llContain, "field 'llContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContain = null;
  }
}
