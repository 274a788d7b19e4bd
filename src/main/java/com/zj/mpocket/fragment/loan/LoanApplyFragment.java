/*
 * Shows a read-only summary of one loan application, passed in as a serialized LoanShowResult. The
 * status text, icon and visible panels are chosen from the record's flow value. The continue
 * button and the confirmed cancel dialog both hand control back to the hosting
 * LoanHistoryDetailActivity through requestLoanRecord, with 0 and 1 respectively. The fragment
 * therefore has to be hosted by that activity.
 */
package com.zj.mpocket.fragment.loan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.adapter.LoanHistoryDetailAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanShowResult;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.ListViewForScrollView;

/**
 * 贷款进行中页面
 */
public class LoanApplyFragment extends BaseFragment {

    private TextView tv_status;
    private ImageView iv_icon;
    private ListViewForScrollView list1;

    private LinearLayout lly_refuse_tip;
    private TextView tv_refuse;
    private LinearLayout lly_applying_btn;

    private LoanShowResult record;
    private LoanHistoryDetailAdapter adapter1;

    /**
     * Puts the record in the arguments bundle so it is kept when the fragment is recreated and can
     * be read back in initView.
     */
    public static LoanApplyFragment newInstance(LoanShowResult result) {
        LoanApplyFragment fragment = new LoanApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("record", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Expects the "record" key that newInstance supplies.
        record = (LoanShowResult) getArguments().getSerializable("record");
        tv_status = view.findViewById(R.id.tv_loan_status);
        iv_icon = view.findViewById(R.id.iv_loan_icon);

        lly_refuse_tip = view.findViewById(R.id.lly_refuse_tip);
        tv_refuse = view.findViewById(R.id.tv_refuse);

        lly_applying_btn = view.findViewById(R.id.lly_all_btn);

        list1 = view.findViewById(R.id.list_apply_info);
        // The apply-info list is disabled so it acts only as a display.
        list1.setEnabled(false);

        view.findViewById(R.id.btn_myloan_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoanHistoryDetailActivity) getActivity()).requestLoanRecord(0);
            }
        });

        view.findViewById(R.id.btn_myloan_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Of the two listeners, the first does nothing and only the second calls
                // requestLoanRecord(1); DialogHelper decides which dialog button triggers each.
                DialogHelper.showDialog(getActivity(), "\u63d0\u793a", "\u662f\u5426\u53d6\u6d88\u8d37\u6b3e\u7533\u8bf7\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LoanHistoryDetailActivity) getActivity()).requestLoanRecord(1);
                    }
                });
            }
        });

        initDate();
    }

    /**
     * Builds the list adapter from the record's apply-info list and flow, then chooses the status
     * view by flow.
     */
    private void initDate() {
        adapter1 = new LoanHistoryDetailAdapter(getActivity(), record.getApplyInfoList(), record.getFlow(), 0);
        list1.setAdapter(adapter1);

        // Flows 1, 23, 24, 25, 4, 5 and 6 count as still applying and show the action buttons.
        // Flow 7 awaits approval, 8 is rejected with an optional reason, and 99 is cancelled with
        // the buttons hidden. Any other flow leaves the layout defaults.
        switch (record.getFlow()) {
            case 1:
            case 23:
            case 24:
            case 25:
            case 4:
            case 5:
            case 6:
                tv_status.setText(getString(R.string.myloan_applying));
                iv_icon.setImageResource(R.drawable.loan_applying);
                lly_applying_btn.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_status.setText(getString(R.string.myloan_approvaling));
                iv_icon.setImageResource(R.drawable.loan_wait);
                break;
            case 8:
                tv_status.setText(getString(R.string.myloan_reject));
                iv_icon.setImageResource(R.drawable.loan_reject);
                // The reason text is set only when present, but the refuse tip panel is shown
                // either way.
                if (!StringUtils.isEmpty(record.getOnsult_info())) {
                    tv_refuse.setText(" " + record.getOnsult_info());
                }
                lly_refuse_tip.setVisibility(View.VISIBLE);
                break;
            case 99:
                tv_status.setText(getString(R.string.myloan_cancel));
                iv_icon.setImageResource(R.drawable.loan_reject);
                lly_applying_btn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_apply;
    }
}
