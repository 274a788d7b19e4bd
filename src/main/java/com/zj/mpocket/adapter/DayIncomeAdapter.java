/*
 * Binds one DayIncome per row. The first row also shows a header built from four strings passed to
 * the constructor: total, comparison with last month, change amount and trade count. Later rows
 * hide the header. Each row shows an optional discount, the settle date and an amount, and a tap
 * on the row container reports its bound position through OnRecyclerViewListener. refreshData
 * replaces only the day list, so the header strings stay as constructed.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

/**
 * 首页的日对账adapter
 */
public class DayIncomeAdapter extends RecyclerView.Adapter {

    private List<DayIncome> mList;
    private Context mContext;
    /**
     * Header texts set once in the constructor. They must be non-null, since bind calls contains
     * and equals on them.
     */
    private String sumTxt, lastMonthTxt, changeNumTxt,tradeNumTxt;

    public DayIncomeAdapter(Context context, List<DayIncome> mList, String sum, String compareToLastMonth, String change_num, String tradeNum) {
        this.mContext = context;
        this.mList = mList;
        this.sumTxt = sum;
        this.lastMonthTxt = compareToLastMonth;
        this.changeNumTxt = change_num;
        this.tradeNumTxt =tradeNum;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<DayIncome> incomeList) {
        this.mList = incomeList;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so full-width, wrap-height params are applied before the
        // holder is made.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zero_dayincome, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new DayIncomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayIncomeViewHolder viewHolder = (DayIncomeViewHolder) holder;
        viewHolder.position = position;
        DayIncome income = mList.get(position);
        if (position == 0) {
            viewHolder.rlHead.setVisibility(View.VISIBLE);
            // The change text is colored by the arrow it contains: up uses add_col, down uses
            // reduce_col, and neither uses main_black. For example, "12%↑" takes add_col.
            if(changeNumTxt.contains("↑")) viewHolder.change_num.setTextColor(mContext.getResources().getColor(R.color.add_col));
            if(changeNumTxt.contains("↓")) viewHolder.change_num.setTextColor(mContext.getResources().getColor(R.color.reduce_col));
            if(!changeNumTxt.contains("↑") && !changeNumTxt.contains("↓")) viewHolder.change_num.setTextColor(mContext.getResources().getColor(R.color.main_black));

            // An empty change text hides the comparison view, not the change view itself, which is
            // still set to the empty text below.
            if (StringUtils.isEmpty(changeNumTxt))
                viewHolder.compareToLastMonth.setVisibility(View.GONE);
            else
                viewHolder.compareToLastMonth.setVisibility(View.VISIBLE);
            viewHolder.change_num.setText(changeNumTxt);
            // An empty comparison text leaves the view's earlier content, so a recycled header
            // keeps its old value.
            if (!lastMonthTxt.equals(""))
                viewHolder.compareToLastMonth.setText(lastMonthTxt);
            viewHolder.tradeNum.setText(tradeNumTxt);
            viewHolder.sum.setText(sumTxt);
        } else {
            // Holders are recycled, so rows after the first must hide the header again.
            viewHolder.rlHead.setVisibility(View.GONE);
        }


        String realSettle_amt = income.getReal_settle_amt();
        String real_income = income.getReal_income();
        String discount_amt = income.getFavorable_amt();
        // A missing favorable_amt hides the discount row; otherwise it is parsed as a double, so
        // non-numeric text throws. Zero or negative hides the discount row, for example "0.00". "3.5" shows the row.
        if (StringUtils.isEmpty(discount_amt) || Double.parseDouble(discount_amt) <= 0) {
            viewHolder.llDibs.setVisibility(View.GONE);
        } else {
            viewHolder.llDibs.setVisibility(View.VISIBLE);
            viewHolder.dibs.setText("￥" + StringUtils.getDouble(discount_amt));
        }
        // Six zeros are appended to the settle date as a time part before TimeUtils formats it as
        // yyyy-MM-dd.
        viewHolder.time.setText(TimeUtils.getDate("yyyy-MM-dd", income.getSettle_date() + "000000"));
        // Both branches write the same view, so the real income wins whenever it is non-null, and
        // the settle amount shows only when real income is null.
        if (realSettle_amt != null) {
            viewHolder.money.setText("￥" + StringUtils.getDouble(realSettle_amt));
        }
        if (real_income != null) {
            viewHolder.money.setText("￥" + StringUtils.getDouble(income.getReal_income()));
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read without a guard.
        return mList.size();
    }

    /**
     * Holds the header and row views. Only rlItem forwards clicks, with the position stored at
     * bind.
     */
    class DayIncomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout rlItem;
        public TextView time, dibs, money, change_num, sum, compareToLastMonth, tradeNum;
        public LinearLayout llDibs, rlHead;
        public int position;

        public DayIncomeViewHolder(View itemView) {
            super(itemView);
            llDibs = (LinearLayout) itemView.findViewById(R.id.ll_dibs);
            time = (TextView) itemView.findViewById(R.id.date);
            dibs = (TextView) itemView.findViewById(R.id.dibs_money);
            money = (TextView) itemView.findViewById(R.id.money);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            rlHead = (LinearLayout) itemView.findViewById(R.id.rl_head);
            sum = (TextView) itemView.findViewById(R.id.sum);
            compareToLastMonth = (TextView) itemView.findViewById(R.id.compare_to_last_month);
            tradeNum = (TextView) itemView.findViewById(R.id.trade_num);
            change_num = (TextView) itemView.findViewById(R.id.change_num);
            // Clicks on the header area outside rlItem are not reported.
            rlItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
