/*
 * Binds each ResellerClientModel to a row with name and phone, channel name, formatted showing
 * time, and a status label looked up by index in STATUS. Row taps report getAdapterPosition to the
 * listener. refreshData replaces the list and redraws every row.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.ResellerClientModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 报备客户列表：客户、电话、楼盘、预约看房时间和状态（0待带看 1已带看 2已取消 3已成交）
 */
public class ResellerClientAdapter extends RecyclerView.Adapter<ResellerClientAdapter.ViewHolder> {
    /**
     * Order matters: the label at position i is the one shown for status i.
     */
    private static final String[] STATUS = {"待带看", "已带看", "已取消", "已成交"};
    private Context context;
    private List<ResellerClientModel> list;
    private OnClickListener listener;

    public ResellerClientAdapter(Context context, List<ResellerClientModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reseller_client, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResellerClientModel client = list.get(position);
        holder.tvName.setText(client.getUser_name() + "  " + StringUtils.getString(client.getPhone()));
        holder.tvFloor.setText(StringUtils.getString(client.getChannel_name()));
        // The showing time is formatted by CommonUtil.timeFormat14, then passed through getString
        // and put after a fixed appointment label.
        holder.tvTime.setText("预约看房：" + StringUtils.getString(CommonUtil.timeFormat14(client.getShowing_time())));
        // The parsed status is range-checked before indexing. A value outside 0 to 3, such as 5,
        // shows an empty label instead of causing an index error, while 1 shows 已带看.
        int status = StringUtils.getInt2(client.getStatus());
        holder.tvStatus.setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData(List<ResellerClientModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Optional. With no listener, row taps do nothing.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName, tvFloor, tvTime, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvFloor = (TextView) itemView.findViewById(R.id.tvFloor);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so it gives the row's current place. It
                // can be NO_POSITION (-1) if the data changed and layout has not caught up yet.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
