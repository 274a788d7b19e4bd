/*
 * Binds EditRuleActivity's views. The constructor stores the two labels, the year radio button,
 * the radio group and the clean_year_lin row in the activity's fields, and gives that row a
 * debounced click listener that forwards to OnClick. unbind clears those five fields and the
 * listener, and throws if called a second time.
 */
package com.zj.mpocket.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.MyRadioGroup;

public class EditRuleActivity_ViewBinding implements Unbinder {
  private EditRuleActivity target;

  private View cleanYearLinView;

  @UiThread
  public EditRuleActivity_ViewBinding(EditRuleActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRuleActivity_ViewBinding(final EditRuleActivity target, View source) {
    this.target = target;

    View view;
    target.clean_month1 = Utils.findRequiredViewAsType(source, R.id.clean_month1, "field 'clean_month1'", TextView.class);
    target.clean_day1 = Utils.findRequiredViewAsType(source, R.id.clean_day1, "field 'clean_day1'", TextView.class);
    target.yearButton = Utils.findRequiredViewAsType(source, R.id.clean_year_button, "field 'yearButton'", RadioButton.class);
    target.cleanRadioGroup = Utils.findRequiredViewAsType(source, R.id.clean_radioGroup, "field 'cleanRadioGroup'", MyRadioGroup.class);
    // clean_year_lin is both a field and a click target, so it is found once as a plain View and
    // then cast. The cast fails if the layout's view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.clean_year_lin, "field 'cleanYearLin' and method 'OnClick'");
    target.cleanYearLin = Utils.castView(view, R.id.clean_year_lin, "field 'cleanYearLin'", LinearLayout.class);
    // Kept separately because unbind nulls the activity's field but still needs this view to
    // detach its listener.
    cleanYearLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRuleActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clean_month1 = null;
    target.clean_day1 = null;
    target.yearButton = null;
    target.cleanRadioGroup = null;
    target.cleanYearLin = null;

    cleanYearLinView.setOnClickListener(null);
    cleanYearLinView = null;
  }
}
