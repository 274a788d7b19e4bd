/*
 * Copies the views of a MerchantOrderListActivity layout into the activity's fields and clears
 * them again in unbind. One constructor searches under the window's decor view and the other under
 * any given root. unbind must follow construction and may run only once, because it nulls the
 * stored activity and throws when called again.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.LoadMoreRecyclerView;

public class MerchantOrderListActivity_ViewBinding implements Unbinder {
    private MerchantOrderListActivity target;

    @UiThread
    public MerchantOrderListActivity_ViewBinding(MerchantOrderListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantOrderListActivity_ViewBinding(MerchantOrderListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // tree or the view is not of the stated class, so a layout change shows up here rather
        // than as a later null field.
        target.dayIncomeDetailList = Utils.findRequiredViewAsType(source, R.id.day_income_detail_list, "field 'dayIncomeDetailList'", LoadMoreRecyclerView.class);
        target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
        target.tradeWay = Utils.findRequiredViewAsType(source, R.id.trade_way, "field 'tradeWay'", ImageView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'headLayout'", LinearLayout.class);
        target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
        target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
        target.tradeDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tradeDate'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayIncomeDetailList = null;
        target.sum = null;
        target.tradeWay = null;
        target.headLayout = null;
        target.ll_01 = null;
        target.ll_02 = null;
        target.tradeDate = null;
        target.num = null;
        target.noDataView = null;
    }
}
