/*
 * Lists branches in a RecyclerView, showing each one's shop image, name and formatted settled
 * amount. Each holder is bound through ButterKnife.bind, which fills its annotated fields and
 * routes taps on the cancel icon and the row root to onClick. onBindViewHolder stores the row
 * index in the holder, and onClick hands that index to the BranchHeaderListen as onUnbind or
 * onMoreIncome.
 */
package com.zj.mpocket.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mpocket.Constant;
import com.zj.mpocket.R;
import com.zj.mpocket.model.BranchIncomeModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

public class BranchHeaderCheckedAdapter extends RecyclerView.Adapter {
    private List<BranchIncomeModel> list;
    private Activity act;
    private BranchHeaderListen listen;

    public void setOnListener(BranchHeaderListen listen) {
        this.listen = listen;
    }

    public BranchHeaderCheckedAdapter(Activity act, List<BranchIncomeModel> list) {
        this.list = list;
        this.act = act;
    }

    public void refreshData(List<BranchIncomeModel> list) {
        // A null or empty list is ignored and the old list stays, so this method cannot clear the
        // rows.
        if ( list == null || list.size()<=0) {
            return;
        }
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_branch_checked_cell, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.position = position;
        BranchIncomeModel model = list.get(position);
        // A null entry leaves the holder's views as the last bind left them, since holders are
        // reused.
        if (model == null) {
            return;
        }
        // The image address is Constant.IMG_HEADER followed by whatever CommonUtil.getFirstUrl
        // returns for the shop image value.
        ImageLoadUtil.loadImage(viewHolder.ivImage, Constant.IMG_HEADER + CommonUtil.getFirstUrl(model.getShopimage()), ImageLoadUtil.ImageStyle.PHOTO);
        viewHolder.tvName.setText(model.getName());
        // settle_amt is concatenated into a string first, because getDouble2format is given a
        // string.
        viewHolder.tvIncome.setText(CommonUtil.getDouble2format(""+model.getSettle_amt()));
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, shows no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        int position;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_income)
        TextView tvIncome;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ivCancel, R.id.lly_root})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivCancel:
                    // Taps are ignored before setOnListener is called; the index passed is the one
                    // stored at the last bind.
                    if (listen != null) {
                        listen.onUnbind(position);
                    }
                    break;
                case R.id.lly_root:
                    if (listen != null) {
                        listen.onMoreIncome(position);
                    }
                    break;
            }
        }
    }

    public interface BranchHeaderListen {
        void onUnbind(int position);

        void onMoreIncome(int position);

    }
}
