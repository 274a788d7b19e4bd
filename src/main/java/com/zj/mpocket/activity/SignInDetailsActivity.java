/*
 * Shows the payment summary for one sign-in record, identified by the "id" and "snNo" extras, and
 * lets a record with status "1" be settled. initViews reads the extras and calls getData. On
 * success, getData stores the parsed SignDetailModel and calls initText to fill the screen. For
 * status "1", initText turns the header's right button into a settle action that, after
 * confirmation, calls settleAccounts, which reloads the details once the server accepts. Other
 * statuses hide that button and show the unbind time and sign image.
 */
package com.zj.mpocket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.SignDetailModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到详情页面
 */
public class SignInDetailsActivity extends BaseActivity{
    @BindView(R.id.tools_ids)
    TextView toolsId;
    @BindView(R.id.bind_time)
    TextView bindTime;
    @BindView(R.id.unbind_time)
    TextView unbindtime;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.should_money)
    TextView shouldMoney;
    @BindView(R.id.rel_money)
    TextView relmoney;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.wchat_income)
    TextView wchatIncome;
    @BindView(R.id.wechat_count)
    TextView wechatCount;
    @BindView(R.id.zfbao_money)
    TextView zfbaoMoney;
    @BindView(R.id.zfbao_count)
    TextView zfbaoCount;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.refund_count)
    TextView refundCount;
    @BindView(R.id.sign_img)
    ImageView signImg;
    @BindView(R.id.unionpay_money)
    TextView unionpayMoney;
    @BindView(R.id.unionpay_count)
    TextView unionpayCount;
    /**
     * Record id and machine sn from the launching intent; kept so settleAccounts and the broadcast
     * receiver can reload the same record.
     */
    String signId;
    String machineSn;
    /**
     * Latest parsed details; null until a successful response, and read by initText and the settle
     * button.
     */
    SignDetailModel detailModel;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.lin_unbind)
    LinearLayout linUnbind;
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signin_details_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tools_sign_desc;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        signId = getIntent().getStringExtra("id");
        machineSn = getIntent().getStringExtra("snNo");
        getData(signId,machineSn);
    }

    /**
     * Passes machineSn before signId to getSignDc; a resultCode other than "00" shows the server's
     * msg, or resultMsg when msg is absent, and leaves the screen unchanged.
     */
    public void getData(String signId, String machineSn) {
        showWaitDialog();
        NetApi.getSignDc(this,machineSn,signId,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String responseString = new String(responseBody);
                        LogUtil.log("bindtoolsDes~~~~" + responseString);
                        JSONObject response = new JSONObject(responseString);
                        if (response.getString("resultCode").equals("00")) {
                            String data = response.getString("data");
                            // The "data" field holds a JSON string, which fastjson parses a second
                            // time into the model.
                            detailModel = JSON.parseObject(data, SignDetailModel.class);

                            initText();
                        } else {
                            if (response.has("msg")) {
                                showToast(response.getString("msg"));
                            } else {
                                showToast(response.getString("resultMsg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("请求失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }

    private void initText() {
        if(detailModel!=null){
            // The store name comes from the private "user_info_gh" preferences under
            // "user_store_name", not from the response, and is null if it was never saved.
            String sname = PreferenceUtil.getPrefString(this, "user_info_gh",Context.MODE_PRIVATE, "user_store_name",null);
            storeName.setText(sname);
            linAll.setVisibility(View.VISIBLE);
            toolsId.setText(detailModel.getMachineSignInfo().getSnNo());

            bindTime.setText(detailModel.getMachineSignInfo().getSigninTime());
            // Only status "1" gets the settle action: the unbind section and sign image stay
            // hidden, and the header's right text becomes the settle label.
            if(detailModel.getMachineSignInfo().getStatus().equals("1")){
                linUnbind.setVisibility(View.GONE);
                signImg.setVisibility(View.GONE);
                setRightText(R.string.fin_tools);
                setRightTextColor(getResources().getColor(R.color.bg_rset));
               // The listener is set again on every reload, replacing the earlier one; the settle
               // call uses the sn from the loaded model.
               findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       SureDialog.createTwoBtnDialog(SignInDetailsActivity.this, "确定", "取消", "确定结账？", new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               settleAccounts(detailModel.getMachineSignInfo().getSnNo());
                           }
                       }).show();

                   }
               });
            }else{
                // Any other status hides the header button and shows the sign-out time.
                findViewById(R.id.header_right).setVisibility(View.GONE);
                linUnbind.setVisibility(View.VISIBLE);
                signImg.setVisibility(View.VISIBLE);
                unbindtime.setText(detailModel.getMachineSignInfo().getSignoutTime());
            }



            // The due and received amounts both show totalPayAmount, formatted by
            // StringUtils.getDouble and prefixed with ￥.
            shouldMoney.setText("￥"+StringUtils.getDouble(detailModel.getTotalPayAmount()));
            relmoney.setText("￥"+StringUtils.getDouble(detailModel.getTotalPayAmount()));
            allMoney.setText(detailModel.getTotalPayCount());
            wchatIncome.setText("￥"+StringUtils.getDouble(detailModel.getPaySummary().getWxPayAmount()));
            wechatCount.setText(detailModel.getPaySummary().getWxPayCount());
            zfbaoMoney.setText("￥"+StringUtils.getDouble(detailModel.getPaySummary().getAlipayAmount()));
            zfbaoCount.setText(detailModel.getPaySummary().getAlipayCount());
            refundMoney.setText("￥"+StringUtils.getDouble(detailModel.getTotalRefundAmount()));
            refundCount.setText(detailModel.getTotalRefundCount());
            // Union pay values may be absent from the response, so null amounts and counts fall
            // back to ￥0.00 and 0.
            if(detailModel.getPaySummary().getUnionPayAmount()!=null){
                unionpayMoney.setText("￥"+StringUtils.getDouble(detailModel.getPaySummary().getUnionPayAmount()));
            }else{
                unionpayMoney.setText("￥0.00");
            }
            if(detailModel.getPaySummary().getUnionPayCount()!=null){
                unionpayCount.setText(detailModel.getPaySummary().getUnionPayCount());
            }else{
                unionpayCount.setText("0");
            }



        }
    }
    /**
     * On success, shows a toast and reloads the details so the new status is shown; a parse error
     * also reloads, while a network failure only shows a toast.
     */
    private void settleAccounts(String machineSn) {
        showWaitDialog();
        NetApi.toolsAccounts(this,machineSn,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String responseString = new String(responseBody);
                        LogUtil.log("bindtoolsDes~~~~" + responseString);
                        JSONObject response = new JSONObject(responseString);
                        if (response.getString("resultCode").equals("00")) {
                            showToast("结账成功");
                            // The reload uses the stored id and sn fields from the intent, not the
                            // sn passed to this method.
                            getData(signId,SignInDetailsActivity.this.machineSn);
                        } else {
                            if (response.has("msg")) {
                                showToast(response.getString("msg"));
                            } else {
                                showToast(response.getString("resultMsg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("请求失败，请稍后重试");
                        getData(signId,SignInDetailsActivity.this.machineSn);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }
    /**
     * Reloads the current record whenever it receives a broadcast, using the stored id and sn.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(signId, machineSn);
        }
    };


}
