/*
 * Shows merchant members in a RecyclerView. Each row gets the nickname, the total consumption and
 * the store-visit count, with the two figures highlighted as orange HTML inside string templates,
 * plus the last visit date and an avatar. The data is swapped as a whole through refreshData,
 * which tells the view that everything changed.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantUserModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.CircleImageView;

import java.util.List;

public class MeberManageAdapter extends RecyclerView.Adapter {

    private Context context;//定义上下文
    private List<MerchantUserModel> modelList;//定义数据源

    /**
     * With this constructor modelList stays null, so getItemCount reports zero until refreshData
     * supplies a list.
     */
    public MeberManageAdapter(Context context) {
        this.context = context;
    }

    public MeberManageAdapter(Context context, List<MerchantUserModel> modelList) {
        this.context = context;
        this.modelList = modelList;
        notifyDataSetChanged();
    }


    //刷新数据
    public void refreshData(List<MerchantUserModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, so the row's layout params are resolved
        // for the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_meber_manage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MerchantUserModel mObject = modelList.get(i);
        // The total amount is formatted by StringUtils.getDouble, then wrapped in orange markup
        // and inserted into the member_consume template.
        String consume = StringUtils.getDouble(mObject.getTotal_amount());
        viewHolder.tvMeberConsume.setText(Html.fromHtml(String.format(context.getString(R.string.member_consume), CommonUtil.getOrangeStringByHTML(consume))));
        viewHolder.tvMeberCount.setText(Html.fromHtml(String.format(context.getString(R.string.member_come_count), CommonUtil.getOrangeStringByHTML(mObject.getTo_store_num()))));
        // The last visit time is formatted through TimeUtils with the yyyy.MM.dd pattern.
        String date = TimeUtils.getDate("yyyy.MM.dd", mObject.getLast_time());
        viewHolder.tvMeberTime.setText(date);
        viewHolder.tvMeberStore.setText(mObject.getNickname());
        // The notification icon is used as the avatar placeholder.
        ImageLoadUtil.loadImage(viewHolder.ivPhoto, mObject.getHeadimgurl(), R.drawable.gh_icon_noticfication);
    }

    @Override
    public int getItemCount() {
        // The count is null-safe, so the adapter can be attached before any data arrives.
        return modelList == null ? 0 : modelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)//用户头像
                CircleImageView ivPhoto;
        @BindView(R.id.tv_meber_store)//会员门店
                TextView tvMeberStore;
        @BindView(R.id.tv_meber_consume)//会员消费
                TextView tvMeberConsume;
        @BindView(R.id.tv_meber_count)//进店次数
                TextView tvMeberCount;
        @BindView(R.id.tv_meber_time)//最后时间
                TextView tvMeberTime;

        ViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills the annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }

}
