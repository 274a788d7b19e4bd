/*
 * Binds a list of merchants to search-result rows, showing each store name with the first match of
 * the current keyword tinted, plus address, phone and a masked contact name. The caller swaps the
 * list with refreshData and sets the keyword with setKeyword, then must refresh the RecyclerView
 * itself, because neither method notifies observers. Each holder keeps the position from its last
 * bind, and a tap passes that position to the registered OnRecyclerViewListener. After the texts
 * are set, a posted task reads how many lines the name takes and adjusts the margins of the name
 * and its icon.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.utils.CommonUtil;

import java.util.List;

public class SearchStoreAdapter extends RecyclerView.Adapter<SearchStoreAdapter.SearchStoreViewHolder> {

    private Context context;
    /**
     * Null means no highlighting; a non-null value is matched case-sensitively against each store
     * name.
     */
    private String keyword;

    private SearchStoreAdapter.OnRecyclerViewListener onRecyclerViewListener;
    List<MerchantModel> merchantList;

    public SearchStoreAdapter(Context context, List<MerchantModel> merchantList) {
        this.merchantList = merchantList;
        this.context = context;
    }

    public void refreshData(List<MerchantModel> merchantList) {
        this.merchantList = merchantList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public SearchStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout's root params are dropped; the next line
        // restores full width and wrapped height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_store_list, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchStoreAdapter.SearchStoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SearchStoreViewHolder holder, int position) {
        // Saved so the holder's click handler can report which row was tapped.
        holder.position = position;
        MerchantModel institutionModel = merchantList.get(position);

        String storeName = institutionModel.getName();
        if (keyword != null) {
            // Only the first occurrence is tinted. For the name "Green Tea House" and keyword
            // "Tea", start is 6 and end is 9; if the keyword is absent, start is -1 and the name
            // is shown without a span.
            int start = storeName.indexOf(keyword);
            int end = start + keyword.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(storeName);
            if (start >= 0) {
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.add_col));
                builder.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.storeName.setText(builder);
        } else {
            holder.storeName.setText(storeName);
        }


        holder.address.setText(institutionModel.getAddr());
        holder.phone.setText(institutionModel.getTellphone());
        StringBuilder sb = new StringBuilder();
        // Keeps the first character and replaces each remaining one with an asterisk, so "Alice"
        // becomes "A****"; the contact name must be non-empty or substring throws.
        sb.append(institutionModel.getContacts().substring(0, 1));
        for (int i = 0; i < institutionModel.getContacts().length() - 1; i++) {
            sb.append("*");
        }
        holder.owner.setText(sb.toString());

        // Posted so it runs after the text has been laid out, when getLineCount reflects wrapping;
        // before layout it reports 0.
        holder.storeName.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = holder.storeName.getLineCount();
                // With two lines, the icon is pushed down 3dp and the name gets only a left
                // margin, so both align at the top; with one line, the name is centred vertically
                // beside the icon. Any other count leaves the params as they were.
                if (lineCount == 2) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = CommonUtil.dip2px(context, 3);
                    holder.iv_0.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftMargin = CommonUtil.dip2px(context, 4);
                    holder.storeName.setLayoutParams(layoutParams1);
                } else if (lineCount == 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.leftMargin = CommonUtil.dip2px(context, 4);
                    holder.storeName.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return merchantList.size();
    }

    class SearchStoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int position;

        public TextView storeName;
        public TextView owner;
        public TextView phone;
        public TextView address;
        public TextView bindStatus;
        public ImageView iv_0;

        public SearchStoreViewHolder(View itemView) {
            super(itemView);
            storeName = (TextView) itemView.findViewById(R.id.tv_store_name);
            owner = (TextView) itemView.findViewById(R.id.tv_owner);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            bindStatus = (TextView) itemView.findViewById(R.id.bind_status);
            iv_0 = (ImageView) itemView.findViewById(R.id.iv_0);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
