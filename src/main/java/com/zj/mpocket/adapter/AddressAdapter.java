/*
 * Lists Address entries in a RecyclerView, each row showing its area name, and reports a tap on a
 * row to an optional listener as that row's index. onBindViewHolder stores the index in the
 * holder, and the holder, which is its own click listener, passes it on.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    List<Address> addresses ;
    private OnRecyclerViewListener onRecyclerViewListener;




    public AddressAdapter(Context context,List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the row's layout size is lost, so full width and content height
        // are set right after inflating.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int i) {
        Address address = addresses.get(i);
        viewholder.addressText.setText(address.getAreaName());
        // Holders are reused, so the index is refreshed on each bind for onClick to report.
        viewholder.position = i;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView addressText;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored before setOnRecyclerViewListener is called, or after it is given
            // null.
            if(onRecyclerViewListener != null){
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }
    public interface OnRecyclerViewListener{
        void onItemClick(int position);
    }
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
    /**
     * Only swaps the list reference that getItemCount and onBindViewHolder read from.
     */
    public void refreshData(List<Address> addresses){
        this.addresses = addresses;
    }
}
