/*
 * Butter Knife binding for JToolsManagerActivity. The constructor looks up each @BindView field by
 * id in the source view (by default the window's decor view) and assigns it, and unbind clears the
 * same fields. soundText and soundBar are not bound here, because Show assigns them by hand.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class JToolsManagerActivity_ViewBinding implements Unbinder {
  private JToolsManagerActivity target;

  @UiThread
  public JToolsManagerActivity_ViewBinding(JToolsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JToolsManagerActivity_ViewBinding(JToolsManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name goes into the error message.
    target.toolsRecycler = Utils.findRequiredViewAsType(source, R.id.tools_recycler, "field 'toolsRecycler'", LoadMoreRecyclerView.class);
    target.textDec = Utils.findRequiredViewAsType(source, R.id.text_dec, "field 'textDec'", TextView.class);
    target.nodata_relative = Utils.findRequiredViewAsType(source, R.id.nodata_relative, "field 'nodata_relative'", RelativeLayout.class);
    target.search_EditText = Utils.findRequiredViewAsType(source, R.id.search_EditText, "field 'search_EditText'", EditText.class);
    target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);
    target.noResult_relative = Utils.findRequiredViewAsType(source, R.id.noResult_relative, "field 'noResult_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JToolsManagerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolsRecycler = null;
    target.textDec = null;
    target.nodata_relative = null;
    target.search_EditText = null;
    target.search_icon = null;
    target.noResult_relative = null;
  }
}
