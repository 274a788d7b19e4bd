/*
 * Binds the store management screen's views into the activity's fields and sends clicks on seven
 * views to the activity's single onClick(View), which tells them apart by the view passed in. The
 * constructor must run after the layout is set, because each required lookup fails when an id is
 * missing or the view has another type. unbind reverses the work. It clears every bound field,
 * detaches each listener and drops the click views that were kept only for that purpose.
 */
package com.zj.mpocket.activity.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class StoreManagementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null here marks the bindings as
   * already cleared.
   */
  private StoreManagementActivity target;

  /**
   * Kept only so unbind can remove the calendar view's click listener; the other View fields below
   * serve the same purpose for their views.
   */
  private View viewTvCalendar;

  private View viewHeaderLeft1;

  private View viewHeaderRight3;

  private View viewHeaderRight4;

  private View viewWhiteHeaderRight;

  private View viewWhiteHeaderRight2;

  private View viewWhiteHeaderLeft;

  @UiThread
  public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
    // Binding against the window's decor view searches the whole activity hierarchy, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // is not of the given class, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.swipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipyRefreshLayout'", SwipyRefreshLayout.class);
    target.storeManaList = Utils.findRequiredViewAsType(source, R.id.storeManaList, "field 'storeManaList'", LoadMoreRecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataView'", RelativeLayout.class);
    // Views that are both fields and click targets are found once as a plain View and then cast
    // for the field. That same object gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.tv_calendar, "field 'date'", TextView.class);
    viewTvCalendar = view;
    // DebouncingOnClickListener drops taps that arrive before the next frame, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left1, "field 'arrow' and method 'onClick'");
    target.arrow = Utils.castView(view, R.id.header_left1, "field 'arrow'", ImageView.class);
    viewHeaderLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title1, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right3, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.header_right3, "field 'more'", ImageView.class);
    viewHeaderRight3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right4, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.header_right4, "field 'search'", ImageView.class);
    viewHeaderRight4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views like this one get no listener and so need no View field for unbind.
    target.hasDataLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'hasDataLayout'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, com.kdgh.mpocket.R.id.tv_money, "field 'money'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.branchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_num, "field 'branchCount'", TextView.class);
    target.whiteHead = Utils.findRequiredViewAsType(source, R.id.rl_white_header, "field 'whiteHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.white_header_right, "field 'whiteMore' and method 'onClick'");
    target.whiteMore = Utils.castView(view, R.id.white_header_right, "field 'whiteMore'", ImageView.class);
    viewWhiteHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.realWhiteHead = Utils.findRequiredViewAsType(source, R.id.real_white_header, "field 'realWhiteHead'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.white_header_right2, "field 'findImg' and method 'onClick'");
    target.findImg = Utils.castView(view, R.id.white_header_right2, "field 'findImg'", ImageView.class);
    viewWhiteHeaderRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is a click target only: no activity field is assigned, just the listener.
    view = Utils.findRequiredView(source, R.id.white_header_left, "method 'onClick'");
    viewWhiteHeaderLeft = view;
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
    StoreManagementActivity target = this.target;
    // A second unbind call throws here instead of touching views that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds the views, so any code that runs after unbind
    // must not use these fields.
    target.swipyRefreshLayout = null;
    target.storeManaList = null;
    target.noDataView = null;
    target.date = null;
    target.arrow = null;
    target.title = null;
    target.more = null;
    target.search = null;
    target.hasDataLayout = null;
    target.money = null;
    target.num = null;
    target.branchCount = null;
    target.whiteHead = null;
    target.whiteMore = null;
    target.realWhiteHead = null;
    target.titleLayout = null;
    target.findImg = null;

    // Removing each listener drops the anonymous class that references the activity, so a view
    // that outlives the activity does not keep it reachable.
    viewTvCalendar.setOnClickListener(null);
    viewTvCalendar = null;
    viewHeaderLeft1.setOnClickListener(null);
    viewHeaderLeft1 = null;
    viewHeaderRight3.setOnClickListener(null);
    viewHeaderRight3 = null;
    viewHeaderRight4.setOnClickListener(null);
    viewHeaderRight4 = null;
    viewWhiteHeaderRight.setOnClickListener(null);
    viewWhiteHeaderRight = null;
    viewWhiteHeaderRight2.setOnClickListener(null);
    viewWhiteHeaderRight2 = null;
    viewWhiteHeaderLeft.setOnClickListener(null);
    viewWhiteHeaderLeft = null;
  }
}
