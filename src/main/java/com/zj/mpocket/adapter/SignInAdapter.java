/*
 * Shows sign-in records, each row with the logged-in store name, the sign-in time, the device
 * serial number and an image shown only for one status value. onBindViewHolder stores the row
 * position on the holder so its click listener can pass it to the registered OnRecyclerView
 * callback.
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

import com.zj.mpocket.R;
import com.zj.mpocket.model.SignModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter {
    public Context mContext;

    public OnRecyclerView mOnRecyclerView;
    public List<SignModel> mList;
    public SignInAdapter(Context context, List<SignModel> list) {
        mContext = context;
        mList = list;
    }

    public void setOnRecyclerViewListener(OnRecyclerView onRecyclerView) {
        mOnRecyclerView = onRecyclerView;
    }

    /**
     * Null or empty lists are ignored and the old records stay; a non-empty list replaces the
     * reference, and the caller must notify the RecyclerView so it redraws.
     */
    public void refreshData(List<SignModel> list) {
        if (list != null && list.size() > 0) {
            mList = list;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.signin_adapter, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.position = position;

        // Read from preferences on every bind and the same for all rows; null when the key is
        // absent, which leaves the text empty.
        String merchant_store_name = PreferenceUtil.getPrefString(mContext, "user_info_gh", Context.MODE_PRIVATE, "user_store_name", null);
        viewHolder.store_name.setText(merchant_store_name);
        viewHolder.creatTime.setText("签到时间：" + mList.get(position).getSigninTime());
        viewHolder.toolsIds.setText("设备ID号：" + mList.get(position).getSnNo());
        // The status must be non-null; only "2" shows the image and any other value hides it,
        // which also clears the image on recycled rows.
        if (mList.get(position).getStatus().equals("2")) {  //签到
            viewHolder.signImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.signImg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView store_name;
        public TextView creatTime;
        public TextView toolsIds;  //设备ID号
        public ImageView signImg;

        public ViewHolder(View itemView) {
            super(itemView);
            store_name = (TextView) itemView.findViewById(R.id.store_name);
            creatTime = (TextView) itemView.findViewById(R.id.bind_time);
            toolsIds = (TextView) itemView.findViewById(R.id.tools_ids);
            signImg = (ImageView) itemView.findViewById(R.id.sign_img);
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnRecyclerView != null) {
                                mOnRecyclerView.onItemClick(position);
                            }
                        }
                    }
            );
        }
    }

    public interface OnRecyclerView {
        void onItemClick(int position);
    }
}
