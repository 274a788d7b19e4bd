/*
 * Binds the four views of SeachPassAccountActivity by id, writing them into its package-visible
 * fields, and clears them again in unbind. Utils.findRequiredViewAsType throws when an id is
 * absent from the layout or has another view type.
 */
package com.zj.mpocket.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

public class SeachPassAccountActivity_ViewBinding implements Unbinder {
  private SeachPassAccountActivity target;

  @UiThread
  public SeachPassAccountActivity_ViewBinding(SeachPassAccountActivity target) {
    // Uses the window's decor view as the root, so all four ids must be in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachPassAccountActivity_ViewBinding(SeachPassAccountActivity target, View source) {
    this.target = target;

    target.chooseRe = Utils.findRequiredViewAsType(source, R.id.choose_re, "field 'chooseRe'", LoadMoreRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachPassAccountActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseRe = null;
    target.swiperefreshlayout = null;
    target.search = null;
    target.etSearch = null;
  }
}
