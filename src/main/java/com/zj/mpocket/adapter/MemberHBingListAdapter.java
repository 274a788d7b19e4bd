/*
 * Feeds a RecyclerView with one row per HBModel from list_member_hb_ing. Each row shows icons, the
 * name, the pocket, use and receive counts, a fixed or ranged amount, a status line and the
 * activity date span. onBindViewHolder reads the model at the row's position, fills the
 * ButterKnife-bound views and stores the position in the holder. The holder sends taps on tvLoad
 * to onLoadClick and taps elsewhere on the row to onItemClick, both with that stored position.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

public class MemberHBingListAdapter extends RecyclerView.Adapter {

    private List<HBModel> list;
    private Context context;

    public MemberHBingListAdapter(Context context, List<HBModel> list) {
        this.context = context;
        this.list = list;
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list only with a non-empty one; null or empty input leaves the current rows.
     * The RecyclerView is not notified from here.
     */
    public void refreshData(List<HBModel> list) {
        if (list != null && list.size() > 0) {

            this.list = list;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the row takes its MATCH_PARENT width and WRAP_CONTENT
        // height from the params set next.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_member_hb_ing, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.position = position;
        HBModel info = list.get(position);

        viewHolder.ivFlagSmall.setImageResource(info.getActivity_type() == 8 ? R.drawable.member_icon_fan_new : R.drawable.member_icon_fen_new);
        // The large icon follows the same test as the small one: activity type 8 picks one
        // drawable pair and any other value picks the other pair.
        viewHolder.ivFlagBig.setImageResource(info.getActivity_type() == 8 ? R.drawable.member_hb_icon_fan_new : R.drawable.member_hb_icon_fen_new);
        viewHolder.tvName.setText(info.getAcitvity_name());
        // Each count goes through StringUtils.getInt before it reaches setText.
        viewHolder.tvSum.setText(StringUtils.getInt(info.getPocket_num()));
        viewHolder.tvUseCount.setText(StringUtils.getInt(info.getUse_num()));
        viewHolder.tvGetCount.setText(StringUtils.getInt(info.getReceive_num()));

        // Pocket type 2 shows the min-max range and hides the fixed amount; other types show only
        // the fixed amount. Both visibilities are set every time so a recycled row never keeps the
        // last item's layout.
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


        // For status 0, getTwoDayDiffBefore turns the end time into a time text. changeColorByHTML
        // colours it by activity type, the result is placed into the member_hb_less_time format
        // string, and the whole string is parsed as HTML. An empty time text clears the field
        // instead. Status 2 shows member_hb_no_start and any other status shows member_hb_end.
        if (info.getStatus() == 0) {
            String time = TimeUtils.getTwoDayDiffBefore(info.getEnd_time());
            if (!StringUtils.isEmpty(time)) {
                viewHolder.tvLessTime.setText(Html.fromHtml(String.format(context.getString(R.string.member_hb_less_time), CommonUtil.changeColorByHTML(info.getActivity_type(), time))));
            } else {
                // Cleared explicitly so a recycled row does not show the previous item's text.
                viewHolder.tvLessTime.setText("");
            }
        } else if (info.getStatus() == 2) {
            viewHolder.tvLessTime.setText(context.getString(R.string.member_hb_no_start));
        } else {
            viewHolder.tvLessTime.setText(context.getString(R.string.member_hb_end));
        }

        // Both ends use the yyyy.MM.dd pattern and are joined by 至, and then
        // StringUtils.replaceDateZero rewrites the result.
        String temp = TimeUtils.getDate("yyyy.MM.dd", info.getBegin_time()) + "至" + TimeUtils.getDate("yyyy.MM.dd", info.getEnd_time());
        viewHolder.tvActivityTime.setText(StringUtils.replaceDateZero(temp));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_flag_small)
        ImageView ivFlagSmall;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_flag_big)
        ImageView ivFlagBig;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_use_count)
        TextView tvUseCount;
        @BindView(R.id.tv_get_count)
        TextView tvGetCount;
        @BindView(R.id.tv_less_time)
        TextView tvLessTime;
        @BindView(R.id.tv_load)
        TextView tvLoad;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.tv_regular_amount)
        TextView tvRegularAmount;
        @BindView(R.id.lly_random)
        LinearLayout llyRandom;
        @BindView(R.id.tv_min_amount)
        TextView tvMinAmount;
        @BindView(R.id.tv_max_amount)
        TextView tvMaxAmount;

        public int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            tvLoad.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // tvLoad sits inside the row but has its own listener. Its taps end here with
            // onLoadClick and never reach onItemClick.
            if (view.getId() == tvLoad.getId()) {
                if (listener != null) {
                    listener.onLoadClick(position);
                }
                return;
            }
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnClickListener {

        void onItemClick(int position);

        void onLoadClick(int position);

    }
}
