/*
 * Wires CommitSuggestionSucActivity's finish button to its onClick through a debouncing listener,
 * and detaches it in unbind; this screen has no bound view fields.
 */
package com.zj.mpocket.activity.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class CommitSuggestionSucActivity_ViewBinding implements Unbinder {
  private CommitSuggestionSucActivity target;

  private View tvFinishView;

  @UiThread
  public CommitSuggestionSucActivity_ViewBinding(CommitSuggestionSucActivity target) {
    // This single-argument form searches the window's decor view for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitSuggestionSucActivity_ViewBinding(final CommitSuggestionSucActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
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
    CommitSuggestionSucActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
