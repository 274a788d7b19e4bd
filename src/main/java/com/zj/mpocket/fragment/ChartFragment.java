/*
 * Draws a bar for each day's real income above the total for the period. newInstance packs the
 * days and the total into the arguments, and initView reads them back. initView writes the total
 * with a ￥ sign and adds a BarsView, which scales every bar against the highest day when it draws.
 */
package com.zj.mpocket.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益分析的柱状图：一段时间内每日实收，及这段时间的实收合计
 */
public class ChartFragment extends BaseFragment {

    public static ChartFragment newInstance(List<DayIncome> days, String allRealIncome) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable and the given List
        // may not be one. DayIncome itself has to be serializable for the arguments to be saved.
        args.putSerializable("days", new ArrayList<>(days));
        args.putString("all_real_income", allRealIncome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    /**
     * The days come back from the Bundle as a plain Serializable, so the cast to List<DayIncome>
     * is unchecked; hence the suppression.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.chart_total)).setText("￥" + StringUtils.getDouble(getArguments().getString("all_real_income")));
        ((ViewGroup) view.findViewById(R.id.chart_bars)).addView(
                new BarsView(getActivity(), (List<DayIncome>) getArguments().getSerializable("days")));
    }

    /** One bar a day, in list order, its height the day's income against the highest day. */
    static class BarsView extends View {
        private final List<DayIncome> days;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BarsView(Context context, List<DayIncome> days) {
            super(context);
            this.days = days;
            paint.setColor(getResources().getColor(R.color.col_ce000d));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // max starts at 0, so days at zero or below never raise it.
            double max = 0;
            for (DayIncome day : days) {
                max = Math.max(max, StringUtils.getDouble2(day.getReal_income()));
            }
            // Draws nothing when there are no days or no day is above 0. This also keeps max from
            // being a zero divisor below.
            if (days.isEmpty() || max <= 0) {
                return;
            }
            // Each day gets an equal share of the width; a width of 700 with 7 days gives slots of
            // 100 px.
            float slot = (float) getWidth() / days.size();
            for (int i = 0; i < days.size(); i++) {
                // The top is height × (1 − income / max), so the highest day fills the full
                // height. Example: height 400, income 50, max 200 gives top 300, a bar 100 px
                // tall.
                float top = (float) (getHeight() * (1 - StringUtils.getDouble2(days.get(i).getReal_income()) / max));
                // Each bar covers the middle half of its slot. With slot 100, day index 2 spans x
                // 225 to 275.
                canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, getHeight(), paint);
            }
        }
    }
}
