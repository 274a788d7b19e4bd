/*
 * Shows one row for each MonthIncome entry with the month, trade count, total income and the
 * change against the entry that follows it in the list. Rows have a fixed height of 70 dp,
 * converted to pixels by CommonUtil.dip2px. Taps on a row go to OnRecyclerViewListener with the
 * position saved at bind time. refreshData replaces the list without notifying, so the caller must
 * do that.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MonthIncome;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

/**
 * 收款流水列表
 *
 */
public class MonthTradeNumAdapter extends
		RecyclerView.Adapter<MonthTradeNumAdapter.MonthTradeViewHolder> {

	private Context context;
	/**
	 * Must not be null, because getItemCount calls size() on it, and each amount string in it must
	 * parse as a double.
	 */
	private List<MonthIncome> data;
	// 声明自定义的接口
	private OnRecyclerViewListener onRecyclerViewListener;

	public MonthTradeNumAdapter(Context context, List<MonthIncome> data) {
		this.context = context;
		this.data = data;
	}

	// 定义方法并给控件注册监听器
	public void setOnRecyclerViewListener(
			OnRecyclerViewListener onRecyclerViewListener) {
		this.onRecyclerViewListener = onRecyclerViewListener;
	}

	// 刷新数据源
	public void refreshData(List<MonthIncome> mList) {
		this.data = mList;
	}

	@Override
	public MonthTradeViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(R.layout.item_month_trade_num,
				null);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				CommonUtil.dip2px(context, 70)));
		return new MonthTradeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MonthTradeViewHolder holder, int position) {
		holder.position = position;
		MonthIncome monthIncome = data.get(position);
		// Appends the fixed suffix to settle_date before handing it to TimeUtils.getDate, and
		// prints only the year and month.
		holder.time.setText(TimeUtils.getDate("yyyy年MM月",
				monthIncome.getSettle_date() + "01000000"));
		holder.tradeNum.setText(monthIncome.getAll_num() + "笔");
		holder.totalIncome
				.setText("￥"
						+ StringUtils.getDouble(monthIncome
								.getReal_income()));
		// The change is this row minus the next row, e.g. 1200.5 and 1000 give diff = 200.5, shown
		// with ↑. The last row has nothing to compare with and shows 暂无.
		if (position != getItemCount() - 1) {// 不是最后一个月
			// Despite its name, this holds the row after the current one.
			MonthIncome last = data.get(position + 1);
			double diff = Double.parseDouble(monthIncome.getReal_income())
					- Double.parseDouble(last.getReal_income());
			// Only this branch makes the label visible; the last-row branch leaves visibility as
			// the layout or an earlier bind left it.
			holder.changeNum.setVisibility(View.VISIBLE);
			if (diff > 0) { // 大于
				holder.changeNum
						.setText("+"
								+ "￥"
								+ StringUtils
										.getDoubleFromDouble(diff)
								+ "↑");
				holder.changeNum.setTextColor(context.getResources().getColor(
						R.color.add_col));
			} else if (diff < 0) {// 小于
				// The difference is negated so the amount prints without a second sign, for
				// example diff -50 shows the minus sign, ￥, the amount from
				// getDoubleFromDouble(50) and ↓.
				holder.changeNum
						.setText("-"
								+ "￥"
								+ StringUtils.getDoubleFromDouble(-diff)
								+ "↓");
				holder.changeNum.setTextColor(context.getResources().getColor(
						R.color.reduce_col));
			} else {
				// Reached only when both parsed incomes are exactly equal as doubles.
				holder.changeNum.setText("持平");
				holder.changeNum.setTextColor(context.getResources().getColor(
				R.color.main_black));

			}
		} else {
			holder.changeNum.setText("暂无");
			holder.changeNum.setTextColor(context.getResources().getColor(
					R.color.color_999999));
		}
		
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	class MonthTradeViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public int position;
		public TextView tradeNum, time, totalIncome, changeNum;

		public MonthTradeViewHolder(View itemView) {
			super(itemView);
			totalIncome = (TextView) itemView.findViewById(R.id.month_income);
			tradeNum = (TextView) itemView.findViewById(R.id.trade_num);
			time = (TextView) itemView.findViewById(R.id.time);
			changeNum = (TextView) itemView
					.findViewById(R.id.month_income_change);
			// The whole row is clickable, not just one child view.
			itemView.setOnClickListener(this); // 注册监听器
		}

		@Override
		public void onClick(View view) {
			// 回调方法，将事件放在外部处理
			if (onRecyclerViewListener != null) {
				onRecyclerViewListener.onItemClick(position);
			}
		}
	}

	// 定义自定义的接口
	public interface OnRecyclerViewListener {
		void onItemClick(int position);
	}
}
