/*
 * Binds a list of OrderModel records to RecyclerView rows for a merchant or staff order detail
 * list. Only the first row also shows a header with the total amount, an optional pay-method icon,
 * the order count and a date. Each row shows the order time, amount, pay code, an account or
 * cashier label, a channel icon and text, a discount marker, and a refund or status label. Which
 * label shows depends first on the display type and then on the order status. refreshData swaps
 * the list and header values in place, so the caller must still notify the adapter before rows
 * rebind.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.OrderModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商家账务/员工账务
 * 
 *         订单明细列表
 * 
 */
public class MerchantOrderListAdapter extends
		RecyclerView.Adapter<MerchantOrderListAdapter.OrderListViewHodler> {

	private Context mContext;
	/**
	 * Backing list read by onBindViewHolder and getItemCount; it must not be null, because
	 * getItemCount calls size() on it.
	 */
	private List<OrderModel> mList;
	private String sumTxt;
	private String dateTxt;
	private String numTxt;
	/**
	 * Compared against exact strings that include a trailing comma, such as "1,"; any other value
	 * hides the header icon.
	 */
	private String payWay;
	// 声明自定义的接口
	private OnRecyclerViewListener onRecyclerViewListener;

	// 定义方法并给控件注册监听器
	public void setOnRecyclerViewListener(
			OnRecyclerViewListener onRecyclerViewListener) {
		this.onRecyclerViewListener = onRecyclerViewListener;
	}

	// 刷新数据源
	public void refreshData(List<OrderModel> mList, String sumTxt,
			String numTxt, String payWay) {
		// Only these four fields change here; dateTxt keeps the value given to the constructor,
		// and no notify call is made.
		this.mList = mList;
		this.sumTxt = sumTxt;
		this.numTxt = numTxt;
		this.payWay = payWay;
	}

	public MerchantOrderListAdapter(Context context, List<OrderModel> list,
			String sumTxt, String dateTxt, String numTxt, String payWay) {
		mContext = context;
		mList = list;
		this.sumTxt = sumTxt;
		this.dateTxt = dateTxt;
		this.numTxt = numTxt;
		this.payWay = payWay;
	}

	@Override
	public OrderListViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		// Inflating with a null root drops the root layout params from the XML, so the next line
		// sets full width and wrapped height.
		View mView = mLayoutInflater.inflate(R.layout.item_merchant_zero_orderlist, null);
		mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return new OrderListViewHodler(mView);
	}

	@Override
	public void onBindViewHolder(final OrderListViewHodler hodler,
			final int position) {
		// Stored so that onClick can report which row was tapped; it keeps the position from the
		// last bind.
		hodler.position = position;
		final OrderModel event = mList.get(position);
		// Holders are recycled, so every row sets the header visibility, and only row 0 shows it.
		if (position == 0) {
			hodler.headLayout.setVisibility(View.VISIBLE);
			hodler.sum.setText("￥"
					+ StringUtils.getDouble(sumTxt));
			if (payWay != null) {
				LogUtil.log("payway~~" + payWay);
				if (payWay.equals("1,")) {
					hodler.tradeWay.setVisibility(View.VISIBLE);
					hodler.tradeWay.setImageResource(R.drawable.script_ali);
				} else if (payWay.equals("0,")) {
					hodler.tradeWay.setVisibility(View.VISIBLE);
					hodler.tradeWay.setImageResource(R.drawable.script_wx);
				} else if (payWay.equals("2,")) {
					hodler.tradeWay.setVisibility(View.VISIBLE);
					hodler.tradeWay.setImageResource(R.drawable.script_unionpay);
				} else if (payWay.equals("3,")) {
					LogUtil.log("payway~~3");
					hodler.tradeWay.setVisibility(View.VISIBLE);
					hodler.tradeWay.setImageResource(R.drawable.script_cash);
				} else {
					hodler.tradeWay.setVisibility(View.GONE);
				}
			} else {
				hodler.tradeWay.setVisibility(View.GONE);
			}
			// For example, numTxt "12" gives 共12笔.
			hodler.num.setText("共" + numTxt + "笔");
			hodler.date.setText(dateTxt);
		} else {
			hodler.headLayout.setVisibility(View.GONE);
		}
		
		String real_income = event.getReal_income();
		String order_date = event.getOrder_date();
		hodler.time.setText(TimeUtils.getDate(
		"HH:mm:ss", order_date));
		// Always prints two decimals, so a real_income of "12.5" shows as ￥12.50; a null or
		// non-numeric value makes parseDouble throw.
		DecimalFormat format = new DecimalFormat("0.00");
		hodler.money.setText("￥"
		+ format.format(Double.parseDouble(real_income)));
		String pay_code = event.getPay_code();
		hodler.payCode.setText("支付码：" + pay_code);
		String username = event.getUsername();
		final String acctype = event.getAcctype();
		// acctype must not be null, because equals is called on it; any value other than 收款账号 gets
		// the cashier label.
		if (acctype.equals("收款账号")) {
			hodler.payee.setText("收款账号:" + username);
		} else {
			hodler.payee.setText("收银员:" + username);
		}
		String paychannel = event.getPaychannel();
		// An unknown channel value matches no case and leaves the icon and text from whatever
		// order this recycled holder showed before.
		if (paychannel != null) {
			switch (paychannel) {
				case "0":
					hodler.ivPay.setImageResource(R.drawable.weixin_pay);
					hodler.tvPay.setText("微信收款");
					break;
				case "1":
					hodler.ivPay.setImageResource(R.drawable.zhifubao_pay);
					hodler.tvPay.setText("支付宝收款");
					break;
				case "2":
					hodler.ivPay.setImageResource(R.drawable.yinlian_pay);
					hodler.tvPay.setText("银联云闪付收款");
					break;
				case "3":
					hodler.ivPay.setImageResource(R.drawable.ready_money_pay);
					hodler.tvPay.setText("现金收款");
					break;
			}
		}

		// All three amounts must be numeric strings; any one above zero shows the red-packet
		// marker, and INVISIBLE keeps its space when hidden.
		double favorableAmt = Double.parseDouble(event.getFavorable_amt());
		double merchant_favorable_amt = Double.parseDouble(event.getMerchant_favorable_amt());
		double coupon_amount = Double.parseDouble(event.getCoupon_amount());
		if (favorableAmt > 0 || merchant_favorable_amt > 0 || coupon_amount > 0){
			hodler.redPacket.setVisibility(View.VISIBLE);
		}else{
			hodler.redPacket.setVisibility(View.INVISIBLE);
		}

		final String order_status = event.getOrder_status();
		// Must not be null. DL and DR take precedence over the order status, which is only checked
		// for other display types.
		String displayType = event.getDisplayType();//显示类型，退款
		// DL rows are refunds: the channel text is replaced with refund wording and the payee
		// label becomes 退款账号.
		if (displayType.equals("DL")) {
			hodler.refund.setText("退款");
			hodler.refund.setVisibility(View.VISIBLE);
			hodler.redPacket.setVisibility(View.GONE);
			hodler.payCode.setVisibility(View.VISIBLE);
			hodler.payee.setText("退款账号:" + username);
			if (paychannel != null){
				if (paychannel.equals("0")) {
					hodler.ivPay.setImageResource(R.drawable.weixin_pay);
					hodler.tvPay.setText("微信退款");
				}
				if (paychannel.equals("1")) {
					hodler.ivPay.setImageResource(R.drawable.zhifubao_pay);
					hodler.tvPay.setText("支付宝退款");
				}
				if (paychannel.equals("3")) {
					hodler.ivPay.setImageResource(R.drawable.ready_money_pay);
					hodler.tvPay.setText("现金退款");
				}
				if (paychannel.equals("2")) {
					hodler.ivPay.setImageResource(R.drawable.yinlian_pay);
					hodler.tvPay.setText("银联云闪付退款");
				}
			}
		} else if (displayType.equals("DR")) {
			// DR rows show the refund description carried by the model instead of a fixed label.
			hodler.refund.setText(event.getRefundDesc());
			hodler.refund.setVisibility(View.VISIBLE);
			hodler.redPacket.setVisibility(View.GONE);
			hodler.payCode.setVisibility(View.VISIBLE);
			if (acctype.equals("收款账号")) {
				hodler.payee.setText("收款账号:" + username);
			} else {
				hodler.payee.setText("收银员:" + username);
			}
		} else {
			// With a null status this block only hides the refund label, so the other values set above stand.
			if (order_status != null) {//否则，对应账务表订单状态
				if (order_status.equals("5")) {//已退款
					hodler.refund.setText("已退款");
					hodler.refund.setVisibility(View.VISIBLE);
					hodler.redPacket.setVisibility(View.GONE);
					hodler.payCode.setVisibility(View.VISIBLE);
					if (acctype.equals("收款账号")) {
						hodler.payee.setText("收款账号:" + username);
					} else {
						hodler.payee.setText("收银员:" + username);
					}
				} else if (order_status.equals("6")) {
					hodler.refund.setText("退款中");
					hodler.refund.setVisibility(View.VISIBLE);
					hodler.redPacket.setVisibility(View.GONE);
					hodler.payCode.setVisibility(View.VISIBLE);
					if (acctype.equals("收款账号")) {
						hodler.payee.setText("收款账号:" + username);
					} else {
						hodler.payee.setText("收银员:" + username);
					}
				} else if (order_status.equals("4")) {//退款异常
					hodler.refund.setText("退款异常");
					hodler.refund.setVisibility(View.VISIBLE);
					hodler.redPacket.setVisibility(View.GONE);
					hodler.payCode.setVisibility(View.VISIBLE);
					if (acctype.equals("收款账号")) {
						hodler.payee.setText("收款账号:" + username);
					} else {
						hodler.payee.setText("收银员:" + username);
					}
				} else if (order_status.equals("8")) {//跨天退款
					hodler.refund.setText("跨天退款");
					hodler.refund.setVisibility(View.VISIBLE);
					hodler.redPacket.setVisibility(View.GONE);
					hodler.payee.setText("退款账号:" + username);
					hodler.payCode.setVisibility(View.GONE);
				} else {//其他订单状态，正常订单等
					hodler.refund.setVisibility(View.GONE);
					hodler.payCode.setVisibility(View.VISIBLE);
					if (acctype.equals("收款账号")) {
						hodler.payee.setText("收款账号:" + username);
					} else {
						hodler.payee.setText("收银员:" + username);
					}
				}
			} else {
				hodler.refund.setVisibility(View.GONE);
			}
		}

		// Runs last, so it overrides every pay-code visibility set above. Cash ("3") never shows a
		// pay code, and every other channel shows one, except for status "8". The constant-first equals also
		// covers a null channel.
		if ("3".equals(paychannel)) {
			hodler.payCode.setVisibility(View.GONE);
		}else{
			if (!"8".equals(order_status))
				hodler.payCode.setVisibility(View.VISIBLE);
			hodler.payCode.setText("支付码：" + pay_code);
		}

	}

	@Override
	public int getItemCount() {
		// The row count is the list size, with no extra header row, because the header lives
		// inside row 0.
		return mList.size();
	}

	/**
	 * Caches the row's views so that binding doesn't repeat findViewById.
	 */
	class OrderListViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener{
		public int position;
		public TextView tvPay,payee, payCode, redPacket, money, time, sum, num,refund, date;
		public ImageView tradeWay,ivPay;
		public RelativeLayout headLayout,itemLayout;

		public OrderListViewHodler(View itemView) {
			super(itemView);
			tvPay = (TextView) itemView.findViewById(R.id.tv_pay_way);
			ivPay = (ImageView) itemView.findViewById(R.id.iv_pay_way);
			payee = (TextView) itemView.findViewById(R.id.payee);
			payCode = (TextView) itemView.findViewById(R.id.pay_code);
			redPacket = (TextView) itemView.findViewById(R.id.red_packet);
			money = (TextView) itemView.findViewById(R.id.money);
			time = (TextView) itemView.findViewById(R.id.time);
			headLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
			sum = (TextView) itemView.findViewById(R.id.sum);
			num = (TextView) itemView.findViewById(R.id.num);
			tradeWay = (ImageView) itemView.findViewById(R.id.trade_way);
			date = (TextView) itemView.findViewById(R.id.date);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
			refund = (TextView) itemView.findViewById(R.id.refund);
			// Only the rl_item layout is clickable, so taps outside it never reach onClick.
			itemLayout.setOnClickListener(this); //注册监听器
		}

		@Override
		public void onClick(View view) {
			//回调方法，将事件放在外部处理
			if(onRecyclerViewListener != null){
				// Reports the position saved at bind time, not a position looked up at click time.
				onRecyclerViewListener.onItemClick(position);
			}
		}
	}

	// 定义自定义的接口
	public interface OnRecyclerViewListener{
		/**
		 * Receives the tapped row's position from the holder.
		 */
		void onItemClick (int position);
	}
}
