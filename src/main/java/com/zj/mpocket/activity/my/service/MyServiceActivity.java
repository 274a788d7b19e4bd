/*
 * Shows the state of the user's membership service and links to the purchase history and to the
 * package list. initView turns a header text view into a link to MyBuyRecordActivity and then
 * calls getMemberOpenInfo. That call fetches the member info asynchronously. On a "00" result it
 * passes the parsed MemberMessageModel to delwithOpenInfo, which fills the tip and end-date views.
 * The lengthen button opens MemberOpenActivity.
 */
package com.zj.mpocket.activity.my.service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.MemberMessageModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.TimeUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceActivity extends Base2Activity {

    @BindView(R.id.tv_survive_time)
    TextView tvSurviveTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_service;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.member_hb_bg);
        // This text view is made visible, labelled and coloured here, then used as the link to the
        // purchase records.
        TextView tv_right=(TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.my_service1_buy);
        tv_right.setTextColor(getResources().getColor(R.color.orange_EA5A1B));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyServiceActivity.this,MyBuyRecordActivity.class));
            }
        });
        getMemberOpenInfo();
    }

    private void getMemberOpenInfo() {
        // The dialog is hidden in both callbacks below.
        showWaitDialog();
        NetApi.getMemberOpenInfo(this,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes!=null){
                    String result=new String(bytes);
                    LogUtil.log("getMemberOpenInfo"+result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String resultCode = jsonObj.getString("resultCode");
                        switch (resultCode) {
                            case "00":
                                // dataInfo holds a JSON object string that fastjson parses. A null
                                // result shows an error message instead of touching the views.
                                String dataInfo_json=jsonObj.getString("dataInfo");
                                MemberMessageModel dataInfo= JSON.parseObject(dataInfo_json,MemberMessageModel.class);
                                if (dataInfo!=null){
                                    delwithOpenInfo(dataInfo);
                                }else{
                                    showMessage("获取会员开通信息失败");
                                }
                                break;
                            default://结果失败
                                // msg is read only for failure codes. If it is missing, getString
                                // throws, and the catch below only prints the stack trace.
                                showMessage(jsonObj.getString("msg"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Unlike the success path, a failure always shows a message, whether or not a body
                // arrived.
                hideWaitDialog();
                showMessage("getMemberOpenInfo:获取网络数据失败");
            }
        });
    }

    /**
     * Status "0" shows the trial tip, "1" hides the tip, and "2" shows the ended tip. All three
     * show end_time as year.month.day separated by dots. Any other status leaves the tip visible
     * with its previous text and the date unchanged.
     */
    private void delwithOpenInfo(MemberMessageModel model) {
        tvTip.setVisibility(View.VISIBLE);
        switch (model.getStatus()){
            case "0":
                tvTip.setText(R.string.my_on_trial);
                tvSurviveTime.setText(TimeUtils.getDate("yyyy.MM.dd",model.getEnd_time()));
                break;
            case "1":
                tvTip.setVisibility(View.GONE);
                tvSurviveTime.setText(TimeUtils.getDate("yyyy.MM.dd",model.getEnd_time()));
                break;
            case "2":
                tvTip.setText(R.string.my_on_end);
                tvSurviveTime.setText(TimeUtils.getDate("yyyy.MM.dd",model.getEnd_time()));
                break;
        }
    }

    @OnClick(R.id.btn_lengthen_service)
    public void onClick(View v) {
        // The binding registers this method only for btn_lengthen_service, so clicks routed
        // through it always pass this check.
        if (v.getId() == R.id.btn_lengthen_service) {
            startActivity(new Intent(this, MemberOpenActivity.class));
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
