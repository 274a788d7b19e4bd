/*
 * Binds LoanRongActivity's three views and routes clicks on applyLin to its onClick through Butter
 * Knife's DebouncingOnClickListener, which drops taps that follow too closely. The clicked view is
 * kept in applyLinView so unbind can detach its listener.
 */
package com.zj.mpocket.activity.loan;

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

public class LoanRongActivity_ViewBinding implements Unbinder {
  private LoanRongActivity target;

  private View applyLinView;

  @UiThread
  public LoanRongActivity_ViewBinding(LoanRongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRongActivity_ViewBinding(final LoanRongActivity target, View source) {
    this.target = target;

    View view;
    // applyLin is looked up once as a plain View and used both for the field cast and for the
    // click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.applyLin, "field 'applyLin' and method 'onClick'");
    target.applyLin = Utils.castView(view, R.id.applyLin, "field 'applyLin'", RelativeLayout.class);
    applyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.applyImg = Utils.findRequiredViewAsType(source, R.id.applyImg, "field 'applyImg'", ImageView.class);
    target.applyText = Utils.findRequiredViewAsType(source, R.id.applyText, "field 'applyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRongActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyLin = null;
    target.applyImg = null;
    target.applyText = null;

    // Detaching the listener stops clicks reaching the activity after unbind, since the listener
    // holds the final target reference.
    applyLinView.setOnClickListener(null);
    applyLinView = null;
  }
}
