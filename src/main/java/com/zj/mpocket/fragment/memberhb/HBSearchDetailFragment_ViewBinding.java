/*
 * Binds the search detail fragment's twelve text views and its two clickable views, then undoes
 * all of it on unbind. Both click targets are routed through debouncing listeners to the
 * fragment's single onClick, which tells them apart by view id. The two clickable views are kept
 * in fields so that unbind can detach their listeners as well as null the target's view fields.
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

public class HBSearchDetailFragment_ViewBinding implements Unbinder
{
  private HBSearchDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener that the constructor installs.
   */
  private View viewIvDelete;

  private View viewTvSet;

  @UiThread
  public HBSearchDetailFragment_ViewBinding(final HBSearchDetailFragment target,
      View source)
  {
    this.target = target;

    // Reused for each click-target lookup in turn.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActivityEffect = Utils.findRequiredViewAsType(source, R.id.tv_activity_effect, "field 'tvActivityEffect'", TextView.class);
    target.tvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tvGetCount'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvUseRate = Utils.findRequiredViewAsType(source, R.id.tv_use_rate, "field 'tvUseRate'", TextView.class);
    target.tvEffectComsume = Utils.findRequiredViewAsType(source, R.id.tv_effect_comsume, "field 'tvEffectComsume'", TextView.class);
    target.tvHbSet = Utils.findRequiredViewAsType(source, R.id.tv_hb_set, "field 'tvHbSet'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvSingleAmt = Utils.findRequiredViewAsType(source, R.id.tv_single_amt, "field 'tvSingleAmt'", TextView.class);
    target.tvGetCondition = Utils.findRequiredViewAsType(source, R.id.tv_get_condition, "field 'tvGetCondition'", TextView.class);
    target.tvUseCondition = Utils.findRequiredViewAsType(source, R.id.tv_use_condition, "field 'tvUseCondition'", TextView.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // This stops a fast double tap from running back or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    viewTvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HBSearchDetailFragment target = this.target;
    // A second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvActivityEffect = null;
    target.tvGetCount = null;
    target.tvUseCount = null;
    target.tvUseRate = null;
    target.tvEffectComsume = null;
    target.tvHbSet = null;
    target.tvActivityTime = null;
    target.tvSingleAmt = null;
    target.tvGetCondition = null;
    target.tvUseCondition = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the old
    // views no longer hold it.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvSet.setOnClickListener(null);
    viewTvSet = null;
  }
}
