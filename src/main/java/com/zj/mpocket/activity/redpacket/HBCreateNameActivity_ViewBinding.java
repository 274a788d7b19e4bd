/*
 * Connects the name screen's seven views to the activity's fields and sends clicks from five of
 * them (commit, both date fields and both type icons) to onClick. These five match the ids in the
 * activity's @OnClick list. ll_hintKbTwo gets a field only, because the activity attaches its own
 * listener to it in initViews. unbind clears the fields and listeners and throws if it is called
 * twice.
 */
package com.zj.mpocket.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class HBCreateNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HBCreateNameActivity target;

  /**
   * The five click views are kept so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View viewCommit;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewIvNonRandom;

  private View viewIvRandom;

  @UiThread
  public HBCreateNameActivity_ViewBinding(HBCreateNameActivity target) {
    // Binds against the window's decor view, so ids anywhere in the window content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBCreateNameActivity_ViewBinding(final HBCreateNameActivity target, View source) {
    this.target = target;

    View view;
    // Each click view is looked up once, stored in the field and given the debouncing listener
    // that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNonRandom, "field 'ivNonRandom' and method 'onClick'");
    target.ivNonRandom = Utils.castView(view, R.id.ivNonRandom, "field 'ivNonRandom'", ImageView.class);
    viewIvNonRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRandom, "field 'ivRandom' and method 'onClick'");
    target.ivRandom = Utils.castView(view, R.id.ivRandom, "field 'ivRandom'", ImageView.class);
    viewIvRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set here, so unbind leaves the listener that initViews attached on this view.
    target.ll_hintKbTwo = Utils.findRequiredViewAsType(source, R.id.ll_hintKbTwo, "field 'll_hintKbTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBCreateNameActivity target = this.target;
    // A second call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.etName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivNonRandom = null;
    target.ivRandom = null;
    target.ll_hintKbTwo = null;

    // Listeners are removed through the saved views, because target.commit and the others are
    // already null at this point.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewIvNonRandom.setOnClickListener(null);
    viewIvNonRandom = null;
    viewIvRandom.setOnClickListener(null);
    viewIvRandom = null;
  }
}
