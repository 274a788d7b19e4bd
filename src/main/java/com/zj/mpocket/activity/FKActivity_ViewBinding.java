/*
 * Butter Knife binding for FKActivity: the constructor finds the reason EditText, the counter
 * TextView and the commit view in the source view and assigns them to the activity's fields, and
 * unbind reverses this. Clicks on the commit view go through a debouncing listener to
 * FKActivity.onClick.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class FKActivity_ViewBinding implements Unbinder {
  private FKActivity target;

  private View tvCommitView;

  @UiThread
  public FKActivity_ViewBinding(FKActivity target) {
    // The one-argument form searches the whole window through its decor view, so it needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FKActivity_ViewBinding(final FKActivity target, View source) {
    this.target = target;

    View view;
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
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
    FKActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSuggestion = null;
    target.tvCount = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
