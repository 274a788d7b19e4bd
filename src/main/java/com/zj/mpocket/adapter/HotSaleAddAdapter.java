/*
 * Binds each SaleModel to one inflated row and passes delete taps, with the row index, to the
 * listener set through setListener. The adapter does not remove items itself. A new list takes
 * effect only when it is handed to refreshData.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.SaleModel;

import java.util.List;

/**
 * 爆款套餐内容：每行名称、数量、价格和删除按钮，删除交给 OnItemClickListen。
 */
public class HotSaleAddAdapter extends BaseAdapter {

    private Context context;
    private List<SaleModel> list;
    private OnItemClickListen listener;

    public HotSaleAddAdapter(Context context, List<SaleModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener may be null, and delete taps are then ignored.
     */
    public void setListener(OnItemClickListen listener) {
        this.listener = listener;
    }

    /**
     * Shows the given list from now on and redraws.
     */
    public void refreshData(List<SaleModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given. All three texts and the delete listener are set again
        // below, so nothing from the earlier item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotsale_add, parent, false);
        }
        SaleModel model = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(model.getNum());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(model.getPrice());
        // A new click listener is set on each bind, so the captured position matches the item this
        // row now shows.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback for delete taps. position is the index in the list that was shown when the row was
     * bound.
     */
    public interface OnItemClickListen {
        void onItemDelete(int position);
    }
}
