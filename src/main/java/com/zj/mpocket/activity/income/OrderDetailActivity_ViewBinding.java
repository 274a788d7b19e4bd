/*
 * Binds the order detail screen's views to fields on an OrderDetailActivity by looking each one up
 * by resource id and casting it to its expected type. All bindings are field-only: no listeners
 * are set, so unbinding is just clearing references. The constructor fills every field in one pass
 * over the source view, and unbind reverses that by nulling the same fields. unbind may run only
 * once, since it uses the stored target as its guard.
 */
package com.zj.mpocket.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

/**
 * Keeps a reference to the activity it filled so that unbind knows which fields to clear.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; its being null is how a repeated
   * unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Passing the decor view means lookups cover the activity's entire window, not just one
    // content subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // The target is stored before any lookup, so if a lookup throws part way, target is still set
    // even though only the earlier fields were filled.
    this.target = target;

    // findRequiredViewAsType both finds and type-checks each view; a missing id or a view of
    // another class throws, with the quoted field name in the message.
    target.pay_rel = Utils.findRequiredViewAsType(source, R.id.pay_rel, "field 'pay_rel'", RelativeLayout.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    // Several fields differ in name from their ids, such as payImg bound from iv_pay_way; the id,
    // not the field name, decides which view is found.
    target.payImg = Utils.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'payImg'",
            ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'tvOrderStatus'",
            TextView.class);
    target.tvMoneyStatus = Utils.findRequiredViewAsType(source, R.id.money_status, "field 'tvMoneyStatus'",
        TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'tvRefundMoney'",
        TextView.class);

    // Amount, code and identifier text views follow; all must exist in the layout because none of
    // these lookups is optional.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'",
        TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'tvPayCode'",
        TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'tvAmt'",
        TextView.class);
    target.tvFb = Utils.findRequiredViewAsType(source, R.id.koudai_money, "field 'tvFb'",
        TextView.class);
    target.officialReduction = Utils.findRequiredViewAsType(source, R.id.official_reduction, "field 'officialReduction'",
            TextView.class);
    target.tvHbUse = Utils.findRequiredViewAsType(source, R.id.shangjia_money, "field 'tvHbUse'",
        TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.pay_id, "field 'tvId'",
        TextView.class);
    target.commissionCharge = Utils.findRequiredViewAsType(source, R.id.commission_charge, "field 'commissionCharge'",
            TextView.class);
    target.calMoney = Utils.findRequiredViewAsType(source, R.id.cal_money, "field 'calMoney'",
            TextView.class);

    // Cashier, time and the three summary rows are bound next; the RelativeLayout rows are typed
    // so the activity can show or hide whole rows.
    target.cashier = Utils.findRequiredViewAsType(source, R.id.cashier, "field 'cashier'",
        TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'tvDate'",
        TextView.class);
    target.rlCashier = Utils.findRequiredViewAsType(source, R.id.rl_cashier,
        "field 'rlCashier'", RelativeLayout.class);
    target.accountOrcashier = Utils.findRequiredViewAsType(source, R.id.tv_account_or_cashier,
        "field 'accountOrcashier'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money,
        "field 'payMoney'", TextView.class);
    target.koudai = Utils.findRequiredViewAsType(source, R.id.rl_koudai,
        "field 'koudai'", RelativeLayout.class);
    target.merchant = Utils.findRequiredViewAsType(source, R.id.rl_merchant,
        "field 'merchant'", RelativeLayout.class);
    target.office = Utils.findRequiredViewAsType(source, R.id.rl_office,
        "field 'office'", RelativeLayout.class);

    // Refund-related rows and texts come next, each still required even when an order has no
    // refund to display.
    target.cs = Utils.findRequiredViewAsType(source, R.id.rl_c_s,
            "field 'cs'", RelativeLayout.class);
    target.qs = Utils.findRequiredViewAsType(source, R.id.rl_q_s,
            "field 'qs'", RelativeLayout.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.ll_refund,
            "field 'refundLayout'", LinearLayout.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tv_reason,
            "field 'tvReson'", TextView.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.rl_refund,
            "field 'refund'", RelativeLayout.class);
    target.refundPerson = Utils.findRequiredViewAsType(source, R.id.tv_refund_person,
            "field 'refundPerson'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time,
            "field 'refundTime'", TextView.class);
    // The remaining bindings cover remarks, income type, order status and the refund list
    // container.
    target.pay_remark = Utils.findRequiredViewAsType(source, R.id.pay_remark, "field 'pay_remark'", TextView.class);
    target.remark_rel = Utils.findRequiredViewAsType(source,R.id.remark_rel,"field 'remark_rel'",RelativeLayout.class);
    target.incomeType=Utils.findRequiredViewAsType(source,R.id.income_type,"field 'incomeType'",TextView.class);
    target.incomeRel=Utils.findRequiredViewAsType(source,R.id.income_rel,"field 'incomeRel'",RelativeLayout.class);
    target.orderStatus=Utils.findRequiredViewAsType(source,R.id.order_status,"field 'orderStatus'",TextView.class);
    target.refundLin=Utils.findRequiredViewAsType(source,R.id.refund_lin,"field 'refundLin'",LinearLayout.class);
    target.refundList=Utils.findRequiredViewAsType(source,R.id.refund_list,"field 'refundList'",LinearLayout.class);
    target.typeRel=Utils.findRequiredViewAsType(source,R.id.type_rel,"field 'typeRel'",RelativeLayout.class);
    target.typeName=Utils.findRequiredViewAsType(source,R.id.type_name,"field 'typeName'",TextView.class);
    target.remarkMerchant=Utils.findRequiredViewAsType(source,R.id.remark_merchant,"field 'remarkMerchant'",RelativeLayout.class);
    target.tvRemarkMerchant=Utils.findRequiredViewAsType(source,R.id.tv_remark_merchant,"field 'tvRemarkMerchant'",TextView.class);
    // After this line every field listed in unbind holds a view, which is the state the activity
    // relies on while bound.
    target.merchant_pay_id=Utils.findRequiredViewAsType(source,R.id.merchant_pay_id,"field 'merchant_pay_id'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a second call instead of silently nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a failure part way through still leaves the
    // binding marked as cleared.
    this.target = null;

    // Each field filled in the constructor is set to null here so the activity no longer holds
    // views of its destroyed layout.
    target.pay_rel = null;
    target.tvPrint = null;
    target.tvRefund = null;
    target.window = null;
    target.payImg = null;
    target.tvOrderStatus = null;
    target.tvMoneyStatus = null;
    target.tvRefundMoney = null;
    target.money = null;
    target.tvPayCode = null;
    target.tvAmt = null;
    target.tvFb = null;
    target.officialReduction = null;
    target.tvHbUse = null;
    target.tvId = null;
    target.commissionCharge = null;
    target.calMoney = null;
    target.cashier = null;
    target.tvDate = null;
    target.rlCashier = null;
    target.accountOrcashier = null;
    target.payMoney = null;
    target.koudai = null;
    target.merchant = null;
    target.office = null;

    // Refund, remark and status fields follow, nulled in the same order they were bound.
    target.cs = null;
    target.qs = null;
    target.refundLayout = null;
    target.tvReson = null;
    target.refund = null;
    target.refundPerson = null;
    target.refundTime = null;
    target.pay_remark = null;
    target.remark_rel = null;
    target.incomeType = null;
    target.incomeRel = null;
    target.orderStatus = null;
    target.refundLin = null;
    target.refundList = null;
    target.typeRel = null;
    target.typeName = null;
    target.remarkMerchant = null;
    target.tvRemarkMerchant = null;
    // With this last field cleared, no reference from this binding to the activity or its views
    // remains.
    target.merchant_pay_id = null;
  }
}
