/*
 * Binds one DayIncome per row. The first row also carries a summary header taken from a
 * StatisticsModel: filter labels for time, pay way, object and state, plus totals for real income,
 * order count, clearing amount and fees. Later rows hide that header. Every row shows its settle
 * date, trade count, amount and clearing total, and a tap on the row container reports the bound
 * position through OnRecyclerViewListener. The model is fixed at construction, while refreshData
 * replaces only the day list, without notifying.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.DayIncome;
import com.zj.mpocket.model.StatisticsModel;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

/**
 * 数据统计栏的对账单列表适配器
 */
public class DataIncomeListAdapter extends RecyclerView.Adapter<DataIncomeListAdapter.IncomeListViewHolder> {

    private List<DayIncome> mList;
    /**
     * Supplies only the position-0 header: the active filters and the overall totals.
     */
    private StatisticsModel model;
    private Context mContext;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * There is no null check here, and getItemCount dereferences the list, so a null argument
     * fails on the next count.
     */
    public void refreshData(List<DayIncome> incomeList) {
        this.mList = incomeList;
    }

    public DataIncomeListAdapter(Context context, List<DayIncome> mList, StatisticsModel model) {
        this.mContext = context;
        this.mList = mList;
        this.model = model;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    @Override
    public IncomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.day_item_day_income, null);
        return new IncomeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IncomeListViewHolder viewHolder, int position) {
        viewHolder.position = position;
        DayIncome income = mList.get(position);
        // The header exists only on position 0. The else branch hides it again because a holder
        // that once showed the header can be reused for a later row.
        if (position == 0) {

            viewHolder.timeText.setText(model.getTime());
            // An empty pay-way code means no pay-way filter, shown as the all-methods label. The
            // code must be non-null because isEmpty is called on it directly.
            if(model.getPayWayCode().isEmpty())
                viewHolder.wayText.setText("全部方式");
            else
                viewHolder.wayText.setText(model.getPayWay());

            // An empty name and the literal all value both give the all-objects label. Any other
            // name is shown as is.
            if(StringUtils.isEmpty(model.getName()))
                viewHolder.objectText.setText("全部对象");
            else if(model.getName().equals("全部"))
                viewHolder.objectText.setText("全部对象");
            else
                viewHolder.objectText.setText(model.getName());


            // An empty state gives the all-states label and "P" gives payment success. Every other
            // value, not only a refund code, shows the refund label.
            if(TextUtils.isEmpty(model.getState()))
                viewHolder.stateText.setText("全部状态");
            else if(model.getState().equals("P"))
                viewHolder.stateText.setText("支付成功");
            else
                viewHolder.stateText.setText("退款");

            viewHolder.lin_all.setVisibility(View.VISIBLE);
            // Monetary totals are formatted through StringUtils.getDouble, while the order count
            // is shown as the raw string.
            viewHolder.relIncome.setText(StringUtils.getDouble(model.getAll_real_income()));
            viewHolder.orderTotal.setText(model.getAll_num());
            viewHolder.qsIncome.setText(StringUtils.getDouble(model.getAll_clean_amt()));
            viewHolder.exchange.setText(StringUtils.getDouble(model.getAll_trade_fee()));
        } else {
            viewHolder.lin_all.setVisibility(View.GONE);
            // The refund section is hidden on every row after the first. Position 0 never sets it.
            viewHolder.refundLin.setVisibility(View.GONE);
        }

        String realSettle_amt = income.getReal_settle_amt();
        String real_income = income.getReal_income();
        income.getFavorable_amt();
        // Six zeros are appended to settle_date as a time part so that TimeUtils can parse a full
        // timestamp before formatting it as yyyy-MM-dd.
        viewHolder.time.setText(TimeUtils.getDate("yyyy-MM-dd", income.getSettle_date()+"000000"));
        // When the count is empty the label is not reset, so a recycled holder keeps its previous
        // text.
        if (!StringUtils.isEmpty(income.getAll_num())) {
            viewHolder.allNum.setText("共"+income.getAll_num()+"笔");
        }
        // Both branches write the same view, so when both amounts are non-null the real income,
        // written second, is what shows.
        if(realSettle_amt != null){
            viewHolder.money.setText("￥"+StringUtils.getDouble(realSettle_amt));
        }
        if(real_income != null){
            viewHolder.money.setText("￥"+StringUtils.getDouble(income.getReal_income()));
        }
        // The clearing section is made visible on every row, though its text is set only when a
        // clear amount exists.
        viewHolder.getMoneyRel.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(income.getClear_amt())) {
            viewHolder.clearMoney.setText("清算总额");
            viewHolder.payMoney.setText("￥"+StringUtils.getDouble(income.getClear_amt()));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the header and row views for one item. Only item_rel forwards clicks, with the
     * position stored at bind.
     */
    class IncomeListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout item_rel;
        public TextView time, dibs, money, allNum, clearMoney, payMoney, allText, refundIncome, refundExchange;
        public int position;
        public RelativeLayout moneyRel,lin_all,getMoneyRel;
        public LinearLayout llDibs;
        public TextView timeText,wayText,stateText,objectText,orderTotal;
        public TextView relIncome,qsIncome,exchange;
        public LinearLayout refundLin,income_lin;

        public IncomeListViewHolder(View itemView) {
            super(itemView);
            income_lin=(LinearLayout) itemView.findViewById(R.id.income_lin);
            allText = (TextView) itemView.findViewById(R.id.all);
            refundIncome = (TextView) itemView.findViewById(R.id.refund_income);
            refundExchange = (TextView) itemView.findViewById(R.id.refund_exchange);
            refundLin = (LinearLayout) itemView.findViewById(R.id.refund_lin);
            // getMoneyRel and moneyRel are looked up with the same id, so both fields refer to one
            // view.
            getMoneyRel = (RelativeLayout) itemView.findViewById(R.id.clearMoney);
            item_rel = (RelativeLayout) itemView.findViewById(R.id.item_rel);
            timeText=(TextView) itemView.findViewById(R.id.time_text);
            objectText=(TextView) itemView.findViewById(R.id.object_text);
            wayText=(TextView) itemView.findViewById(R.id.way_text);
            stateText=(TextView) itemView.findViewById(R.id.state_text);
            relIncome=(TextView) itemView.findViewById(R.id.rel_income);
            orderTotal=(TextView) itemView.findViewById(R.id.order_total);
            qsIncome=(TextView) itemView.findViewById(R.id.qs_income);
            exchange=(TextView) itemView.findViewById(R.id.exchange);
            lin_all=(RelativeLayout) itemView.findViewById(R.id.lin_all);
            llDibs = (LinearLayout) itemView.findViewById(R.id.ll_dibs);
            time = (TextView) itemView.findViewById(R.id.date);
            money = (TextView) itemView.findViewById(R.id.money);
            allNum = (TextView) itemView.findViewById(R.id.all_num);
            clearMoney = (TextView) itemView.findViewById(R.id.clear_all_money);
            payMoney = (TextView) itemView.findViewById(R.id.pay_money);
            moneyRel = (RelativeLayout) itemView.findViewById(R.id.clearMoney);
            item_rel.setOnClickListener(this);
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
