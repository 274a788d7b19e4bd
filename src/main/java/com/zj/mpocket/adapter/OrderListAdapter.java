/*
 * Turns a list of order records into RecyclerView rows built from item_zero_orderlist. The first
 * row also carries a summary header, filled from the strings passed to the constructor or
 * refreshData, and the role stored in preferences decides whether its fee and settlement block
 * shows. onBindViewHolder fills each row from one OrderModel in a fixed order: channel icon and
 * label, then refund or status tags chosen by displayType and order_status, then the discount
 * marker. Each holder stores its bound position, so a click on its rl_item view reaches the
 * listener with that index.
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
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps the row data and header strings as fields; getItemCount and onBindViewHolder read mList
 * directly, so it must not be null.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHodler> {
    private Context mContext;
    private List<OrderModel> mList;
    /**
     * Summary values for the header on row 0: sumTxt is formatted as an amount, numTxt is wrapped
     * as a count and dateTxt is shown as given.
     */
    private String sumTxt;
    private String dateTxt;
    private String numTxt;
    private String payWay;
    /**
     * free and clearAmt fill the two amount views in the header, but only when the stored role is
     * 1.
     */
    private String free;
    private String clearAmt;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Swaps in a new list and new header values, but dateTxt keeps the value given to the
     * constructor; rows change only once the RecyclerView rebinds them.
     */
    public void refreshData(List<OrderModel> list, String sumTxt, String numText, String payWay, String free, String clearAmt) {
        this.mList = list;
        this.sumTxt = sumTxt;
        this.numTxt = numText;
        this.payWay = payWay;
        this.free = free;
        this.clearAmt = clearAmt;
    }

    public OrderListAdapter(Context mContext, List<OrderModel> list, String sumTxt, String dateTxt, String numText, String payWay, String free, String clearAmt) {
        this.mContext = mContext;
        this.mList = list;
        this.sumTxt = sumTxt;
        this.dateTxt = dateTxt;
        this.numTxt = numText;
        this.payWay = payWay;
        this.free = free;
        this.clearAmt = clearAmt;
    }

    @Override
    public OrderListViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // next line sets full width and wrap-content height instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zero_orderlist, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderListViewHodler(view);
    }


    @Override
    public void onBindViewHolder(OrderListViewHodler hodler, final int position) {
        // Saved so the holder's click handler reports the row this holder was last bound to.
        hodler.position = position;
        OrderModel model = mList.get(position);
        // Row 0 doubles as the summary header. Holders are reused, so every other row must hide
        // ll_02 again, or a recycled header holder would show the totals on a later row.
        if (position == 0) {
            hodler.ll_02.setVisibility(View.VISIBLE);
            hodler.sum.setText("￥" + StringUtils.getDouble(sumTxt));
            // The role comes from the user_info_gh preferences with 0 as the default, so with no
            // stored role the fee block is hidden.
            int role = PreferenceUtil.getPrefInt(mContext, "user_info_gh", Context.MODE_PRIVATE, "role", 0);
            if (role != 1) {//判定角色对结算和手续费进行隐藏或显示
                hodler.freeLin.setVisibility(View.GONE);
            } else {
                hodler.pay.setText(StringUtils.getDouble(free));
                hodler.free.setText(StringUtils.getDouble(clearAmt));
            }
            hodler.num.setText("共" + numTxt + "笔");
            hodler.date.setText(dateTxt);
        } else {
            hodler.ll_02.setVisibility(View.GONE);
        }
        // The fee sign is flipped for display: a value of zero or more shows as a deduction with a
        // minus, and a negative value shows with a plus and its absolute value, e.g. a fee read as
        // -0.6 becomes +￥0.6.
        if (StringUtils.isEmpty(model.getTrade_fee())) {
            hodler.freeText.setVisibility(View.GONE);
        } else {
            if (StringUtils.getDouble2(model.getTrade_fee()) >= 0) {
                hodler.freeText.setText("手续费： -￥" + StringUtils.getDouble(model.getTrade_fee()));
            } else {
                hodler.freeText.setText("手续费： +￥" + Math.abs(StringUtils.getDouble2(model.getTrade_fee())));
            }
        }
        // The model hands over strings; money and the three discount amounts below go through
        // Double.parseDouble, which throws on null or non-numeric text, so these fields must hold
        // numbers.
        final String money = model.getReal_income();
        final String time = model.getOrder_date();
        final String order_status = model.getOrder_status();
        final String username = model.getUsername();
        final String acctype = model.getAcctype();
        final String displayType = model.getDisplayType();
        final String paychannel = model.getPaychannel();

        hodler.time.setText(TimeUtils.getDate("HH:mm:ss", time));
        // The amount is fixed to two decimals before toNegativeAmount is applied, e.g. "12.5"
        // becomes "12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        hodler.money.setText(StringUtils.toNegativeAmount(df.format(Double.parseDouble(money))));
        final String pay_code = model.getPay_code();
        LogUtil.log("yore 支付码 pay_code:" + pay_code);
        hodler.payCode.setText("支付码：" + pay_code);
        // Channel codes pick the icon and label, and "3" and "5" share the same pair. There is no
        // default case, so an unknown code leaves whatever icon and label the reused holder last
        // had.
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
                hodler.ivPay.setImageResource(R.drawable.yore_icon_epay_85x85);
                hodler.tvPay.setText("e支付收款");
                break;
            case "5":
                hodler.ivPay.setImageResource(R.drawable.yore_icon_epay_85x85);
                hodler.tvPay.setText("e支付收款");
                break;
        }
        // DL rows are refunds. They get a fixed refund tag and show the refund account, and the
        // channel label set by the switch above is overwritten with its refund wording; for "3"
        // and "5" a smaller icon is also used.
        if (displayType.equals("DL")) {
            hodler.refundment.setText("退款");
            hodler.refundment.setVisibility(View.VISIBLE);
            hodler.freeText.setVisibility(View.GONE);
            hodler.payCode.setVisibility(View.VISIBLE);
            hodler.payee.setText("退款账号:" + username);
            if (paychannel != null) {
                if (paychannel.equals("0")) {
                    hodler.ivPay.setImageResource(R.drawable.weixin_pay);
                    hodler.tvPay.setText("微信退款");
                }
                if (paychannel.equals("1")) {
                    hodler.ivPay.setImageResource(R.drawable.zhifubao_pay);
                    hodler.tvPay.setText("支付宝退款");
                }
                if (paychannel.equals("2")) {
                    hodler.ivPay.setImageResource(R.drawable.yinlian_pay);
                    hodler.tvPay.setText("银联云闪付退款");
                }
                if (paychannel.equals("3")) {
                    hodler.ivPay.setImageResource(R.drawable.yore_icon_epay_64x64);
                    hodler.tvPay.setText("e支付退款");
                }
                if (paychannel.equals("5")) {
                    hodler.ivPay.setImageResource(R.drawable.yore_icon_epay_64x64);
                    hodler.tvPay.setText("e支付退款");
                }
            }
        } else if (displayType.equals("DR")) {
            // DR rows take their tag text from the model's refund description. The payee prefix is
            // the receiving-account label when acctype matches it, and the cashier label
            // otherwise.
            hodler.refundment.setText(model.getRefundDesc());
            hodler.refundment.setVisibility(View.VISIBLE);
            hodler.freeText.setVisibility(View.GONE);
            hodler.payCode.setVisibility(View.VISIBLE);
            if (acctype.equals("收款账号")) {
                hodler.payee.setText("收款账号:" + username);

            } else {
                hodler.payee.setText("收银员:" + username);
            }
        } else {
            // Plain rows get a status tag by order_status. "5", "6" and "4" show a tag with payee
            // and pay code, "8" shows the refund account and hides the pay code, and any other
            // value hides the tag. A null status changes none of these views, so they keep what
            // the reused holder last showed.
            if (order_status != null) {
                if (order_status.equals("5")) {
                    hodler.refundment.setText("已退款");
                    hodler.refundment.setVisibility(View.VISIBLE);
                    hodler.freeText.setVisibility(View.GONE);
                    hodler.payCode.setVisibility(View.VISIBLE);
                    if (acctype.equals("收款账号")) {
                        hodler.payee.setText("收款账号:" + username);
                    } else {
                        hodler.payee.setText("收银员:" + username);
                    }
                } else if (order_status.equals("6")) {
                    hodler.refundment.setText("退款中");
                    hodler.refundment.setVisibility(View.VISIBLE);
                    hodler.freeText.setVisibility(View.GONE);
                    hodler.payCode.setVisibility(View.VISIBLE);
                    if (acctype.equals("收款账号")) {
                        hodler.payee.setText("收款账号:" + username);
                    } else {
                        hodler.payee.setText("收银员:" + username);
                    }
                } else if (order_status.equals("4")) {
                    hodler.refundment.setText("退款异常");
                    hodler.refundment.setVisibility(View.VISIBLE);
                    hodler.freeText.setVisibility(View.GONE);
                    hodler.payCode.setVisibility(View.VISIBLE);
                    if (acctype.equals("收款账号")) {
                        hodler.payee.setText("收款账号:" + username);
                    } else {
                        hodler.payee.setText("收银员:" + username);
                    }
                } else if (order_status.equals("8")) {
                    hodler.refundment.setText("跨天退款");
                    hodler.refundment.setVisibility(View.VISIBLE);
                    hodler.freeText.setVisibility(View.GONE);
                    hodler.payee.setText("退款账号:" + username);
                    hodler.payCode.setVisibility(View.GONE);
                } else {
                    hodler.refundment.setVisibility(View.GONE);
                    hodler.freeText.setVisibility(View.VISIBLE);
                    hodler.payCode.setVisibility(View.VISIBLE);
                    if (acctype.equals("收款账号")) {
                        hodler.payee.setText("收款账号:" + username);
                    } else {
                        hodler.payee.setText("收银员:" + username);
                    }
                }
            }
        }
        // Any positive discount, store discount or coupon amount shows the red-packet marker, e.g.
        // 0, 0 and 1.5 shows it. INVISIBLE rather than GONE keeps the marker's space in the
        // layout.
        double favo = Double.parseDouble(model.getFavorable_amt());
        double sto_favor = Double.parseDouble(model.getMerchant_favorable_amt());
        double coup_amt = Double.parseDouble(model.getCoupon_amount());
        if (favo > 0 || sto_favor > 0 || coup_amt > 0) {
            hodler.redPacket.setVisibility(View.VISIBLE);
        } else {
            hodler.redPacket.setVisibility(View.INVISIBLE);
        }
        // For every channel except "3" this shows the pay code again, except for status "8".
        // For "3" the earlier visibility stands.
        if (!paychannel.equals("3")) {
            if (!"8".equals(order_status))
                hodler.payCode.setVisibility(View.VISIBLE);
            hodler.payCode.setText("支付码：" + pay_code);
        }
        // Runs after every branch above, so freeText ends up hidden on each row whatever those
        // branches set.
        hodler.freeText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts mList directly, so the list passed in must not be null.
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created, plus the position from its
     * latest bind.
     */
    class OrderListViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivPay;
        public TextView payee;
        public TextView num;
        public TextView sum;
        public TextView date;
        public TextView pay;
        public TextView free;
        public TextView payCode;
        public TextView money;
        public TextView time;
        public TextView tvPay;
        public TextView freeText;
        public TextView redPacket;
        public RelativeLayout itemLayout;
        public LinearLayout ll_02;
        public LinearLayout freeLin;
        public TextView refundment;
        public int position;

        public OrderListViewHodler(View itemView) {
            super(itemView);
            tvPay = (TextView) itemView.findViewById(R.id.tv_pay_way);
            ivPay = (ImageView) itemView.findViewById(R.id.iv_pay_way);
            payee = (TextView) itemView.findViewById(R.id.payee);
            payCode = (TextView) itemView.findViewById(R.id.pay_code);
            redPacket = (TextView) itemView.findViewById(R.id.red_packet);
            money = (TextView) itemView.findViewById(R.id.money);
            time = (TextView) itemView.findViewById(R.id.time);
            pay = (TextView) itemView.findViewById(R.id.pay);
            free = (TextView) itemView.findViewById(R.id.clearAll);
            ll_02 = (LinearLayout) itemView.findViewById(R.id.ll_02);
            sum = (TextView) itemView.findViewById(R.id.sum);
            freeText = (TextView) itemView.findViewById(R.id.freeText);
            num = (TextView) itemView.findViewById(R.id.num);
            date = (TextView) itemView.findViewById(R.id.date);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            freeLin = (LinearLayout) itemView.findViewById(R.id.freeLin);
            refundment = (TextView) itemView.findViewById(R.id.refund);
            // Only the rl_item area is clickable, not the whole row view.
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a registered listener a click does nothing.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
