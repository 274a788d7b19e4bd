/*
 * Lists branches awaiting a decision, showing each shop image and name in a RecyclerView. Taps on
 * the agree and refuse icons become onAgree or onRefuse calls carrying the row index.
 * ButterKnife.bind fills the holder fields and routes the two icons to onClick, and
 * onBindViewHolder keeps the holder's index current as holders are reused.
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
import com.zj.mpocket.model.BranchModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

public class BranchHeaderUnCheckedAdapter extends RecyclerView.Adapter {
    private List<BranchModel> list;
    private Activity act;
    private BranchUnCheckedListen listen;

    public void setOnListener(BranchUnCheckedListen listen) {
        this.listen = listen;
    }

    public BranchHeaderUnCheckedAdapter(Activity act, List<BranchModel> list) {
        this.list = list;
        this.act = act;
    }

    public void refreshData(List<BranchModel> list) {
        // Null or empty input is skipped and the previous list kept, so the rows can never be
        // cleared through this method.
        if ( list == null || list.size()<=0) {
            return;
        }
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_branch_unchecked_cell, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.position = position;
        BranchModel model = list.get(position);
        // A null entry returns early, leaving whatever the recycled holder showed before.
        if (model == null) {
            return;
        }
        // A drawable resource is passed here instead of an ImageStyle, with the address built from
        // Constant.IMG_HEADER and CommonUtil.getFirstUrl.
        ImageLoadUtil.loadImage(viewHolder.ivImage, Constant.IMG_HEADER + CommonUtil.getFirstUrl(model.getShopimage()), R.drawable.waterfall_default_4x3);
        viewHolder.tvName.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ivAgree, R.id.ivRefuse})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivAgree:
                    // Taps are ignored before setOnListener is called; the index passed is the one
                    // stored at the last bind.
                    if (listen != null) {
                        listen.onAgree(position);
                    }
                    break;
                case R.id.ivRefuse:
                    if (listen != null) {
                        listen.onRefuse(position);
                    }
                    break;
            }
        }
    }

    public interface BranchUnCheckedListen {
        void onAgree(int position);

        void onRefuse(int position);
    }
}
