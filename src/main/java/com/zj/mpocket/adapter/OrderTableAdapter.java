/*
 * Shows each table batch as one RecyclerView row and reports row taps by index. Each holder
 * records the position it was last bound to. Its click handler reports that index only when
 * clickable is set and a listener exists.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Table;

import java.util.List;

/**
 * 桌台批次列表：名称、桌数、创建时间和二维码是否已下载。clickable 为 true 时点击一行报告 onItemClick。
 */
public class OrderTableAdapter extends RecyclerView.Adapter<OrderTableAdapter.TableViewHolder> {
    List<Table> tables;
    Context context;
    /**
     * Fixed at construction. When false, row taps are ignored even if a listener is set.
     */
    boolean clickable;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OrderTableAdapter(Context context, List<Table> tables, boolean clickable) {
        this.context = context;
        this.tables = tables;
        this.clickable = clickable;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Replaces the list reference only; the caller notifies.
     */
    public void refreshData(List<Table> tables) {
        this.tables = tables;
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_table, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableViewHolder holder, int position) {
        Table table = tables.get(position);
        // Stored so the holder's click handler can report which row was tapped. It is updated on
        // every bind because holders are reused for other positions.
        holder.position = position;
        holder.name.setText(table.getPrefix());
        // The count is filled into the table_count_format string resource, so the words around the
        // number come from resources.
        holder.count.setText(context.getString(R.string.table_count_format, table.getCount()));
        holder.time.setText(table.getCreate_time());
        // Only an is_download value of exactly "0" selects the downloaded text. Any other value,
        // including null, shows the not-downloaded text.
        holder.state.setText("0".equals(table.getIs_download()) ? R.string.table_downloaded : R.string.table_not_downloaded);
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }

    class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView name;
        public TextView count;
        public TextView time;
        public TextView state;

        public TableViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            state = (TextView) itemView.findViewById(R.id.tv_state);
            // The whole row is the click target. The listener is set once per holder, not once per
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickable && onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
