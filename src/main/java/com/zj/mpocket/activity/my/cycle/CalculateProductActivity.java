/*
 * Shows a settlement cycle code and a rate description that it fetches from the server. initViews
 * starts a single NetApi.getSettleWayInstruction request behind a wait dialog. On a "00" result,
 * the cycle code goes into settleWay and one of two description fields goes into rateContent.
 * Other result codes, error responses and parse errors are shown as messages instead.
 */
package com.zj.mpocket.activity.my.cycle;

import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculateProductActivity extends BaseActivity {


    /**
     * Receives the response's settleCycleCode text as it is, with no formatting.
     */
    @BindView(R.id.top_txt_4)
    TextView settleWay;
    @BindView(R.id.rate_content)
    TextView rateContent;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calway;
    }

    @Override
    protected int getTitleResId() {
        return R.string.cal_pro;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The only caller of getData, so the data is requested once each time the views are set
        // up.
        getData();
    }

    private void getData() {
        // Both callbacks hide this dialog first, so it closes on every outcome, including a null
        // body.
        showWaitDialog();
        NetApi.getSettleWayInstruction(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("getSettleWayInstruction----222" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        // getString throws JSONException when a key is absent, and the catch below
                        // prints it and shows a message; views set before that point keep their
                        // new text.
                        String resultCode = obj.getString("resultCode");
                        // "00" is the only result code treated as success; any other value takes
                        // the message branches.
                        if ("00".equals(resultCode)) {
                            String settleCycleCode = obj.getString("settleCycleCode");
                            settleWay.setText(settleCycleCode);

                            String sqlFunctionDesc = obj.getString("sqlFunctionDesc");
                            // Both keys are read before either is tested, so a response without
                            // specialMerchantRateDesc ends in the parse-error message even when
                            // sqlFunctionDesc has text.
                            String specialMerchantRateDesc = obj.getString("specialMerchantRateDesc");
                            // sqlFunctionDesc takes priority; specialMerchantRateDesc is used only
                            // when it is empty. When both are empty, rateContent keeps whatever
                            // text it already had.
                            if (!StringUtils.isEmpty(sqlFunctionDesc)) {
                                if (sqlFunctionDesc.contains("NNNNNN")) {
                                    // Each "NNNNNN" marker becomes a line break, so "aNNNNNNb" is
                                    // shown as "a" and "b" on two lines.
                                    sqlFunctionDesc = sqlFunctionDesc.replace("NNNNNN", "\n");
                                }

                                rateContent.setText(sqlFunctionDesc);
                            } else if (!StringUtils.isEmpty(specialMerchantRateDesc)) {
                                if (specialMerchantRateDesc.contains("NNNNNN")) {
                                    specialMerchantRateDesc = specialMerchantRateDesc.replace("NNNNNN", "\n");
                                }

                                rateContent.setText(specialMerchantRateDesc);
                            }
                        } else if (obj.has("msg")) {
                            showMessage(obj.getString("msg"));
                        } else {
                            showMessage("返回的响应码:" + resultCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessage("数据解析失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Shows the raw error body as text. A null body shows nothing beyond closing the
                // dialog.
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    showMessage(result);
                }
            }
        });
    }
}
