/*
 * Asks the server for the appeal status each time views are initialised, and turns the answer into
 * one of several screens. getstatus calls NetApi.getfkStatus; on resultCode "00", the data string
 * picks a branch. NONE forwards to FKActivity and closes this screen. UN_NEED and WAIT each reveal
 * one panel. PASS and REJECT reveal a shared result panel and fill in its icon, texts, colours and
 * commit-button action. Any other resultCode produces a toast, using resultMsg when present, and
 * the wait dialog is hidden in both callbacks.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FKStatusActivity extends BaseActivity {

    /**
     * This view has no click binding of its own; this class attaches a listener only in the PASS
     * and REJECT branches.
     */
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(com.kdgh.mpocket.R.id.tv_detail)
    TextView tvdetail;
    @BindView(R.id.tv_status_status)
    TextView tvstatus;
    @BindView(R.id.iv_apply_status)
    ImageView ivstatus;
    /**
     * lin1, lin2 and lin3 serve the WAIT, UN_NEED and PASS/REJECT states respectively; this class
     * only ever sets them VISIBLE and never hides them.
     */
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3
            ;
    @Override
    protected void initViews() {
        // Because the request is issued from initViews, each opening of the screen fetches a fresh
        // status.
        getstatus();
    }

    private void getstatus() {
            showWaitDialog("提交中...");
            NetApi.getfkStatus(this, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("getfkStatus----" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing resultCode or data key throws JSONException, which is only
                            // printed: the dialog is already hidden, and no toast or panel
                            // appears.
                            String resultCode = object.getString("resultCode");
                            if ("00".equals(resultCode)) {
                               String status=object.getString("data");
                                // A data value that matches no case falls out of the switch, so no
                                // panel is made visible.
                                switch (status){
                                    case "NONE":
                                        //可去申请界面了
                                        startActivity(new Intent(FKStatusActivity.this,FKActivity.class));
                                        // Finishing after starting FKActivity takes this status
                                        // screen off the back stack, so leaving the form does not
                                        // return here.
                                        finish();
                                        break;
                                    case "UN_NEED":
                                        setTitle("风险申诉");
                                        lin2.setVisibility(View.VISIBLE);
                                        break;
                                    case "WAIT":
                                        //申诉中 审核中
                                        lin1.setVisibility(View.VISIBLE);
                                        break;
                                    case "PASS"://审核通过
                                        setTitle("申诉结果");
                                        lin3.setVisibility(View.VISIBLE);
                                        ivstatus.setImageResource(R.drawable.apply_pass);
                                        tvstatus.setText("已同意申请");
                                        tvstatus.setTextColor(getResources().getColor(R.color.col_4EA232));
                                        tvdetail.setText("您的风险申诉已通过！");
                                        tv_commit.setText("确定");
                                        // In the PASS state the button just closes the screen.
                                        tv_commit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });

                                        break;
                                    case "REJECT"://拒绝  重新提交
                                        setTitle("申诉结果");
                                        lin3.setVisibility(View.VISIBLE);
                                        ivstatus.setImageResource(R.drawable.gh_apply_no_pass);
                                        tvstatus.setText("已拒绝申请");
                                        tvstatus.setTextColor(getResources().getColor(R.color.col_ce000d));
                                        tvdetail.setText("您的风险申诉未通过，请重新提交申诉");
                                        tv_commit.setText("重新提交");
                                        // In the REJECT state the same button opens the appeal
                                        // form in place of this screen, so a new reason can be
                                        // submitted.
                                        tv_commit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(FKStatusActivity.this,FKActivity.class));
                                                finish();
                                            }
                                        });
                                        break;

                                }
                            } else {
                                if (object.has("resultMsg"))
                                    showToast(object.getString("resultMsg"));
                                else showToast("返回的响应码：" + resultCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On network or HTTP failure no panel is made visible, so the screen shows
                    // none of its state panels until it is reopened.
                    hideWaitDialog();
                    showToast("提交意见反馈失败");
                }
            });


    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fk_status_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.fk_result_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

}
