/*
 * Each cell is a CheckBox labelled with the account's username. Its state is read from flags at
 * the same index and written back there, so getFlags reports the current choices. setFlags swaps
 * in another list, which needs at least one entry per account.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zj.mpocket.R;
import com.zj.mpocket.model.McerchAccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易对象（商户账户）网格，flags 按下标记录各项是否选中，与 data 平行
 */
public class PayTargetAdapter extends BaseAdapter {
    private List<McerchAccountModel> data;
    private Context context;
    private List<Boolean> flags = new ArrayList<Boolean>();

    public PayTargetAdapter(Context context, List<McerchAccountModel> data) {
        this.context = context;
        this.data = data;
        // Every account starts unchecked, with one flag per account.
        for (McerchAccountModel model : data) {
            flags.add(false);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_pay_target, null);
        }
        CheckBox name = (CheckBox) convertView.findViewById(R.id.name);
        // The old listener is removed first. Otherwise setChecked below would write this row's
        // state into the flag of the position the recycled view showed before.
        name.setOnCheckedChangeListener(null);
        name.setChecked(flags.get(position));
        name.setText(data.get(position).getUsername());
        name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is captured per bind, so each change updates the flag of the item now
                // shown.
                flags.set(position, b);
            }
        });
        return convertView;
    }

    public List<Boolean> getFlags() {
        return flags;
    }

    public void setFlags(List<Boolean> flags) {
        this.flags = flags;
    }
}
