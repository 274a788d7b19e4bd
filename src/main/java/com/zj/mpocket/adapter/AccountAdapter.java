/*
 * Shows a list of accounts in a RecyclerView, one row per AccountModel with a labelled nickname, a
 * labelled phone number and an avatar, and lets the phone icon open the dialer for that row. The
 * adapter holds the list by reference: the constructor sets it and refreshData replaces it.
 * onBindViewHolder writes the row index into the holder. The click listener, made once in the
 * ViewHolder constructor, reads that index to find the phone of the row currently shown.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.AccountModel;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.CircleAccountImageView;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder>{
    List<AccountModel> accountList;
    Context context;

    public AccountAdapter(Context context,List<AccountModel> accountList) {
        this.accountList = accountList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout's own root size, so the row is given full
        // width and content height here; without this, rows would not stretch across the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_manager_adapter,null);
        view.setLayoutParams(new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }
    public void refreshData(List<AccountModel> accountList){
        this.accountList = accountList;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // Holders are recycled, so the index is rewritten on every bind; the dial click reads this
        // value, not the index the holder was first made for.
        holder.position = i;
        // A null or empty nickname clears name_text, and the phone below follows the
        // same rule.
        if (accountList.get(i).getNickname() != null && StringUtils.isEmpty(accountList.get(i).getNickname()) == false) {
            holder.name_text.setText("姓名  " + accountList.get(i).getNickname());
        } else {
            holder.name_text.setText("");
        }
        if(accountList.get(i).getPhone() != null && StringUtils.isEmpty(accountList.get(i).getPhone()) == false){
            holder.phone_text.setText("电话  " + accountList.get(i).getPhone());
        } else {
            holder.phone_text.setText("");
        }
        ImageLoadUtil.loadImage(holder.iv_photo,accountList.get(i).getPicture(),R.drawable.account_gary);

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list the constructor or refreshData last set.
        return accountList.size();
    }
    public class ViewHolder  extends RecyclerView.ViewHolder{
        public int position;
        public CircleAccountImageView iv_photo;
        public TextView name_text;
        public TextView phone_text;
        public ImageView imgPhone;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (CircleAccountImageView)itemView.findViewById(R.id.iv_photo);
            name_text = (TextView)itemView.findViewById(R.id.name_text);
            phone_text = (TextView)itemView.findViewById(R.id.phone_text);
            imgPhone = (ImageView)itemView.findViewById(R.id.imgPhone);
            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone does nothing. Otherwise ACTION_DIAL with a tel: URI opens the
                    // dialer with the number filled in but does not place the call; a phone of
                    // 12345 becomes tel:12345.
                    if(!StringUtils.isEmpty(accountList.get(position).getPhone())){
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + accountList.get(position).getPhone());
                        intent.setData(data);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
}
