/*
 * Shows merchants, one row each, with the merchant name and an address line built by joining
 * province, city, area and street address. The holder stores the bound position and reports taps
 * on its item_rel container through OnRecyclerViewListener. The listener is called without a null
 * check, so it has to be set before rows can be tapped. refreshData swaps the list only for
 * non-empty input and does not notify the view.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantInfo;

import java.util.List;

public class ChooseShopAdapter extends RecyclerView.Adapter{
    private OnRecyclerViewListener mOnRecyclerViewListener;
    private List<MerchantInfo> mList;
    private Context mContext;

    public ChooseShopAdapter(Context mContext, List<MerchantInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener){
        this.mOnRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Null or empty input is ignored, so an empty result leaves the previous merchants on screen.
     */
    public void refreshData(List<MerchantInfo> mList){
        if (mList!=null && mList.size()>0){
            this.mList = mList;
        }else return;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the context given to the constructor, not the parent's, with a null root.
        // Params are then set by hand to fill the width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_adapter,null );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new ChooseShopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChooseShopHolder chooseShopHolder= (ChooseShopHolder) holder;
        chooseShopHolder.position = position;
        chooseShopHolder.name.setText(mList.get(position).getMerchantName());
        // The four address parts are joined with no separator, so the parts "A", "B", "C" and "D"
        // display as "ABCD".
        chooseShopHolder.address.setText(mList.get(position).getProvince()+mList.get(position).getCity()+mList.get(position).getArea()+mList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    class ChooseShopHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;
        int position;
        private RelativeLayout itemRel;

        public ChooseShopHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.shop_name);
            address = (TextView) itemView.findViewById(R.id.shop_address);
            itemRel = (RelativeLayout) itemView.findViewById(R.id.item_rel);
            // Only the item_rel container is clickable. The position field is read at tap time, so
            // it reflects the most recent bind of this holder.
            itemRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnRecyclerViewListener.onItemClick(position);
                }
            });
        }
    }

    public interface OnRecyclerViewListener{
        void onItemClick(int position);
    }
}
