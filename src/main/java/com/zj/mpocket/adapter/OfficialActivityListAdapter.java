/*
 * Lists official marketing activities in a RecyclerView, one row each with a banner image, a name,
 * a begin-to-end date range and a profile text. On each bind, the banner is measured at the row's
 * inner width, and its height is then set to keep a 679:246 shape before the image is requested. A
 * default drawable is passed to the loader and is set again if the load ends without a bitmap. A
 * tap on a row reports the position stored at bind time to an optional OnRecyclerViewListener.
 * refreshData only replaces the list reference.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.R;
import com.zj.mpocket.model.MarketModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.TimeUtils;

import java.util.List;

public class OfficialActivityListAdapter extends RecyclerView.Adapter<OfficialActivityListAdapter.ActivityListViewHolder> {
    private List<MarketModel> marketModelList;
    private Context context;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OfficialActivityListAdapter(Context context, List<MarketModel> marketModelList) {
        this.context = context;
        this.marketModelList = marketModelList;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void refreshData(List<MarketModel> marketModelList) {
        this.marketModelList = marketModelList;
    }

    @Override
    public ActivityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //生成一个ViewHolder的时候执行
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_office_activity, null);
        // Inflating without a parent leaves the row without layout params, so it is set here to
        // full width and to the height of its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ActivityListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActivityListViewHolder holder, int position) {
        final MarketModel marketModel = marketModelList.get(position);
        // The holder keeps this position for its click handler, and the value is rewritten on
        // every rebind.
        holder.position = position;
        // The width spec is the row's inner width (the screen less the row's 12dp padding on each
        // side), so the image view measures to the width it is shown at, whatever its content.
        int w = View.MeasureSpec.makeMeasureSpec(CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 24),
                View.MeasureSpec.EXACTLY);
        // With an UNSPECIFIED height the view may take any height it likes, since only the
        // measured width is used below.
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //计算iv的宽高
        holder.activityPhoto.measure(w, h);
        holder.activityPhoto.getMeasuredHeight();
        int width = holder.activityPhoto.getMeasuredWidth();
        // This height keeps the banner at a 679 wide by 246 high shape. For example, a measured
        // width of 1032 px gives 1032 * 246 / 679 = 373.89, which integer division cuts to 373 px.
        int iv_height = width * 246 / 679;
        // The width follows the parent, and the height is the pixel value computed above. New
        // params are set on each bind, so a recycled row gets them too.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iv_height);
        holder.activityPhoto.setLayoutParams(params);
        holder.activityName.setText(marketModel.getName());
        // Both dates go through TimeUtils.getNYRDate and are joined by a hyphen into one range
        // string.
        String time = TimeUtils.getNYRDate(marketModel.getBeginTime())+"-"+ TimeUtils.getNYRDate(marketModel.getEndTime());
        holder.activityTime.setText(time);
        holder.tvInstruction.setText(marketModel.getActivityProfile());
        ImageLoadUtil.loadImage(holder.activityPhoto, marketModel.getImageUrl(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                //如果图片下载失败加载默认图片
                if (null == loadedImage) {
                    // If the loader reports completion without a bitmap, the default banner is set
                    // directly so the row does not stay blank.
                    holder.activityPhoto.setImageResource(R.drawable.default_official_activity);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        }, R.drawable.default_official_activity);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read without a check.
        return marketModelList.size();
    }

    /**
     * Receives the row position that was stored in the holder when the row was last bound.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    class ActivityListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView activityName;
        public ImageView ivStatus;
        public LinearLayout endLayout;
        public TextView activityTime;
        public ImageView activityPhoto;
        public TextView tvInstruction;

        public ActivityListViewHolder(View view) {
            super(view);
            activityName = (TextView) view.findViewById(R.id.activity_name);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
            endLayout = (LinearLayout) view.findViewById(R.id.end_layout);
            activityTime = (TextView) view.findViewById(R.id.activity_time);
            activityPhoto = (ImageView) view.findViewById(R.id.activity_photo);
            // itemView is the same view that was passed to the constructor through super, so this
            // lookup searches the same row as the others.
            tvInstruction = (TextView) itemView.findViewById(R.id.tv_instruction);
            // A click anywhere on the row goes to onClick below, which reports the stored
            // position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }
}
