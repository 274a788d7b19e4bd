/*
 * Connects UpLoadPosterActivity's views and click handling to its layout. The constructor finds
 * both ImageViews, assigns them to the activity's fields and sends clicks on the upload button and
 * the submit view to onClick. It keeps those views so unbind can detach their listeners. unbind
 * clears everything once; a second call throws.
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

public class UpLoadPosterActivity_ViewBinding implements Unbinder {
  private UpLoadPosterActivity target;

  private View viewIvUpload;

  private View viewTvSubmit;

  @UiThread
  public UpLoadPosterActivity_ViewBinding(UpLoadPosterActivity target) {
    // This one-argument form looks up the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadPosterActivity_ViewBinding(final UpLoadPosterActivity target, View source) {
    this.target = target;

    View view;
    target.uploadPoster = Utils.findRequiredViewAsType(source, R.id.iv_upload_poster, "field 'uploadPoster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.iv_upload, "field 'upload'", ImageView.class);
    viewIvUpload = view;
    // The debouncing listener collapses rapid repeat clicks, so one tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails with the exception above.
    this.target = null;

    target.uploadPoster = null;
    target.upload = null;

    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
