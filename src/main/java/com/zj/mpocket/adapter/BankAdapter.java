/*
 * Shows banks in one RecyclerView as two sections, cooperating banks first and non-cooperating
 * banks after, with a section label shown only on each section's first row. An empty section still
 * takes one row, which shows the label and a no-data text. getItemCount and onBindViewHolder must
 * agree on this layout: the count adds one placeholder row per empty section, and binding maps
 * each index back to a list and an offset. Taps on a row's click area go to an optional listener
 * as the raw row index, which counts placeholder rows.
 */
package com.zj.mpocket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.BankPoint;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {
    List<BankPoint> nonCoopBanks ,coopBanks;
    private OnRecyclerViewListener onRecyclerViewListener;
    public BankAdapter(List<BankPoint> nonCoopBanks,List<BankPoint> coopBanks) {
        this.nonCoopBanks = nonCoopBanks;
        this.coopBanks = coopBanks;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankViewHolder viewholder, int i) {
        // Example with two cooperating and three non-cooperating banks: five rows; rows 0 and 1
        // come from coopBanks, and rows 2 to 4 come from nonCoopBanks at i minus 2. Cooperating
        // rows show getBank_type, non-cooperating rows show getBank_name.
        final int coopBankCount = coopBanks.size() ,nonCoopBankCount = nonCoopBanks.size();
            viewholder.position = i;
        if(coopBankCount > 0){
            if(nonCoopBankCount >0){
                if(i == 0){
                    viewholder.bankType.setVisibility(View.VISIBLE);
                    viewholder.bankType.setText("合作银行");
                    viewholder.bankName.setText(coopBanks.get(i).getBank_type());
                }else if(i < coopBankCount){
                    viewholder.bankType.setVisibility(View.GONE);
                    viewholder.bankName.setText(coopBanks.get(i).getBank_type());

                }else if(i == coopBankCount){
                    viewholder.bankType.setVisibility(View.VISIBLE);
                    viewholder.bankType.setText("非合作银行");
                    viewholder.bankName.setText(nonCoopBanks.get(i - coopBankCount).getBank_name());
                }else if(i > coopBankCount){
                    viewholder.bankType.setVisibility(View.GONE);
                    viewholder.bankName.setText(nonCoopBanks.get(i - coopBankCount).getBank_name());
                }
            }else{
                // No non-cooperating banks: the count is coopBanks.size() + 1, and the last row, i
                // == coopBankCount, holds the non-cooperating label with the no-data text.
                if(i == 0){
                    viewholder.bankType.setVisibility(View.VISIBLE);
                    viewholder.bankType.setText("合作银行");
                    viewholder.bankName.setText(coopBanks.get(i).getBank_type());
                }else if(i < coopBankCount){
                    viewholder.bankType.setVisibility(View.GONE);
                    viewholder.bankName.setText(coopBanks.get(i).getBank_type());
                    // The click area is made visible only here; no branch hides it, so a recycled
                    // holder keeps whatever visibility it last had.
                    viewholder.click.setVisibility(View.VISIBLE);
                }else if(i == coopBankCount){
                    viewholder.bankType.setVisibility(View.VISIBLE);
                    viewholder.bankType.setText("非合作银行");
                    viewholder.bankName.setText("暂无数据");
                }
            }
        }else if(nonCoopBanks.size() >0){
            // No cooperating banks: row 0 is the cooperating placeholder, so every non-cooperating
            // bank shifts down one; with three of them, rows 1 to 3 show nonCoopBanks 0 to 2.
            if(i == 0){
                viewholder.bankType.setVisibility(View.VISIBLE);
                viewholder.bankType.setText("合作银行");
                viewholder.bankName.setText("暂无数据");
            }else if(i == 1){
                viewholder.bankType.setVisibility(View.VISIBLE);
                viewholder.bankType.setText("非合作银行");
                viewholder.bankName.setText(nonCoopBanks.get(i -1).getBank_name());
            }else{
                viewholder.bankType.setVisibility(View.GONE);
                viewholder.bankName.setText(nonCoopBanks.get(i -1).getBank_name());
            }
        }else{
            // Both lists empty: the count is 2, row 0 is the cooperating placeholder and row 1 the
            // non-cooperating one.
            if(i == 0){
                viewholder.bankType.setVisibility(View.VISIBLE);
                viewholder.bankType.setText("合作银行");
                viewholder.bankName.setText("暂无数据");
            }else{
                viewholder.bankType.setVisibility(View.VISIBLE);
                viewholder.bankType.setText("非合作银行");
                viewholder.bankName.setText("暂无数据");
            }
        }
    }

    @Override
    public int getItemCount() {
        // When both sections are non-empty, no placeholder is needed; each empty section adds one
        // row, so two empty lists still give 2 rows.
        if(coopBanks.size() != 0){
            if(nonCoopBanks.size() == 0){
                return (coopBanks.size() +1);
            }else{
                return (nonCoopBanks.size() + coopBanks.size());
            }
        }else{
            if(nonCoopBanks.size() == 0){
                return 2;
            }
            return (nonCoopBanks.size()  + 1);
        }
    }

    class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public int position;
        public TextView bankType;
        public TextView bankName;
        public LinearLayout click;
        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            bankType = (TextView) itemView.findViewById(R.id.bank_type);
            click=(LinearLayout) itemView.findViewById(R.id.ll_click);
            click.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored before a listener is set.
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
    public void refreshData(List<BankPoint> nonCoopBanks,List<BankPoint> coopBanks){
        this.nonCoopBanks = nonCoopBanks;
        this.coopBanks = coopBanks;
    }
}
