/*
 * Binds loan products to RecyclerView rows. Each row shows the name, a maximum amount that is
 * hidden when empty, a description with a fixed fallback text, and an image loaded from the
 * product URL or a fixed drawable. Each holder keeps its bound position, and a tap on the rll_all
 * container reports it to the optional listener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 贷款列表适配器
 */
public class LoanListAdapter extends RecyclerView.Adapter {
    private List<LoanInfoModel> loanList;

    private Context context;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public LoanListAdapter(Context context, List<LoanInfoModel> list) {
        this.loanList = list;
        this.context = context;
    }

    /**
     * Swaps the reference without notifying the RecyclerView, so the caller must call a notify
     * method for the change to appear.
     */
    public void refreshData(List<LoanInfoModel> list) {
        this.loanList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loan, null);
        // The view was inflated with a null parent, so it loses its root layout attributes; width
        // and height are therefore set explicitly here.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new SettleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettleViewHolder viewHolder = (SettleViewHolder) holder;
        viewHolder.position = position;

        LoanInfoModel loanInfoModel = loanList.get(position);
        viewHolder.loanName.setText(loanInfoModel.getName());

        // Visibility is set in both branches because holders are reused: a row that hid the amount
        // for one product must show it again for the next.
        if (!StringUtils.isEmpty(loanInfoModel.getLoan_product_max_amt())) {
            viewHolder.loanMoney.setText(loanInfoModel.getLoan_product_max_amt());
            viewHolder.loanMoney.setVisibility(View.VISIBLE);
        } else {
            viewHolder.loanMoney.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(loanInfoModel.getLoan_description())) {
            viewHolder.loanContent.setText(loanInfoModel.getLoan_description());
        } else {
            // The fallback text is applied whenever StringUtils.isEmpty reports an empty
            // description, so a reused row never keeps an old description.
            viewHolder.loanContent.setText("不止于贷，更精于快");
        }

        if (!StringUtils.isEmpty(loanInfoModel.getLoan_product_url())) {
            // The URL and the loan_seat drawable are passed together to
            // ImageLoadUtil.loadImageNoMemory.
            ImageLoadUtil.loadImageNoMemory(viewHolder.img_loan, loanInfoModel.getLoan_product_url(), R.drawable.loan_seat);
        } else {
            // When there is no URL, the fixed loan_list_nothing image also replaces any image a
            // reused row still shows.
            viewHolder.img_loan.setImageResource(R.drawable.loan_list_nothing);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return loanList == null ? 0 : loanList.size();
    }

    class SettleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView loanName;
        public TextView loanContent;
        public TextView loanMoney;
        public TextView money;
        public ImageView img_loan;
        public int position;
        public RelativeLayout rll;

        public SettleViewHolder(View view) {
            super(view);
            this.loanName = (TextView) view.findViewById(R.id.loan_name);
            this.loanContent = (TextView) view.findViewById(R.id.loan_content);
            this.loanMoney = (TextView) view.findViewById(R.id.loan_money);
            this.img_loan = (ImageView) view.findViewById(R.id.img_loan);
            rll = (RelativeLayout) view.findViewById(R.id.rll_all);
            // Only the rll_all container listens for taps, not the root view itself.
            rll.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener {
        public void onItemClick(int position);
    }


}
