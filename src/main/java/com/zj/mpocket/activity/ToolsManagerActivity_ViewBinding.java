/*
 * Binds the tools screen's views to ToolsManagerActivity. It looks up three views, stores one of
 * them in the activity's adjust_rel field, and sends clicks on all three to the activity's OnClick
 * method. unbind reverses this and may run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class ToolsManagerActivity_ViewBinding implements Unbinder {
  private ToolsManagerActivity target;

  private View adjustRelView;

  private View pushSettingView;

  private View unbindRelView;

  @UiThread
  public ToolsManagerActivity_ViewBinding(ToolsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsManagerActivity_ViewBinding(final ToolsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the id is missing from the
    // layout, so a broken id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.adjust_rel, "field 'adjust_rel' and method 'OnClick'");
    target.adjust_rel = Utils.castView(view, R.id.adjust_rel, "field 'adjust_rel'", RelativeLayout.class);
    adjustRelView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // push_setting and unbind_rel are kept only here, so their listeners can be cleared later; the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.push_setting, "method 'OnClick'");
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_rel, "method 'OnClick'");
    unbindRelView = view;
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
    ToolsManagerActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjust_rel = null;

    adjustRelView.setOnClickListener(null);
    adjustRelView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    unbindRelView.setOnClickListener(null);
    unbindRelView = null;
  }
}
