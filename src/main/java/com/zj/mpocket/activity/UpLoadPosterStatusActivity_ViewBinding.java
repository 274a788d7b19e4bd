/*
 * Binds the activity's five annotated view fields to views found by id in a source view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * and unbind may run only once per binding.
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

public class UpLoadPosterStatusActivity_ViewBinding implements Unbinder {
  private UpLoadPosterStatusActivity target;

  @UiThread
  public UpLoadPosterStatusActivity_ViewBinding(UpLoadPosterStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadPosterStatusActivity_ViewBinding(UpLoadPosterStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.ivUploadStatus = Utils.findRequiredViewAsType(source, R.id.iv_upload_status, "field 'ivUploadStatus'", ImageView.class);
    target.tvUploadStatus = Utils.findRequiredViewAsType(source, R.id.tv_upload_status, "field 'tvUploadStatus'", TextView.class);
    target.upLoadStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_upload_status_detail, "field 'upLoadStatusDetail'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.dottedLinelayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'dottedLinelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadPosterStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.ivUploadStatus = null;
    target.tvUploadStatus = null;
    target.upLoadStatusDetail = null;
    target.ivPoster = null;
    target.dottedLinelayout = null;
  }
}
