/*
 * Shows the result of a rate application according to the "status" intent extra: pending ("W" or
 * "B"), success ("T") or rejected ("R"). On a rejection it saves the application id, special rate
 * id and title from the intent and shows a next-step button. That button calls getSpecialRate,
 * which fetches the rate details, opens RateDetailActivity for a resubmission and closes this
 * screen. queryRateApplication sends a query for an application id and, on success, also leads
 * into getSpecialRate.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Opinion;
import com.zj.mpocket.model.RateInfo;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费率申请结果
 * <p>
 * 1. 被接收
 * 2. 被拒绝(可重新申请)
 * 3. 成功
 */
public class RateResultActivity extends BaseActivity {

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.text_result)
    TextView textResult;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    /**
     * Filled only in the rejected branch of initViews; getSpecialRate reads these fields and
     * passes them on to the next screen.
     */
    String applicationId;
    String specialRateId;
    String rateTitle;

    @Override
    protected void initViews() {
        // A status other than the four handled values leaves the views as the layout defines them.
        String result = getIntent().getStringExtra("status");
        // "W" and "B" share the same pending display.
        if (result.equals("W") || result.equals("B")) {
            imgStatus.setImageResource(R.drawable.rate_loading);
            textStatus.setText(getResources().getString(R.string.shop_commit_result_load));
            textStatus.setTextColor(getResources().getColor(R.color.pay_status_wait));
            textResult.setText(getResources().getString(R.string.shop_commit_result_why_load));
        } else if (result.equals("T")) {
            String rateName = getIntent().getStringExtra("desc");
            imgStatus.setImageResource(R.drawable.rate_up_succ);
            textStatus.setText(getResources().getString(R.string.upload_suc));
            textStatus.setTextColor(getResources().getColor(R.color.col_4ea232));
            textResult.setText("您已成功申请" + rateName + ",马上去试试吧");
        } else if (result.equals("R")) {
            Opinion opinion = (Opinion) getIntent().getSerializableExtra("desc");
            applicationId = getIntent().getStringExtra("id");
            specialRateId = getIntent().getStringExtra("specialId");
            rateTitle = getIntent().getStringExtra("title");

            imgStatus.setImageResource(R.drawable.rate_result_refuse);
            textStatus.setText(getResources().getString(R.string.shop_commit_result_fail));
            textStatus.setTextColor(getResources().getColor(R.color.red_eb5a18));
            textResult.setText(opinion.getOpinion());

            // The next-step button is set up only for a rejection.
            tvNextStep.setVisibility(View.VISIBLE);
            tvNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSpecialRate();
                }
            });
        }
    }

    /**
     * The empty string is passed as the second argument together with the given id.
     */
    private void queryRateApplication(String id) {
        showWaitDialog();
        NetApi.queryRateApplication(this, "", id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                // With a null body nothing happens beyond hiding the dialog.
                if (null != responseBody) {
                    try {
                        String str = new String(responseBody);
                        LogUtil.log("upload~~" + str);
                        JSONObject jo = new JSONObject(str);
                        String code = jo.getString("resultCode");
                        // Result code "00" means success; for any other code a message is shown
                        // only when the response has a "msg" field.
                        if ("00".equals(code)) {
                            //更新费率信息
                            getSpecialRate();
                        } else if (jo.has("msg")) {
                            showToast(jo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or has no "resultCode", is only logged;
                        // the dialog is already hidden.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("接口请求失败，请稍后重试");
            }
        });
    }

    /**
     * Shows the wait dialog, and both callbacks hide it first, so it closes on every outcome.
     */
    private void getSpecialRate() {
        showWaitDialog();
        NetApi.specialRate(this, specialRateId, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (null != responseBody) {
                    try {
                        String str = new String(responseBody);
                        LogUtil.log("upload~~" + str);
                        JSONObject jo = new JSONObject(str);
                        String code = jo.getString("resultCode");
                        if ("00".equals(code)) {
                            // The "spRateIndusVoMap" value is parsed by fastjson into a RateInfo
                            // that RateDetailActivity receives as "rateInfo".
                            RateInfo model = JSON.parseObject(jo.getString("spRateIndusVoMap"), RateInfo.class);
                            // "allowSubmit" set to "RE" goes along with the saved id, special rate
                            // id and title to RateDetailActivity.
                            startActivity(new Intent(RateResultActivity.this, RateDetailActivity.class)
                                    .putExtra("rateInfo", model)
                                    .putExtra("title", rateTitle)
                                    .putExtra("allowSubmit", "RE")
                                    .putExtra("id", applicationId)
                                    .putExtra("specialId", specialRateId));
                            // Finishing removes this result screen, so going back from the detail
                            // screen skips it.
                            finish();
                        } else if (jo.has("msg")) {
                            showToast(jo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("接口请求失败，请稍后重试");
            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        // Turns on back navigation for this screen.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rate_result_activity;
    }

    @Override
    protected int getMenuResId() {
        // Zero means no menu resource.
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_rate_apply_title;
    }
}
