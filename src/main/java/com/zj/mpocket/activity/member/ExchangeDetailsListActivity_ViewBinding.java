/*
 * Finds each view that ExchangeDetailsListActivity declares with @BindView in a root view, assigns
 * it to the matching field, and sends clicks on "more" to the activity's OnClick. unbind undoes
 * all of it. Each lookup throws if the id is missing or the view has the wrong type, so construct
 * this only after the activity's content view is set. unbind may run once, and a second call
 * throws.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ExchangeDetailsListActivity_ViewBinding implements Unbinder {
  private ExchangeDetailsListActivity target;

  /**
   * Held so unbind can detach the click listener from "more" without going through the activity's
   * field.
   */
  private View moreView;

  @UiThread
  public ExchangeDetailsListActivity_ViewBinding(ExchangeDetailsListActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailsListActivity_ViewBinding(final ExchangeDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.managerRecycler = Utils.findRequiredViewAsType(source, R.id.manager_recycler, "field 'managerRecycler'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.mallNumber = Utils.findRequiredViewAsType(source, R.id.mall_number, "field 'mallNumber'", TextView.class);
    target.nameRel = Utils.findRequiredViewAsType(source, R.id.name_rel, "field 'nameRel'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.is_change_radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The "more" view serves as both a field and a click source. It is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'OnClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener ignores a repeat click until it re-enables itself, so rapid taps
    // reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailsListActivity target = this.target;
    // target is cleared before the fields, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerRecycler = null;
    target.swiperefreshlayout = null;
    target.mallNumber = null;
    target.nameRel = null;
    target.radioGroup = null;
    target.more = null;

    // Detaching the listener drops the anonymous class that holds a reference to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
