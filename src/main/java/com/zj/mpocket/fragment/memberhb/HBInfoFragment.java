/*
 * Displays one HBModel passed in through the arguments: its name, date range and budget, the
 * amounts for pocket type 1 or 2, and four HTML-formatted rule lines. The view fields are assigned
 * by HBInfoFragment_ViewBinding, and initView fills them all in one pass. The minimum and maximum
 * amounts are formatted with StringUtils.getDouble, like the budget. The receive condition is
 * coloured through CommonUtil.changeColorByHTML with 8 as its first argument.
 */
package com.zj.mpocket.fragment.memberhb;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;

/**
 * 活动信息
 *
 */
public class HBInfoFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the model and initView reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    HBModel model;

    /**
     * These annotated fields are assigned by HBInfoFragment_ViewBinding and must already be bound
     * when initView runs.
     */
    @BindView(R.id.lly_nonrandom)
    LinearLayout llyNonrandom;
    @BindView(R.id.lly_random)
    LinearLayout llyRandom;
    @BindView(R.id.tv_budget_all)
    TextView tvBudgetAll;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_hb_name)
    TextView tvHbName;
    @BindView(R.id.tv_nrandom_amt)
    TextView tvNrandomAmt;
    @BindView(R.id.tv_nrandom_count)
    TextView tvNrandomCount;
    @BindView(R.id.tv_random_count)
    TextView tvRandomCount;
    @BindView(R.id.tv_rmmax)
    TextView tvRmmax;
    @BindView(R.id.tv_rmmin)
    TextView tvRmmin;
    @BindView(R.id.tv_rule_four)
    TextView tvRuleFour;
    @BindView(R.id.tv_rule_one)
    TextView tvRuleOne;
    @BindView(R.id.tv_rule_three)
    TextView tvRuleThree;
    @BindView(R.id.tv_rule_two)
    TextView tvRuleTwo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * A public no-argument constructor lets the framework re-create the fragment; the model is
     * then recovered from the saved arguments.
     */
    public HBInfoFragment() {
    }

    public static HBInfoFragment newInstance(HBModel model) {
        HBInfoFragment fragment = new HBInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hbinfo;
    }

    @Override
    protected void initView(View view) {
        // Without arguments every view keeps its inflated content.
        if (getArguments() == null) return;
        model = (HBModel) getArguments().getSerializable(ARG_PARAM1);

        // Pocket type 2 shows only the random block and type 1 only the non-random block; any
        // other value hides both.
        llyRandom.setVisibility(model.getPocket_type() == 2 ? View.VISIBLE : View.GONE);
        llyNonrandom.setVisibility(model.getPocket_type() == 1 ? View.VISIBLE : View.GONE);

        tvHbName.setText(model.getAcitvity_name());

        tvStartTime.setText(TimeUtils.getDate("yyyy.MM.dd", model.getBegin_time()));
        tvEndTime.setText(TimeUtils.getDate("yyyy.MM.dd", model.getEnd_time()));

        tvBudgetAll.setText(StringUtils.getDouble(model.getTotal_budget()));
        // Only the block made visible above is filled in; the hidden block keeps its layout text.
        if (model.getPocket_type() == 2) {
            tvRandomCount.setText(model.getPocket_num());
            // Minimum and maximum pass through StringUtils.getDouble, the same formatting used for
            // the budget and the regular amount.
            tvRmmin.setText(StringUtils.getDouble(model.getMin_amount()));
            tvRmmax.setText(StringUtils.getDouble(model.getMax_amount()));
        } else if (model.getPocket_type() == 1) {
            tvNrandomCount.setText(model.getPocket_num());
            tvNrandomAmt.setText(StringUtils.getDouble(model.getRegular_amount()));
        }

        // Activity type 8 selects the _fan template and adds a fixed "1"; other types use _fen.
        // The receive condition is coloured with first argument 8, while the later rules use 0.
        if (model.getActivity_type() == 8)
            tvRuleOne.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule1_fan), CommonUtil.changeColorByHTML(8, model.getReceive_condition()), "1")));
        else
            tvRuleOne.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule1_fen), CommonUtil.changeColorByHTML(8, model.getReceive_condition()))));

        // For types other than 8, the fixed values "10" and "1" are formatted into the second
        // rule.
        if (model.getActivity_type() == 8)
            tvRuleTwo.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule2_fan), "1")));
        else
            tvRuleTwo.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule2_fen), "10", "1")));

        String[] effectiveTimes = getResources().getStringArray(R.array.effective_time);
        // effective_type is treated as one-based: type 2 reads effectiveTimes[1], while 1, 0 or
        // any negative value all fall to index 0.
        int effectiveIndex = model.getEffective_type() - 1;
        if (effectiveIndex <= 0) effectiveIndex = 0;
        // Html.fromHtml turns the markup from changeColorByHTML into styled spans instead of
        // showing raw tags.
        tvRuleThree.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_effect_time), CommonUtil.changeColorByHTML(0, effectiveTimes[effectiveIndex]), CommonUtil.changeColorByHTML(0, model.getValid_day()))));

        tvRuleFour.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_use_rule), CommonUtil.changeColorByHTML(0, model.getUse_condition()))));

    }

    private String changeColor(String str) {
        return "<font color=\"#CE000D\">" + str + "</font>";
    }
}
