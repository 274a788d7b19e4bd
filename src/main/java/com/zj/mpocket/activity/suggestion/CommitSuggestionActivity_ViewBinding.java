/*
 * Connects CommitSuggestionActivity's four view fields and its submit button to views found under
 * a given root, and clears them again in unbind.
 */
package com.zj.mpocket.activity.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CommitSuggestionActivity_ViewBinding implements Unbinder {
  private CommitSuggestionActivity target;

  private View tvCommitView;

  @UiThread
  public CommitSuggestionActivity_ViewBinding(CommitSuggestionActivity target) {
    // This single-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitSuggestionActivity_ViewBinding(final CommitSuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvUploadTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip, "field 'tvUploadTip'", TextView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", GridView.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_commit has no field on the activity; its view is kept here only so that unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    // DebouncingOnClickListener forwards the click to the activity's onClick, which matches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSuggestionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadTip = null;
    target.mGrid = null;
    target.etSuggestion = null;
    target.tvCount = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
