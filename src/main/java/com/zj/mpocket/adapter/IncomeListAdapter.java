/*
 * Lists DayIncome records, one row per settle day, showing the date, an amount, a transaction
 * count and, if present, a cleared total. Holders store their bound position, so a tap on a row
 * reports that index to the optional listener. The list is read without a null check, so it must
 * be non-null both at construction and in refreshData, and refreshData does not notify the view.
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

public class IncomeListAdapter extends RecyclerView.Adapter<IncomeListAdapter.IncomeListViewHolder> {
    private Context mContext;
    private List<DayIncome> mList;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<DayIncome> mList) {
        this.mList = mList;
    }

    public IncomeListAdapter(Context mContext, List<DayIncome> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public IncomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_day_income, null);
        return new IncomeListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(IncomeListViewHolder holder, int position) {
        holder.position = position;
        DayIncome income = mList.get(position);
        String realSettleAmt = income.getReal_settle_amt();
        String real_income = income.getReal_income();
        income.getFavorable_amt();
        holder.time.setText(TimeUtils.getDate("yyyy-MM-dd", income.getSettle_date() + "000000"));
        // When both amounts are present, the real income is written second and replaces the real
        // settle amount. When neither is present, money keeps text from a recycled row.
        if (realSettleAmt != null) {
            holder.money.setText("￥" + StringUtils.getDouble(realSettleAmt));
        }
        if (real_income != null) {
            holder.money.setText("￥" + StringUtils.getDouble(income.getReal_income()));
        }
        // An empty count leaves any earlier text in place; for example, a count of "7" shows 共7笔.
        if (!StringUtils.isEmpty(income.getAll_num())) {
            holder.allNum.setText("共" + income.getAll_num() + "笔");
        }
        // Unlike the count, the cleared-total label and value are blanked when missing, so a
        // recycled row does not show another day's total.
        if (!StringUtils.isEmpty(income.getClear_amt())) {
            holder.clearMoney.setText("清算总额");
            holder.payMoney.setText("￥"+StringUtils.getDouble(income.getClear_amt()));
        }else {
            holder.clearMoney.setText("");
            holder.payMoney.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class IncomeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout llDibs;
        public TextView dibs, time, money, allNum, clearMoney,payMoney;
        public RelativeLayout moneyRel;
        public int position;

        public IncomeListViewHolder(View view) {
            super(view);
            llDibs = (LinearLayout) view.findViewById(R.id.ll_dibs);
            time = (TextView) view.findViewById(R.id.date);
            money = (TextView) view.findViewById(R.id.money);
            allNum = (TextView) view.findViewById(R.id.all_num);
            clearMoney = (TextView) view.findViewById(R.id.clear_all_money);
            payMoney = (TextView) view.findViewById(R.id.pay_money);
            moneyRel = (RelativeLayout) view.findViewById(R.id.clearMoney);

            // The whole row is the click target, and it is wired once per holder, not on each
            // bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored; the index reported is the one stored at
            // bind time.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * 利用监听进行点击的返回
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
