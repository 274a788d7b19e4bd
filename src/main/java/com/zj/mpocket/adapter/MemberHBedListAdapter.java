/*
 * Feeds a RecyclerView with one row per HBModel, showing the name, an icon, the use and receive
 * counts, either a fixed amount or a min-max range, and a begin-to-end date span. Rows are
 * inflated from list_member_hb_ed and bound by ButterKnife in the ViewHolder constructor.
 * onBindViewHolder writes the model at that position into the row and records the position in the
 * holder. A tap on a row is passed to the adapter's listener with that recorded position.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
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

import java.util.List;

public class MemberHBedListAdapter extends RecyclerView.Adapter {

    private List<HBModel> list;
    private Context context;

    public MemberHBedListAdapter(Context context, List<HBModel> list) {
        this.context = context;
        this.list = list;
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list only when it has at least one item; null or empty input keeps the old
     * rows. No notify call is made here, so the swap alone does not redraw the list.
     */
    public void refreshData(List<HBModel> list) {
        if (list != null && list.size() > 0) {
            this.list = list;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the explicit layout params give it full width
        // and wrapped height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_member_hb_ed, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stored so the click handler can report which item was tapped.
        viewHolder.position = position;
        HBModel info = list.get(position);

        // Activity type 8 gets one icon and every other type gets the other.
        viewHolder.ivFlagSmall.setImageResource(info.getActivity_type() == 8 ? R.drawable.member_icon_fan_new : R.drawable.member_icon_fen_new);
        viewHolder.tvName.setText(info.getAcitvity_name());
        viewHolder.tvUseCount.setText(info.getUse_num());
        viewHolder.tvGetCount.setText(info.getReceive_num());

        // Pocket type 2 shows the min and max pair inside llyRandom and hides the single amount;
        // any other type does the reverse. Both branches set both visibilities so a recycled row
        // never keeps the previous item's layout.
        if (2 == info.getPocket_type()) {
            viewHolder.llyRandom.setVisibility(View.VISIBLE);
            viewHolder.tvRegularAmount.setVisibility(View.GONE);
            viewHolder.tvMinAmount.setText(info.getMin_amount() + "元");
            viewHolder.tvMaxAmount.setText(info.getMax_amount() + "元");
        } else {
            viewHolder.llyRandom.setVisibility(View.GONE);
            viewHolder.tvRegularAmount.setVisibility(View.VISIBLE);
            viewHolder.tvRegularAmount.setText(info.getRegular_amount() + "元");
        }

        // Both ends use the yyyy.MM.dd pattern and are joined by 至, and then
        // StringUtils.replaceDateZero rewrites the combined text.
        String temp = TimeUtils.getDate("yyyy.MM.dd", info.getBegin_time()) + "至" + TimeUtils.getDate("yyyy.MM.dd", info.getEnd_time());
        viewHolder.tvTime.setText(StringUtils.replaceDateZero(temp));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_flag_small)
        ImageView ivFlagSmall;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_use_count)
        TextView tvUseCount;
        @BindView(R.id.tv_get_count)
        TextView tvGetCount;
        @BindView(com.kdgh.mpocket.R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_min_amt)
        TextView tvMinAmount;
        @BindView(R.id.tv_max_amt)
        TextView tvMaxAmount;
        @BindView(R.id.lly_random)
        LinearLayout llyRandom;
        @BindView(R.id.tv_regular_amount)
        TextView tvRegularAmount;


        public int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are dropped.
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnClickListener {

        void onItemClick(int position);

    }
}
