package com.zj.mpocket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MessageText;
import com.zj.mpocket.model.PushMsgModel;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

/**
 * Notification list. app_msg_type picks the row layout and icon, msg_type decides whether the
 * detail link shows, and read_time drives the unread dot.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    private List<PushMsgModel> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public NotificationAdapter(Context context, List<PushMsgModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null or empty list is ignored and the previous list stays, so this cannot clear the view.
     * It also does not notify; the caller must.
     */
    public void refreshData(List<PushMsgModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification_cell, null);
        // The view was inflated with a null root, so full width and content height are set here.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        // Saved for the click listener, which reports this value.
        vHolder.position = position;
        PushMsgModel entity = list.get(position);
        // message_text is parsed on every bind. Its fields feed only types 1, 2, 3 and 8; type 0
        // and unknown types use entity text instead.
        MessageText messageText = JSON.parseObject(entity.getMessage_text(), MessageText.class);
        vHolder.time.setText(TimeUtils.getNotificationDate(entity.getCreate_time()));

        // app_msg_type must not be null: both this equals call and the string switch below
        // dereference it.
        if (entity.getApp_msg_type().equals("0")) {
            vHolder.detailRel.setVisibility(View.GONE);
        } else {
            vHolder.detailRel.setVisibility(View.VISIBLE);
        }

        // The role is read from the "user_info_gh" preferences with default 0. The same role
        // applies to every row, and roles other than 1, 2, 4 and 5 leave typeName as the layout or
        // an earlier bind set it.
        int role = PreferenceUtil.getPrefInt(PocketApplication.getContext(), "user_info_gh", Context.MODE_PRIVATE, "role", 0);

        switch (role) {
            case 1:
                vHolder.typeName.setText(context.getResources().getString(R.string.kldq_title_msg));
                break;
            case 2:
                vHolder.typeName.setText(context.getResources().getString(R.string.kldq_dz_msg));
                break;
            case 4:
                vHolder.typeName.setText(context.getResources().getString(R.string.kldq_dy_msg));
                break;
            case 5:
                vHolder.typeName.setText(context.getResources().getString(R.string.kldq_syy_msg));
                break;
        }

        // Every branch sets the visibility of info, refundLin and capitalLin and the icon, because
        // one recycled holder may have shown any other type before.
        switch (entity.getApp_msg_type()) {
            case "1"://退款
                vHolder.info.setVisibility(View.GONE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.refund_img_msg));
                vHolder.refundLin.setVisibility(View.VISIBLE);
                vHolder.capitalLin.setVisibility(View.GONE);
                vHolder.refundId.setText("订单编号：" + messageText.getOrderId());
                vHolder.refundTime.setText("退款时间：" + messageText.getRefundTime());
                vHolder.refundAmount.setText("退款金额：" + "￥" + StringUtils.getDouble(messageText.getAmount()));
                break;
            case "2"://清算
                vHolder.info.setVisibility(View.GONE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.clear_img_msg));
                vHolder.capitalLin.setVisibility(View.VISIBLE);
                vHolder.refundLin.setVisibility(View.GONE);
                vHolder.capitalTime.setText(messageText.getTradeDate());
                vHolder.capitalMoney.setText("￥" + StringUtils.getDouble(messageText.getTradeAmount()));
                vHolder.capitalCharge.setText("￥" + StringUtils.getDouble(messageText.getFee()));
                vHolder.clearMoney.setText("￥" + StringUtils.getDouble(messageText.getSettleAmount()));
                break;
            // Content is cut to three lines with an ellipsis at the end.
            case "3"://绑定门店结果
                vHolder.info.setVisibility(View.VISIBLE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.bind_store_img_msg));
                vHolder.refundLin.setVisibility(View.GONE);
                vHolder.capitalLin.setVisibility(View.GONE);
                vHolder.info.setText(messageText.getContent());
                vHolder.info.setEllipsize(TextUtils.TruncateAt.END);
                vHolder.info.setMaxLines(3);
                break;
            case "8":
                vHolder.info.setVisibility(View.VISIBLE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.yjfk_img_msg));
                vHolder.refundLin.setVisibility(View.GONE);
                vHolder.capitalLin.setVisibility(View.GONE);
                vHolder.info.setText(messageText.getContent());
                vHolder.info.setEllipsize(TextUtils.TruncateAt.END);
                vHolder.info.setMaxLines(3);
                break;
            case "0"://其他
                vHolder.info.setVisibility(View.VISIBLE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.other_img_msg));
                vHolder.refundLin.setVisibility(View.GONE);
                vHolder.capitalLin.setVisibility(View.GONE);
                vHolder.info.setText(entity.getText());
                break;
            // Unknown types get the same icon as type 0, plus a three-line limit.
            default:
                vHolder.info.setVisibility(View.VISIBLE);
                vHolder.typeImg.setBackground(context.getResources().getDrawable(R.drawable.other_img_msg));
                vHolder.refundLin.setVisibility(View.GONE);
                vHolder.capitalLin.setVisibility(View.GONE);
                vHolder.info.setText(entity.getText());
                vHolder.info.setEllipsize(TextUtils.TruncateAt.END);
                vHolder.info.setMaxLines(3);
                break;
        }
        //消息是否已读
        if (StringUtils.isEmpty(entity.getRead_time())) {
            // A null read time counts as unread.
            vHolder.round_view.setVisibility(View.VISIBLE);
        } else {
            vHolder.round_view.setVisibility(View.GONE);
        }

        // Only the row flagged as the last unread one shows the separator line.
        if (entity.isUnReadLast()) {
            vHolder.lineRel.setVisibility(View.VISIBLE);
        } else {
            vHolder.lineRel.setVisibility(View.GONE);
        }
        // msg_type must hold an integer string; parseInt throws NumberFormatException otherwise,
        // including on null.
        int msgType = Integer.parseInt(entity.getMsg_type());
        // Types 2, 5, 6 and 7 never show the detail link. Type 9 shows it only when a url is
        // present.
        if (msgType == 5
                || msgType == 6
                || (msgType == 9 && StringUtils.isEmpty(entity.getUrl())) //无跳转地址时不显示查看详情
                || msgType == 7
                || msgType == 2) {
            vHolder.tv_detail.setVisibility(View.GONE);
        } else {
            vHolder.tv_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    /**
     * Inner, not static, so the click listener reads the adapter's current onRecyclerViewListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView info;
        public TextView time;
        public RelativeLayout detailRel;
        public TextView refundId;
        public TextView refundTime;
        public TextView refundAmount;
        public TextView capitalTime;
        public TextView capitalMoney;
        public TextView capitalCharge;
        public TextView clearMoney;
        public LinearLayout refundLin;
        public LinearLayout capitalLin;
        public RelativeLayout lineRel;
        public TextView tv_detail;
        public int position;
        private View round_view;
        private ImageView typeImg;
        private TextView typeName;
        private LinearLayout llyLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            detailRel = (RelativeLayout) itemView.findViewById(R.id.detail_rel);
            round_view = itemView.findViewById(R.id.round_view);
            llyLeft = (LinearLayout) itemView.findViewById(R.id.lly_left);
            typeImg = (ImageView) itemView.findViewById(R.id.type_img);
            typeName = (TextView) itemView.findViewById(R.id.type_name);
            lineRel = (RelativeLayout) itemView.findViewById(R.id.line_rel);
            refundLin = (LinearLayout) itemView.findViewById(R.id.refund_lin);
            refundId = (TextView) itemView.findViewById(R.id.refund_id);
            refundTime = (TextView) itemView.findViewById(R.id.refund_time);
            refundAmount = (TextView) itemView.findViewById(R.id.refund_amount);
            capitalLin = (LinearLayout) itemView.findViewById(R.id.capital_lin);
            capitalMoney = (TextView) itemView.findViewById(R.id.capital_money);
            capitalTime = (TextView) itemView.findViewById(R.id.capital_time);
            capitalCharge = (TextView) itemView.findViewById(R.id.capital_charge);
            clearMoney = (TextView) itemView.findViewById(R.id.clear_money);
            // These three ids come from com.kdgh.mpocket.R, not the R class used for the other
            // lookups.
            info = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_info);
            time = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_detail);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the holder field written in onBindViewHolder.
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(position);
                    }
                }
            });
        }

    }
}
