/*
 * Binds loan application records to RecyclerView rows. Each row shows the product name, a creation
 * time formatted by StringUtils.convertDateString2, and a status label, image and amount that
 * depend on the record's review_result code. Each holder remembers its bound position, and a tap
 * anywhere on the row reports that position to the optional listener.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

/**
 * 贷款状态查询的适配器
 */
public class LoanHistoryAdapter extends RecyclerView.Adapter {
    private List<LoanRecordInfo> recordList;

    private Context context;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public LoanHistoryAdapter(Context context, List<LoanRecordInfo> list) {
        this.recordList = list;
        this.context = context;
    }

    /**
     * Only the reference is replaced; the RecyclerView is not notified here, so the caller must
     * trigger the refresh.
     */
    public void refreshData(List<LoanRecordInfo> list) {
        this.recordList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loan_history_rong, null);
        // Inflating with a null parent drops the root's layout attributes, so full width and
        // wrapped height are set here by hand.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new SettleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettleViewHolder viewHolder = (SettleViewHolder) holder;
        // The holder's click handler reads this value to report the row it currently shows.
        viewHolder.position = position;

        LoanRecordInfo loanInfoModel = recordList.get(position);
        viewHolder.name.setText(loanInfoModel.getProduct_name());
        viewHolder.time.setText(StringUtils.convertDateString2(loanInfoModel.getCreate_time()));
        // Holders are reused, so the amount is cleared first; only codes "0" and "3" fill it
        // again.
        viewHolder.money.setText("");
        // getReview_result must not be null because equals is called on it. Codes "0", "2" and "5"
        // use my_loan_rong_item, codes "1" and "4" use loan_refuse, and code "3" uses loan_over.
        // Any other code only blanks the state text and sets no image.
        if (loanInfoModel.getReview_result().equals("0")) {
            viewHolder.loanState.setText("申请状态: 受理申请");
            viewHolder.loanImg.setImageResource(R.drawable.my_loan_rong_item);
            // The amount is review_loan_amt after a label and a yuan sign; for example, "5000"
            // ends in "¥5000".
            viewHolder.money.setText("贷款金额：" + "¥" + loanInfoModel.getReview_loan_amt());
        } else if (loanInfoModel.getReview_result().equals("1")) {
            viewHolder.loanState.setText("申请状态: 已拒绝");
            viewHolder.loanImg.setImageResource(R.drawable.loan_refuse);
        } else if (loanInfoModel.getReview_result().equals("2")) {
            viewHolder.loanState.setText("申请状态: 受理申请");
            viewHolder.loanImg.setImageResource(R.drawable.my_loan_rong_item);
        } else if (loanInfoModel.getReview_result().equals("3")) {
            viewHolder.loanState.setText("申请状态: 已放款");
            // Code "3" is the only branch that forces the amount visible before setting its text.
            viewHolder.money.setVisibility(View.VISIBLE);
            viewHolder.money.setText("放款金额：" + "¥" + loanInfoModel.getReview_loan_amt());
            viewHolder.loanImg.setImageResource(R.drawable.loan_over);
        } else if (loanInfoModel.getReview_result().equals("4")) {
            viewHolder.loanState.setText("申请状态: 已拒绝");
            viewHolder.loanImg.setImageResource(R.drawable.loan_refuse);
        } else if (loanInfoModel.getReview_result().equals("5")) {
            viewHolder.loanState.setText("申请状态: 贷款审批");
            viewHolder.loanImg.setImageResource(R.drawable.my_loan_rong_item);
        } else {
            viewHolder.loanState.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return recordList == null ? 0 : recordList.size();
    }

    class SettleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public TextView time;
        public TextView money;
        public TextView loanState;
        public ImageView loanImg;
        public TextView status;
        public int position;

        public SettleViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.loanText);
            this.time = (TextView) view.findViewById(R.id.loanTime);
            this.money = (TextView) view.findViewById(R.id.loanMoney);
            this.loanState = (TextView) view.findViewById(R.id.loan_state);
            this.loanImg = (ImageView) view.findViewById(R.id.loan_img);
            // The whole row view is the click target, and it reports the position saved in
            // onBindViewHolder.
            view.setOnClickListener(this);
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
