/*
 * Lists BranchModel stores, showing each name, address, contact and phone, plus a status label
 * with its own text color. After binding, a runnable is posted to the name view. It runs once the
 * text is laid out, reads the line count, and rebuilds the layout params of the name and the icon
 * next to it. Taps on a row are passed to OnRecyclerViewListener with the position saved at bind
 * time. refreshData swaps the list without notifying the adapter.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.utils.CommonUtil;

import java.util.List;

/**绑定门店的适配器**/
public class MyBindHeadStoreAdapter extends
        RecyclerView.Adapter<MyBindHeadStoreAdapter.MyBindHeadStoreViewHolder> {

    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    private List<BranchModel> data;
    // 声明自定义的接口
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context context;

    public MyBindHeadStoreAdapter(Context context, List<BranchModel> data) {
        this.data = data;
        this.context = context;
    }

    // 刷新数据源
    public void refreshData(List<BranchModel> data) {
        this.data = data;
    }

    @Override
    public MyBindHeadStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the XML root params, so the next line sets full width and wrapped
        // height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_list, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyBindHeadStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyBindHeadStoreViewHolder holder, int position) {
        BranchModel head = data.get(position);
        holder.position = position;
        holder.storeName.setText(head.getName());
        holder.address.setText(head.getAddr());
        holder.owner.setText(head.getContacts());
        holder.phone.setText(head.getTellphone());
        // Only statuses 0 to 3 set the label; any other value leaves the text and color from
        // whatever store this recycled holder showed before.
        int status = head.getStatus();
        if (status == 0) {
            holder.bindStatus.setText("审核通过");
            holder.bindStatus.setTextColor(Color.parseColor("#14A91C"));
        } else if (status == 3) {
            holder.bindStatus.setText("审核不通过");
            holder.bindStatus.setTextColor(Color.parseColor("#EA5A1D"));
        } else if (status == 1) {
            holder.bindStatus.setText("删除");
            holder.bindStatus.setTextColor(Color.parseColor("#807f7f"));
        } else if (status == 2) {
            holder.bindStatus.setText("取消申请");
            holder.bindStatus.setTextColor(Color.parseColor("#ECCA31"));
        }
        // Posting defers the check until after layout, since a TextView that has not yet been laid
        // out reports a line count of 0.
        holder.storeName.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = holder.storeName.getLineCount();
                // Line counts other than 1 or 2 change nothing, so params from an earlier bind of
                // this holder remain.
                if (lineCount == 2) {
                    // Fresh params replace the ones from the XML entirely, so any other attributes
                    // set there for the icon are lost.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // For example, 3 dp becomes 3 times the screen density in pixels through
                    // CommonUtil.dip2px.
                    layoutParams.topMargin = CommonUtil.dip2px(context,3);
                    holder.iv_0.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.leftMargin = CommonUtil.dip2px(context,4);
                    holder.storeName.setLayoutParams(layoutParams2);
                } else if (lineCount == 1) {
                    // The one-line case replaces only the name's params, so the icon keeps any top
                    // margin set by an earlier two-line bind.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams1.leftMargin = CommonUtil.dip2px(context,4);
                    holder.storeName.setLayoutParams(layoutParams1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 定义方法并给控件注册监听器
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    class MyBindHeadStoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Written in onBindViewHolder and read by onClick.
         */
        public int position;
        public TextView storeName, owner, phone, address, bindStatus;
        public ImageView iv_0;

        public MyBindHeadStoreViewHolder(View itemView) {
            super(itemView);
            storeName = (TextView) itemView.findViewById(R.id.tv_store_name);
            owner = (TextView) itemView.findViewById(R.id.tv_owner);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            bindStatus = (TextView) itemView.findViewById(R.id.bind_status);
            iv_0 = (ImageView) itemView.findViewById(R.id.iv_0);
            itemView.setOnClickListener(this); //注册监听器
        }

        @Override
        public void onClick(View view) {
            //回调方法，将事件放在外部处理
            if (onRecyclerViewListener != null) {
                // Reports the position from the last bind rather than one looked up at click time.
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    // 定义自定义的接口
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
