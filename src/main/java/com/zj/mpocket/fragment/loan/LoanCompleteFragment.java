/*
 * Shows one loan record: its status, two read-only lists (application info and review info) and,
 * depending on the record's flow stage, a contract link, a waiting notice or a confirm button. The
 * record arrives serialized in the arguments. initView binds the views and builds both adapters
 * from the record, then initDate fills in the text, listeners and visibility. The confirm button
 * hands control back to the hosting LoanHistoryDetailActivity through requestLoanRecord(2).
 */
package com.zj.mpocket.fragment.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.adapter.LoanHistoryDetailAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanShowResult;
import com.zj.mpocket.view.ListViewForScrollView;

/**
 * 待确认合同页面
 *
 */
public class LoanCompleteFragment extends BaseFragment {
    /**
     * Both adapters receive the record's flow value; the last constructor argument is 0 for the
     * application-info list and 1 for the review-info list.
     */
    private LoanHistoryDetailAdapter adapter1, adapter2;
    private LoanShowResult record;
    private TextView tv_status, tv_contract, tv_wait_contract, btn_confirm_contract,tv_descrition;
    private ListViewForScrollView list1, list2;

    public static LoanCompleteFragment newInstance(LoanShowResult record) {
        LoanCompleteFragment fragment = new LoanCompleteFragment();
        Bundle args = new Bundle();
        args.putSerializable("record", record);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_complete;
    }

    @Override
    protected void initView(View view) {
        // The key "record" must match the one used in newInstance.
        record = ((LoanShowResult) getArguments().getSerializable("record"));
        tv_status = (TextView) view.findViewById(R.id.tv_loan_status);
        tv_descrition=(TextView)view.findViewById(R.id.tv_descrition);
        tv_contract = (TextView) view.findViewById(R.id.tv_contract);
        tv_wait_contract = (TextView) view.findViewById(R.id.tv_wait_contract);
        btn_confirm_contract = (TextView) view.findViewById(R.id.btn_confirm_contract);
        list1 = (ListViewForScrollView) view.findViewById(R.id.list_apply_info);
        // Both lists are disabled so their rows do not react to touches; they only display data.
        list1.setEnabled(false);
        list2 = (ListViewForScrollView) view.findViewById(R.id.list_approval_info);
        list2.setEnabled(false);
        adapter1 = new LoanHistoryDetailAdapter(getActivity(), record.getApplyInfoList(), record.getFlow(), 0);
        adapter2 = new LoanHistoryDetailAdapter(getActivity(), record.getReviewInfoList(), record.getFlow(), 1);
        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);
        initDate();
    }


    /**
     * Attaches the listeners first and then chooses visibility by flow. This order lets flow 10
     * switch clicking off after the listener has been set.
     */
    private void initDate() {
        if (record == null)
            return;
        tv_descrition.setText(record.getDescription());
        tv_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record ids are appended after a "#": a contract_url of "X" with ids "12"
                // opens "X#12".
                startActivity(WebViewActivity.getInstance(getContext(), record.getContract_url() + "#" + record.getIds(), true, false));
            }
        });
        btn_confirm_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoanHistoryDetailActivity) getActivity()).requestLoanRecord(2);
            }
        });
        // Flow values other than 8 to 11 set no status text and leave each view's visibility as
        // the layout defines it.
        switch (record.getFlow()) {
            case 8:
                tv_status.setText(getActivity().getString(R.string.myloan_agree));
                tv_wait_contract.setVisibility(View.VISIBLE);//[貸款人待確認合同]
                btn_confirm_contract.setVisibility(View.VISIBLE);//確認完成 btn
                break;
            case 9:
                tv_status.setText(getActivity().getString(R.string.myloan_wait_contract));
                tv_contract.setVisibility(View.VISIBLE);//查看合同
                break;
            case 10:
                tv_status.setText(getActivity().getString(R.string.myloan_money));
                tv_contract.setText(R.string.loan_money_tip);//已放款提示
                tv_contract.setVisibility(View.VISIBLE);
                // setOnClickListener marks a view clickable, so clicking can only be turned off
                // after that listener is set above. In flow 10 the view shows the disbursed notice
                // rather than a working contract link.
                tv_contract.setClickable(false);
                break;
            case 11:
                tv_status.setText(getActivity().getString(R.string.myloan_wait_money));
                tv_contract.setVisibility(View.VISIBLE);//查看合同
                break;
        }
    }

}
