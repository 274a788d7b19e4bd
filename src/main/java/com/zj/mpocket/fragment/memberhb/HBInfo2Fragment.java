/*
 * Displays one HBModel passed in through the arguments: its name, date range and budget, the
 * amount fields for pocket type 1 or 2, and four rule lines. The rule lines are built from string
 * templates and carry HTML font-colour markup. The view fields are assigned by
 * HBInfo2Fragment_ViewBinding. initView reads the model and fills every view, then initColor puts
 * the value views into the selected state when the activity type is 8.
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
public class HBInfo2Fragment extends BaseFragment {
    /**
     * Key under which newInstance stores the model and initView reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    HBModel model;

    /**
     * These annotated fields are assigned by HBInfo2Fragment_ViewBinding and must already be bound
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
    public HBInfo2Fragment() {
    }

    public static HBInfo2Fragment newInstance(HBModel model) {
        HBInfo2Fragment fragment = new HBInfo2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hbinfo2;
    }

    @Override
    protected void initView(View view) {
        // Without arguments every view keeps its inflated content, and initColor is never reached.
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
            tvRmmin.setText(model.getMin_amount());
            tvRmmax.setText(model.getMax_amount());
        } else if (model.getPocket_type() == 1) {
            tvNrandomCount.setText(model.getPocket_num());
            tvNrandomAmt.setText(StringUtils.getDouble(model.getRegular_amount()));
        }

        // Activity type 8 uses the _fan template with the receive condition plus a fixed "1".
        // Every other type uses the _fen template with only the receive condition. In both cases
        // the condition is wrapped by changeColor.
        if (model.getActivity_type() == 8)
            tvRuleOne.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule1_fan), changeColor(model.getReceive_condition()), "1")));
        else
            tvRuleOne.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule1_fen), changeColor(model.getReceive_condition()))));

        if (model.getActivity_type() == 8)
            tvRuleTwo.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule2_fan), "1")));
        else
            tvRuleTwo.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_share_rule2_fen), "10", "1")));

        String[] effectiveTimes = getResources().getStringArray(R.array.effective_time);
        // effective_type is treated as one-based: type 3 reads effectiveTimes[2], while 1, 0 or
        // any negative value all fall to index 0.
        int effectiveIndex = model.getEffective_type() - 1;
        if (effectiveIndex <= 0) effectiveIndex = 0;
        // Html.fromHtml turns the inserted font tags into styled spans, so the highlighted values
        // appear in colour instead of as raw tags.
        tvRuleThree.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_effect_time), CommonUtil.changeColorByHTML(0, effectiveTimes[effectiveIndex]), CommonUtil.changeColorByHTML(0, model.getValid_day()))));

        tvRuleFour.setText(Html.fromHtml(String.format(getString(R.string.member_hb_comfirm_use_rule), CommonUtil.changeColorByHTML(0, model.getUse_condition()))));

        // Runs last, after all the text is set; model is non-null here because the arguments check
        // at the top passed.
        initColor();
    }

    /**
     * For activity type 8, puts the value views into the selected state, which a state-list colour
     * in the layout can react to. For any other type the views are left unselected.
     */
    private void initColor() {
        if (model.getActivity_type() == 8) {
            tvBudgetAll.setSelected(true);
            tvStartTime.setSelected(true);
            tvEndTime.setSelected(true);
            tvRandomCount.setSelected(true);
            tvRmmin.setSelected(true);
            tvRmmax.setSelected(true);
            tvNrandomCount.setSelected(true);
            tvNrandomAmt.setSelected(true);
        }
    }

    /**
     * Both branches return the same markup, so the activity type does not change the result: "5"
     * becomes <font color="#CE000D">5</font>.
     */
    private String changeColor(String str) {
        if (model.getActivity_type() == 8) {
            return "<font color=\"#CE000D\">" + str + "</font>";
        } else {
            return "<font color=\"#CE000D\">" + str + "</font>";
        }
    }
}
