/*
 * Lists bound devices with their type name, serial number and bind time. Each row shows one of two
 * actions: volume adjustment for some machine types, unbinding for all others. Click listeners are
 * attached once per holder and read the holder's stored position when tapped. Both actions are
 * forwarded to an optional OnRecyclerClick listener.
 */
package com.zj.mpocket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.BindToolsMode;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.List;

public class ToolsRecyclerAdapter extends RecyclerView.Adapter<ToolsRecyclerAdapter.ToolsRecyclerHolder> {

    public Context mContext;
    public List<BindToolsMode> mList;


    /**
     * The list reference is kept, not copied. getItemCount needs it to be non-null.
     */
    public ToolsRecyclerAdapter(Context mContext, List<BindToolsMode> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * A null or empty list is ignored, so the old rows stay. The method does not notify, so the
     * caller must refresh.
     */
    public void refreshData(List<BindToolsMode> list) {
        if (list != null && list.size() > 0)
            this.mList = list;
    }

    @Override
    public ToolsRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's layout params are set on the next line.
        View view = LayoutInflater.from(mContext).inflate(R.layout.jtools_adapter, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolsRecyclerHolder(view);
    }

    private OnRecyclerClick onRecyclerClick;

    public void setOnRecyclerViewListener(OnRecyclerClick onRecyclerClick) {
        this.onRecyclerClick = onRecyclerClick;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ToolsRecyclerHolder holder, int position) {
        holder.position = position;
        PreferenceUtil.getPrefString(mContext, "user_info_gh", Context.MODE_PRIVATE, "user_bank_name", null);
        PreferenceUtil.getPrefString(mContext, "user_info_gh", Context.MODE_PRIVATE, "user_store_name", null);
        holder.store_name.setText(mList.get(position).getTypeName());
        // An empty serial number leaves only the label text, with nothing after the colon.
        holder.toolsIds.setText("设备ID号:" + (CommonUtil.isEmpty(mList.get(position).getSnNo()) ? "" : mList.get(position).getSnNo()));
        holder.creatTime.setText("绑定时间:" + (CommonUtil.isEmpty(mList.get(position).getEditTime()) ? "" : mList.get(position).getEditTime()));

        //支持语音音量调节的机型: 80 VB76 VB73 ZKC* MD702* NS20* ALI*
        if (mList.get(position).getMachineType().equals("80") || mList.get(position).getMachineType().equals("VB76") || mList.get(position).getMachineType().equals("VB73") || mList.get(position).getMachineType().startsWith("ZKC") || mList.get(position).getMachineType().startsWith("MD702")
                || mList.get(position).getMachineType().startsWith("NS20") || mList.get(position).getMachineType().startsWith("ALI")) {
            // "80", "VB76" and "VB73" must match exactly, while the other types match by prefix.
            // Example: "ZKC900" shows the sound action, but "VB7" and "VB760" show unbind.
            holder.adjustSound.setVisibility(View.VISIBLE);
            holder.unBindText.setVisibility(View.GONE);
        } else {
            // Each row shows exactly one of the two actions, never both.
            holder.adjustSound.setVisibility(View.GONE);
            holder.unBindText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ToolsRecyclerHolder extends RecyclerView.ViewHolder {
        public TextView store_name;
        public TextView creatTime;
        public TextView bankName;
        public TextView toolsIds;
        public TextView unBindText;
        public TextView adjustSound;

        /**
         * Set on each bind. The click handlers read it at tap time.
         */
        public int position;

        public ToolsRecyclerHolder(View view) {
            super(view);
            store_name = (TextView) view.findViewById(R.id.store_name);
            creatTime = (TextView) view.findViewById(R.id.bind_time);
            bankName = (TextView) view.findViewById(R.id.bank_name);
            toolsIds = (TextView) view.findViewById(R.id.tools_ids);
            unBindText = (TextView) view.findViewById(R.id.unbind);
            adjustSound = (TextView) view.findViewById(R.id.sound);
            // Attached once when the holder is created. Because it reads the position field when
            // clicked, a recycled holder reports its current row.
            unBindText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerClick != null) {
                        onRecyclerClick.onUnBindClick(position);
                    }
                }
            });
            adjustSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerClick != null) {
                        // Passes the tapped view together with the position.
                        onRecyclerClick.onAdjustSound(view, position);
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the two row actions. A row offers only one of them, as chosen in
     * onBindViewHolder.
     */
    public interface OnRecyclerClick {
        void onUnBindClick(int position);

        void onAdjustSound(View view, int position);
    }
}
