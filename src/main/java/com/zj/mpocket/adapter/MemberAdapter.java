/*
 * Lists red packet notification records in a RecyclerView. Each bind stores the holder and the
 * model in instance fields, then calls initData, which reads those fields, so initData must run
 * right after both are set. Rows are styled by status: status 1 shows the actual notice time in
 * the notified look, and any other status shows the begin-time deadline on a grey background. The
 * details button reports the bound position to an optional listener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mpocket.R;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知Adapter
 */

public class MemberAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list, but the constructor and refreshData replace it with the caller's
     * list, which may be null; getItemCount allows for that.
     */
    private List<HBModel> merchantPacketModels = new ArrayList<>();
    /**
     * Optional: while it is null, clicks on the details button do nothing.
     */
    public OnItemClickListener listener;
    /**
     * Holds the row currently being bound; initData writes into it.
     */
    private ViewHolder viewHolder;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemPositionDetail(int position);

    }

    public MemberAdapter(Context context, List<HBModel> merchantPacketModels) {
        this.context = context;
        this.merchantPacketModels = merchantPacketModels;
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshData(List<HBModel> merchantPacketModels) {
        // Replaces the whole list reference and redraws every row.
        this.merchantPacketModels = merchantPacketModels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_redpacket_notification, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        // The model is stored in a field because initData takes no arguments.
        mMerchantPacketModel = merchantPacketModels.get(position);
        viewHolder.btnCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured when this row was last bound.
                    listener.onItemPositionDetail(position);
                }
            }
        });
        initData();
    }

    /**
     * The model of the row currently being bound, paired with viewHolder.
     */
    private HBModel mMerchantPacketModel;


    private void initData() {
        // Status 1 counts as already notified; every other value takes the pending branch.
        if (mMerchantPacketModel.getStatus() == 1) {
            String date = TimeUtils.getDate("yyyy.MM.dd HH:mm", mMerchantPacketModel.getNotice_time());
            viewHolder.tvNotificationTime.setText("通知时间:" + date);
            viewHolder.tvApplyed.setText(R.string.member_notifyed);
            viewHolder.mLlLayou1.setBackgroundResource(R.drawable.bg_shape4);
            viewHolder.mIvView.setImageResource(R.drawable.horn_1);
            viewHolder.tvApplyed.setBackgroundResource(R.drawable.bg_selector_bg_orange);
        } else {
            // Pending rows show the begin time, formatted by TimeUtils.getNoticeTime, followed by
            // 前.
            viewHolder.tvNotificationTime.setText("通知时间:" + TimeUtils.getNoticeTime(mMerchantPacketModel.getBegin_time()) + "前");
            viewHolder.tvApplyed.setText(R.string.no_member_notifyed);
            // Pending rows use a fixed ARGB colour where notified rows use the bg_shape4 drawable.
            viewHolder.mLlLayou1.setBackgroundColor(Color.parseColor("#dde3e3e3"));
            viewHolder.mIvView.setImageResource(R.drawable.horn_2);
            viewHolder.tvApplyed.setBackgroundResource(R.drawable.bg_shape6);
        }
        // The counts go through StringUtils.getInt, and the consumption amount through getDouble,
        // before they are displayed.
        viewHolder.tvNotificationPeopleNumber.setText(StringUtils.getInt(mMerchantPacketModel.getNotify_member_num()));//通知人数
        viewHolder.tvRedPacketUse.setText(StringUtils.getInt(mMerchantPacketModel.getUse_num()));//使用次数
        viewHolder.tvConsumeExcite.setText(StringUtils.getDouble(mMerchantPacketModel.getConsumption_amount()));//消费激增
        viewHolder.tvReturnCustomer.setText(StringUtils.getInt(mMerchantPacketModel.getReturn_num()));//回头客
    }

    @Override
    public int getItemCount() {
        return merchantPacketModels == null ? 0 : merchantPacketModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_view)//通知图标
                ImageView mIvView;
        @BindView(R.id.tv_notification_time)
            //通知时间
                    TextView tvNotificationTime;
        @BindView(R.id.tv_applyed)
            //通知状态
                    TextView tvApplyed;
        @BindView(R.id.tv_notification_people_number)
            //通知人数
                    TextView tvNotificationPeopleNumber;
        @BindView(R.id.tv_red_packet_use)
            //使用次数
                    TextView tvRedPacketUse;
        @BindView(R.id.tv_consume_excite)
            //消费激增
                    TextView tvConsumeExcite;
        @BindView(R.id.tv_return_customer)
            //回头客
                    TextView tvReturnCustomer;
        @BindView(R.id.btn_check_details)
            //查看详情
                    TextView btnCheckDetails;
        @BindView(R.id.ll_Layou1)
        LinearLayout mLlLayou1;//颜色

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated
            // MemberAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
