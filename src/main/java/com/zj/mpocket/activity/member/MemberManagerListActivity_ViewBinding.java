/*
 * Connects MemberManagerListActivity's annotated fields and its onClick method to the views of its
 * layout. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks each id up under the given root and stores the typed view in the activity's
 * field. For the five clickable ids it also attaches a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick. The clickable views are also kept in this object's own fields,
 * so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class MemberManagerListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MemberManagerListActivity target;

  private View managerRelView;

  private View lly1View;

  private View lly2View;

  private View lly3View;

  private View moreView;

  @UiThread
  public MemberManagerListActivity_ViewBinding(MemberManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManagerListActivity_ViewBinding(final MemberManagerListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.dayIncomeList = Utils.findRequiredViewAsType(source, R.id.day_income_list, "field 'dayIncomeList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ivUp1 = Utils.findRequiredViewAsType(source, R.id.iv_up_1, "field 'ivUp1'", ImageView.class);
    target.ivDown1 = Utils.findRequiredViewAsType(source, R.id.iv_down_1, "field 'ivDown1'", ImageView.class);
    target.ivUp2 = Utils.findRequiredViewAsType(source, R.id.iv_up_2, "field 'ivUp2'", ImageView.class);
    target.ivDown2 = Utils.findRequiredViewAsType(source, R.id.iv_down_2, "field 'ivDown2'", ImageView.class);
    target.ivUp3 = Utils.findRequiredViewAsType(source, R.id.iv_up_3, "field 'ivUp3'", ImageView.class);
    target.ivDown3 = Utils.findRequiredViewAsType(source, R.id.iv_down_3, "field 'ivDown3'", ImageView.class);
    // manager_rel is both a field and a click target, so it is found once, cast for the field, and
    // that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.manager_rel, "field 'managerRel' and method 'onClick'");
    target.managerRel = Utils.castView(view, R.id.manager_rel, "field 'managerRel'", RelativeLayout.class);
    managerRelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then calls doClick, which hands the
    // view to the activity's onClick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    // lly_1 to lly_3 and more have no field in the activity, so only a listener is set, and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.lly_1, "method 'onClick'");
    lly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_2, "method 'onClick'");
    lly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_3, "method 'onClick'");
    lly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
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
    // Reading and nulling target first makes a second unbind throw instead of clearing twice.
    MemberManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayIncomeList = null;
    target.swiperefreshlayout = null;
    target.appBarLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivUp1 = null;
    target.ivDown1 = null;
    target.ivUp2 = null;
    target.ivDown2 = null;
    target.ivUp3 = null;
    target.ivDown3 = null;
    target.managerRel = null;
    target.layout = null;

    // Removes the listeners from the stored views, since each anonymous listener refers to target
    // and would otherwise keep the activity reachable.
    managerRelView.setOnClickListener(null);
    managerRelView = null;
    lly1View.setOnClickListener(null);
    lly1View = null;
    lly2View.setOnClickListener(null);
    lly2View = null;
    lly3View.setOnClickListener(null);
    lly3View = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
