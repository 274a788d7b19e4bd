/*
 * Butter Knife binding for SuggestionDetailActivity: it finds the swipe layout, the reply list and
 * the commit button by id and stores them in the activity's fields. Clicks on the commit button
 * are routed to the activity's onClick. unbind nulls the fields and detaches the click listener,
 * and it throws if the bindings were already cleared.
 */
package com.zj.mpocket.activity.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class SuggestionDetailActivity_ViewBinding implements Unbinder {
  private SuggestionDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View commitView;

  @UiThread
  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionDetailActivity_ViewBinding(final SuggestionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.replyRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'replyRecylerView'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener drops a repeat click that comes right after another and forwards the
    // rest to onClick; target is final so this inner class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.replyRecylerView = null;
    target.btnCommit = null;

    // Detaching the listener stops later clicks from calling into the unbound activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
