/*
 * Binds NewSettingActivity's views for Butter Knife. The constructor looks up each bound id under
 * a root view, assigns the activity's seven view fields and attaches a click listener to nine
 * views, each of which calls target.onClick. unbind reverses this by clearing the fields and
 * listeners, and may run only once per binding.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class NewSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private NewSettingActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener; the activity's fields
   * alone would not reach the views that have no field.
   */
  private View viewRlCloseAccount;

  private View viewTvPushSize;

  private View viewCheckboxToggle;

  private View viewCheckboxVoiceToggle;

  private View viewRlBro;

  private View viewRlPrint;

  private View viewRlVersion;

  private View viewRlCache;

  private View viewBtnLogout;

  @UiThread
  public NewSettingActivity_ViewBinding(NewSettingActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSettingActivity_ViewBinding(final NewSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout. A layout change that drops one of these ids therefore fails at binding time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.checkbox_toggle, "field 'noti' and method 'onClick'");
    target.noti = Utils.castView(view, R.id.checkbox_toggle, "field 'noti'", ImageView.class);
    viewCheckboxToggle = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start an
    // action such as logout or the update check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views used only as fields get a typed lookup and no listener.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersionName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.driveText = Utils.findRequiredViewAsType(source, R.id.driveText, "field 'driveText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bro, "field 'rlVoice' and method 'onClick'");
    target.rlVoice = Utils.castView(view, R.id.rl_bro, "field 'rlVoice'", RelativeLayout.class);
    viewRlBro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_voice_toggle, "field 'voiceNoti' and method 'onClick'");
    target.voiceNoti = Utils.castView(view, R.id.checkbox_voice_toggle, "field 'voiceNoti'", CheckBox.class);
    viewCheckboxVoiceToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_account, "field 'rl_close_account' and method 'onClick'");
    target.rl_close_account = Utils.castView(view, R.id.rl_close_account, "field 'rl_close_account'", RelativeLayout.class);
    viewRlCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views have click handling but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_push_size, "method 'onClick'");
    viewTvPushSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print, "method 'onClick'");
    viewRlPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onClick'");
    viewRlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    viewRlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewBtnLogout = view;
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
    NewSettingActivity target = this.target;
    // A second call throws IllegalStateException, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields and each view's listener removes the references between
    // the views and the activity once it is unbound.
    target.noti = null;
    target.tvVersionName = null;
    target.tvFileSize = null;
    target.driveText = null;
    target.rlVoice = null;
    target.voiceNoti = null;
    target.rl_close_account = null;

    viewRlCloseAccount.setOnClickListener(null);
    viewRlCloseAccount = null;
    viewTvPushSize.setOnClickListener(null);
    viewTvPushSize = null;
    viewCheckboxToggle.setOnClickListener(null);
    viewCheckboxToggle = null;
    viewCheckboxVoiceToggle.setOnClickListener(null);
    viewCheckboxVoiceToggle = null;
    viewRlBro.setOnClickListener(null);
    viewRlBro = null;
    viewRlPrint.setOnClickListener(null);
    viewRlPrint = null;
    viewRlVersion.setOnClickListener(null);
    viewRlVersion = null;
    viewRlCache.setOnClickListener(null);
    viewRlCache = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
