/*
 * Shows one red-packet case returned by the search screen. The factory packs the case model, a
 * shop-category title and a price into the arguments, and initView writes them into twelve bound
 * text views. Most amounts go through StringUtils.getDouble and get a currency prefix. The usage
 * rate is computed locally from the receive and use counts. The two click targets either return to
 * the host search activity's previous step or close the activity.
 */
package com.zj.mpocket.fragment.memberhb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.redpacket.HBSearchActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.RedPacketCaseModel;
import com.zj.mpocket.utils.StringUtils;

public class HBSearchDetailFragment extends BaseFragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_activity_effect)
    TextView tvActivityEffect;
    @BindView(R.id.tv_get_count)
    TextView tvGetCount;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_use_rate)
    TextView tvUseRate;
    @BindView(R.id.tv_effect_comsume)
    TextView tvEffectComsume;
    @BindView(R.id.tv_hb_set)
    TextView tvHbSet;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_single_amt)
    TextView tvSingleAmt;
    @BindView(R.id.tv_get_condition)
    TextView tvGetCondition;
    @BindView(R.id.tv_use_condition)
    TextView tvUseCondition;

    /**
     * Holds the case read from the arguments in initView. It stays null if the fragment has no
     * arguments or no model.
     */
    RedPacketCaseModel caseModel;

    public HBSearchDetailFragment()
    {
        // Required empty public constructor
    }

    public static HBSearchDetailFragment newInstance(RedPacketCaseModel model, String title, String price)
    {
        HBSearchDetailFragment fragment = new HBSearchDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        args.putString(ARG_PARAM2, title);
        args.putString(ARG_PARAM3, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view)
    {
        // Without arguments, every view keeps the text it has in the layout.
        if (getArguments() == null)
        {
            return;
        }
        caseModel = (RedPacketCaseModel) getArguments().getSerializable(ARG_PARAM1);
        // The title is shown with the 类店铺 suffix. A missing title prints as "null" followed by the
        // suffix.
        tvName.setText(getArguments().getString(ARG_PARAM2) + "类店铺");
        // The price string is shown as passed in, with no number formatting.
        tvPrice.setText("￥" + getArguments().getString(ARG_PARAM3));
        if (caseModel != null)
        {
            // The counts are shown as the raw strings from the model.
            tvGetCount.setText(caseModel.getReceive_num());
            tvUseCount.setText(caseModel.getUse_num());
            tvUseRate.setText(getRate(caseModel.getReceive_num(), caseModel.getUse_num()));
            tvEffectComsume.setText("￥" + StringUtils.getDouble(caseModel.getConsumption_amount()));
            tvActivityTime.setText(caseModel.getActivity_day() + "天");
            tvSingleAmt.setText("￥" + StringUtils.getDouble(caseModel.getRegular_amount()));
            // Both thresholds are formatted through getDouble and prefixed with 满￥.
            tvGetCondition.setText("满￥" + StringUtils.getDouble(caseModel.getReceive_condition()));
            tvUseCondition.setText("满￥" + StringUtils.getDouble(caseModel.getUse_condition()));
        }
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_hbsearch_detail;
    }

    /**
     * Both ids come through this one handler, and the view id picks the action.
     */
    @OnClick({R.id.iv_delete, R.id.tv_set})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_delete:
                ((HBSearchActivity) getActivity()).back();
                break;
            case R.id.tv_set:
                getActivity().finish();
                break;
        }
    }

    /**
     * Computes used divided by received, times 100, formats the result with getDouble and appends
     * %. For example, "200" received and "50" used gives 25.0, which is formatted and then
     * suffixed. Empty input, or text that Double.parseDouble rejects, yields "0.00%".
     */
    private String getRate(String receiver, String use)
    {
        if (!StringUtils.isEmpty(receiver) && !StringUtils.isEmpty(use))
        {
            try
            {
                double receivedCount = Double.parseDouble(receiver);
                double usedCount = Double.parseDouble(use);
                return StringUtils.getDouble(Double.toString((usedCount / receivedCount) * 100)) + "%";
            }
            catch (Exception e)
            {
                return "0.00%";
            }
        }
        else
        {
            return "0.00%";
        }
    }
}
