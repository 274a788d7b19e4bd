/*
 * Shows the details of one red-packet notification held in an HBModel that the factory puts in the
 * argument bundle. When the base fragment calls initView, it fills the bound text views from the
 * model, picks one of two time formats based on the model's status, and loads a fixed web page
 * below them. The views are injected by the matching ViewBinding class, so they are only usable
 * after that binding has run.
 */
package com.zj.mpocket.fragment.memberhb;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.TimeUtils;

public class HBNotificationDetailFragment extends BaseFragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.et_member_redpacket)
    TextView etMemberRedpacket;
    @BindView(R.id.et_pay_money)
    TextView etPayMoney;
    @BindView(R.id.tv_surplus_day)
    TextView tvSurplusDay;
    @BindView(R.id.et_notification_time)
    TextView etNotificationTime;
    @BindView(R.id.detail_webView)
    WebView detailWebView;

    public static HBNotificationDetailFragment newInstance(HBModel hbModel, boolean isList)
    {
        HBNotificationDetailFragment fragment = new HBNotificationDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, hbModel);
        // The boolean is boxed and stored as a Serializable under the param2 key.
        args.putSerializable(ARG_PARAM2, isList);
        fragment.setArguments(args);
        return fragment;
    }

    public HBNotificationDetailFragment()
    {
        // Required empty public constructor
    }

    @Override
    protected void initView(View view)
    {
        // Reads the key by its literal value, which equals ARG_PARAM1. This assumes the fragment
        // was built through newInstance; missing arguments or a missing model throw a
        // NullPointerException here.
        HBModel model = (HBModel) getArguments().getSerializable("param1");
        LogUtil.log(model.toString());
        etMemberRedpacket.setText(model.getRegular_amount());
        etPayMoney.setText(model.getUse_condition());
        tvSurplusDay.setText(model.getValid_day());
        tvMemberCount.setText(model.getNotify_member_num());
        // Status 1 shows the absolute notice time in the yyyy.MM.dd HH:mm pattern. Any other
        // status shows a time derived from the begin time, followed by the 前 suffix.
        if (model.getStatus() == 1)
        {
            etNotificationTime.setText(TimeUtils.getDate("yyyy.MM.dd HH:mm", model.getNotice_time()));
        }
        else
        {
            etNotificationTime.setText(TimeUtils.getNoticeTime(model.getBegin_time()) + "前");
        }
        // The page address is fixed and does not depend on the model.
        detailWebView.loadUrl(String.format("https://www.app-host.example/%s", "WxO2O/merchant/membernote/membernote.html"));
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_hb_notification_detail;
    }

}
