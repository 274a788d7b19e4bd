/*
 * Binds the search fragment's two money inputs and its check button, then releases them on unbind.
 * The check button is looked up once and serves as both the tvCheck field and the click target.
 */
package com.zj.mpocket.fragment.memberhb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.EditTextMoneyView;

public class HBSearchFragment_ViewBinding implements Unbinder
{
  private HBSearchFragment target;

  private View viewTvCheck;

  @UiThread
  public HBSearchFragment_ViewBinding(final HBSearchFragment target, View source)
  {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditTextMoneyView.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditTextMoneyView.class);
    View view;
    // A single lookup supplies the view for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onClick'");
    // castView throws if the view found under tvCheck is not a TextView.
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        // The clicked view is dropped because the fragment's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HBSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.tvCheck = null;

    // Detaching the listener drops the view's reference to the fragment. The stored view is then
    // nulled.
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
  }
}
