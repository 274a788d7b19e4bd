/*
 * Binds nine views of the change-list screen to the activity's fields. change_jf serves as both a
 * field and a click source, routed through a debouncing listener to OnClick. When only the
 * activity is given, the window's decor view is the search root. unbind nulls every bound field,
 * detaches the listener through viewChangeJf, and throws if it runs twice.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class ChangeListActivity_ViewBinding implements Unbinder {
  private ChangeListActivity target;

  private View viewChangeJf;

  @UiThread
  public ChangeListActivity_ViewBinding(ChangeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeListActivity_ViewBinding(final ChangeListActivity target, View source) {
    this.target = target;

    target.dayIncomeList = Utils.findRequiredViewAsType(source, R.id.day_income_list, "field 'dayIncomeList'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    View view;
    // A single lookup feeds both the field and the listener, and the description names both uses
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.change_jf, "field 'changeJf' and method 'OnClick'");
    target.changeJf = Utils.castView(view, R.id.change_jf, "field 'changeJf'", TextView.class);
    viewChangeJf = view;
    // Clicks that come right after another are ignored, so a fast double tap opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Each of these lookups is required, so any missing id or wrong view class throws while the
    // binding is being constructed.
    target.hbText = Utils.findRequiredViewAsType(source, R.id.hb_text, "field 'hbText'", TextView.class);
    target.decMember = Utils.findRequiredViewAsType(source, R.id.dec_member, "field 'decMember'", TextView.class);
    target.jfText = Utils.findRequiredViewAsType(source, R.id.jf_dec_text, "field 'jfText'", TextView.class);
    target.linIsmanager = Utils.findRequiredViewAsType(source, R.id.lin_ismanager, "field 'linIsmanager'", RelativeLayout.class);
    target.jf_text = Utils.findRequiredViewAsType(source, R.id.jf_text, "field 'jf_text'", TextView.class);
    target.text_right = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'text_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeListActivity target = this.target;
    // Guards against a repeat unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayIncomeList = null;
    target.swiperefreshlayout = null;
    target.changeJf = null;
    target.hbText = null;
    target.decMember = null;
    target.jfText = null;
    target.linIsmanager = null;
    target.jf_text = null;
    target.text_right = null;

    // The listener is removed through viewChangeJf because target.changeJf was just nulled;
    // detaching it lets the view drop its reference to the activity.
    viewChangeJf.setOnClickListener(null);
    viewChangeJf = null;
  }
}
