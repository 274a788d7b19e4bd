/*
 * Reseller "my" screen. initView shows a fixed 佣金 title and relabels the join row when a reseller
 * login check passes. One click handler routes the commission row, the join row and the header
 * back control. initView dereferences tvTitle and tvJoin, so ResellerMyFragment_ViewBinding must
 * have assigned them before it runs.
 */
package com.zj.mpocket.fragment.reseller;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.resellser.ResellerCommissionActivity;
import com.zj.mpocket.activity.resellser.ResellerJoinActivity;
import com.zj.mpocket.base.BaseFragment;

@Deprecated
public class ResellerMyFragment extends BaseFragment {

    @BindView(R.id.rlly_commission)
    RelativeLayout rllyCommission;
    @BindView(R.id.rlly_join)
    RelativeLayout rllyJoin;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvJoin)
    TextView tvJoin;

    public static ResellerMyFragment getInstance() {
        return new ResellerMyFragment();
    }

    @Override
    protected void initView(View mView) {

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("佣金");

        // Uses the check with flag false, the same call the join click hands to
        // ResellerJoinActivity, so the label shown here and the boolean the join page receives
        // come from one source.
        if (NetApi.resellerIsLogin(getActivity(), false)) {
            tvJoin.setText("修改报备资料");
        }

    }

    @OnClick({R.id.rlly_commission, R.id.rlly_join, R.id.header_left})
    public void onClick(View view) {

        switch (view.getId()) {
            // Opens the commission page only when the check with flag true returns true; otherwise
            // this click starts nothing.
            case R.id.rlly_commission:
                //已经登录
                if (NetApi.resellerIsLogin(getActivity(), true))
                    startActivity(new Intent(getActivity(), ResellerCommissionActivity.class));
                break;

            case R.id.rlly_join:
                // Opens the join page whatever the login state, passing the current result of the
                // check with flag false as its boolean argument.
                startActivity(ResellerJoinActivity.getInstance(getActivity(), NetApi.resellerIsLogin(getActivity(), false)));
                break;
            case R.id.header_left:
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_my;
    }
}
