/*
 * Connects a BlueDriveActivity to its layout. The constructor looks up four required views by id
 * and stores them in the activity's fields. It also sends clicks on the two check texts to the
 * activity's onClick. unbind reverses this and may run only once.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class BlueDriveActivity_ViewBinding implements Unbinder {
  private BlueDriveActivity target;

  /**
   * Kept here so unbind can remove the click listener after the activity's own checkLittle field
   * has been set to null.
   */
  private View checkLittleView;

  private View checkBigView;

  @UiThread
  public BlueDriveActivity_ViewBinding(BlueDriveActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set; a
    // required id that is missing makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueDriveActivity_ViewBinding(final BlueDriveActivity target, View source) {
    this.target = target;

    View view;
    target.printImg = Utils.findRequiredViewAsType(source, R.id.printImg, "field 'printImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkLittle, "field 'checkLittle' and method 'onClick'");
    target.checkLittle = Utils.castView(view, R.id.checkLittle, "field 'checkLittle'", TextView.class);
    checkLittleView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. The
    // clicked view is passed to onClick, the same handler checkBig uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBig, "field 'checkBig' and method 'onClick'");
    target.checkBig = Utils.castView(view, R.id.checkBig, "field 'checkBig'", TextView.class);
    checkBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blueLin = Utils.findRequiredViewAsType(source, R.id.blueLin, "field 'blueLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueDriveActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of running the nulling
    // steps a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.printImg = null;
    target.checkLittle = null;
    target.checkBig = null;
    target.blueLin = null;

    checkLittleView.setOnClickListener(null);
    checkLittleView = null;
    checkBigView.setOnClickListener(null);
    checkBigView = null;
  }
}
