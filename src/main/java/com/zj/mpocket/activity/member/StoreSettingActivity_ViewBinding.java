/*
 * Binds StoreSettingActivity's view fields and click handlers to views found under a root view,
 * and clears them again on unbind. The constructor looks up each required id, casts it to the
 * field's declared type and stores it on the activity. Four views (start time, end time, add
 * button and sure) also get a debounced listener that forwards to the activity's OnClick. Those
 * four views are kept in this object's own fields so unbind can detach their listeners, and unbind
 * may run only once, after the constructor.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.MyGridView;
import com.zj.mpocket.view.MyRadioGroup;
import com.zj.mpocket.view.RadiusImageWidget;

public class StoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private StoreSettingActivity target;

  /**
   * Held only so unbind can remove the start-time click listener; the three view fields below
   * serve the same purpose for their views.
   */
  private View startTimeView;

  private View endTimeView;

  private View btnAddView;

  private View sureView;

  @UiThread
  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSettingActivity_ViewBinding(final StoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.store_count = Utils.findRequiredViewAsType(source, R.id.store_count, "field 'store_count'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The view is fetched once and used both for the beginTime field and for the click listener,
    // so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'beginTime' and method 'OnClick'");
    target.beginTime = Utils.castView(view, R.id.start_time, "field 'beginTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been processed, then passes the clicked view to OnClick, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'OnClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'threeText'", TextView.class);
    target.fourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'fourText'", TextView.class);
    target.fiveText = Utils.findRequiredViewAsType(source, R.id.five_text, "field 'fiveText'", TextView.class);
    target.oneEdit = Utils.findRequiredViewAsType(source, R.id.one_edit, "field 'oneEdit'", EditText.class);
    target.twoEdit = Utils.findRequiredViewAsType(source, R.id.two_edit, "field 'twoEdit'", EditText.class);
    target.threeEdit = Utils.findRequiredViewAsType(source, R.id.three_edit, "field 'threeEdit'", EditText.class);
    target.fourEdit = Utils.findRequiredViewAsType(source, R.id.four_edit, "field 'fourEdit'", EditText.class);
    target.fiveEdit = Utils.findRequiredViewAsType(source, R.id.five_edit, "field 'fiveEdit'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", MyGridView.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.setting_button, "field 'settingButton'", RadioButton.class);
    target.h5Button = Utils.findRequiredViewAsType(source, R.id.h5_button, "field 'h5Button'", RadioButton.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'myRadioGroup'", MyRadioGroup.class);
    target.imgLin = Utils.findRequiredViewAsType(source, R.id.img_lin, "field 'imgLin'", LinearLayout.class);
    target.h5Lin = Utils.findRequiredViewAsType(source, R.id.h5_lin, "field 'h5Lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'OnClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", RadiusImageWidget.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The sure view has a click handler but no field on the activity, so only sureView keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.sure, "method 'OnClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; code that reads these
    // fields after unbind sees null.
    target.store_count = null;
    target.tv_count = null;
    target.beginTime = null;
    target.endTime = null;
    target.oneText = null;
    target.twoText = null;
    target.threeText = null;
    target.fourText = null;
    target.fiveText = null;
    target.oneEdit = null;
    target.twoEdit = null;
    target.threeEdit = null;
    target.fourEdit = null;
    target.fiveEdit = null;
    target.mGrid = null;
    target.settingButton = null;
    target.h5Button = null;
    target.myRadioGroup = null;
    target.imgLin = null;
    target.h5Lin = null;
    target.btnAdd = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
