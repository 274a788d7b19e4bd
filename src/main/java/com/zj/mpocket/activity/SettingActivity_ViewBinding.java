/*
 * Binds the setting screen's views to fields of a SettingActivity and sends clicks on ten views to
 * its single onClick(View) method, using ButterKnife's runtime helpers. The constructor finds each
 * view by id under the given root. It casts the seven field-backed views to their declared widget
 * types and keeps the ten clickable views so unbind() can later detach their listeners. unbind()
 * clears the activity's fields and those listeners and must run at most once; a second call
 * throws.
 */
package com.zj.mpocket.activity;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which also marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener; all ten call the
   * same target.onClick, so the view passed in is what tells them apart.
   */
  private View noticeClickView;
  private View ttsClickView;
  private View pswClickView;
  private View printClickView;
  private View problemClickView;
  private View loginOutClickView;
  private View aboutClickView;
  private View checkVersionClickView;
  private View clearCacheClickView;
  private View authorityClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks
    // sw_notice, so a missing id fails at binding time instead of as a later null pointer.
    view = Utils.findRequiredView(source, R.id.sw_notice, "field 'swNotice' and method 'onClick'");
    // The same view is both the ImageView field and a click source, so it is cast here and also
    // stored in noticeClickView.
    target.swNotice = Utils.castView(view, R.id.sw_notice, "field 'swNotice'", ImageView.class);
    noticeClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled
    // on the main thread, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_tts, "field 'swTTS' and method 'onClick'");
    target.swTTS = Utils.castView(view, R.id.sw_tts, "field 'swTTS'", ImageView.class);
    ttsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views are fields only, with no click listener, so unbind() nulls them but has
    // nothing to detach.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.rllyTTS = Utils.findRequiredViewAsType(source, R.id.rlly_setting_tts, "field 'rllyTTS'", RelativeLayout.class);
    target.driveText = Utils.findRequiredViewAsType(source, R.id.driveText, "field 'driveText'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'fileSize'", TextView.class);
    // From here on, views are looked up for clicks only; the activity has no field for them, and
    // the only reference is the matching ClickView field.
    view = Utils.findRequiredView(source, R.id.rlly_setting_psw, "method 'onClick'");
    pswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.printRel, "method 'onClick'");
    printClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_setting_problem, "method 'onClick'");
    problemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_setting_login_out, "method 'onClick'");
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_setting_about, "method 'onClick'");
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_check_version, "method 'onClick'");
    checkVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_clear_cache, "method 'onClick'");
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_authority, "method 'onClick'");
    authorityClickView = view;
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
    SettingActivity target = this.target;
    // Because target is already null after the first call, a second unbind() throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swNotice = null;
    target.swTTS = null;
    target.tvVersionName = null;
    target.rllyTTS = null;
    target.driveText = null;
    target.version = null;
    target.fileSize = null;

    // Removing the listeners, not just dropping the references, stops views that outlive this
    // binding from keeping the anonymous listeners, and through them the activity, reachable.
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    ttsClickView.setOnClickListener(null);
    ttsClickView = null;
    pswClickView.setOnClickListener(null);
    pswClickView = null;
    printClickView.setOnClickListener(null);
    printClickView = null;
    problemClickView.setOnClickListener(null);
    problemClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    checkVersionClickView.setOnClickListener(null);
    checkVersionClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    authorityClickView.setOnClickListener(null);
    authorityClickView = null;
  }
}
