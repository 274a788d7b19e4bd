/*
 * Connects AccountManagerActivity's annotated fields to views in its layout and routes taps on
 * imgPhone to its OnClick method through a debouncing listener. unbind clears those fields and the
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View imgPhoneView;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type.
    target.salePhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'salePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPhone, "field 'imgPhone' and method 'OnClick'");
    target.imgPhone = Utils.castView(view, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    imgPhoneView = view;
    // The debouncing listener ignores a repeat tap that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.saleRec = Utils.findRequiredViewAsType(source, R.id.saleRec, "field 'saleRec'", RecyclerView.class);
    target.sale_info = Utils.findRequiredViewAsType(source, R.id.sale_info, "field 'sale_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.salePhone = null;
    target.imgPhone = null;
    target.saleRec = null;
    target.sale_info = null;

    // Detaching the listener releases its reference to the activity.
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
  }
}
