/*
 * Shows the progress of one loan application, identified by a record-id string carried in the
 * launching Intent. newActivity stores that id under "recordIds", and initViews reads it back and
 * disables both list views. Only when the id is non-empty does initViews call requestShowInfo.
 * That call shows a wait dialog, fetches the record through NetApi and parses the JSON into
 * LoanShowResult. On success it fills an application list and a review list, then maps the numeric
 * review_result onto a status label and icon. On failure it hides the dialog and shows a toast.
 */
package com.zj.mpocket.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.LoanRongHistoryDetailAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanShowResult;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.ListViewForScrollView;

import cz.msebera.android.httpclient.Header;

/**
 *  贷款申请进度展示
 */

public class LoanRongHistoryDetailActivity extends BaseActivity {
    /**
     * Looked up with findViewById in initViews rather than bound by annotation, so these two are
     * not handled by the generated binding.
     */
    private ListViewForScrollView list1,list2;
    @BindView(R.id.loanName)
    TextView textView;//金额；
    @BindView(R.id.loanTime)
    TextView textTime;//时间；
    @BindView(R.id.loanSuccess)
    TextView loanSuccess;//是否成功；
    @BindView(R.id.iv_pay_way)
    ImageView ivLoan;//是否成功图片；
    private LoanRongHistoryDetailAdapter adapter1,adapter2;
    /**
     * Read from the Intent extra; when null or empty, no request is made and the screen keeps its
     * layout defaults.
     */
    public String recordids;
    /**
     * Replaced on every successful response; read only inside the success callback.
     */
    LoanShowResult loanShowResult;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_rong_history_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_detail;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    public static void newActivity(Context context, String recordIds) {
        Intent intent = new Intent(context, LoanRongHistoryDetailActivity.class);
        // The key must match the getStringExtra call in initViews, or recordids comes back null
        // and nothing is loaded.
        intent.putExtra("recordIds", recordIds);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        recordids = intent.getStringExtra("recordIds");
        list1 = (ListViewForScrollView) findViewById(R.id.list_apply_info);
        // Both lists are disabled and serve only to display rows.
        list1.setEnabled(false);
        list2 = (ListViewForScrollView) findViewById(R.id.list_approval_info);
        list2.setEnabled(false);
        if(!StringUtils.isEmpty(recordids)){
            requestShowInfo();
        }
    }

    private void requestShowInfo() {
        // Shown before the request starts; both callbacks hide it, including the case where the
        // body is null.
        showWaitDialog();
        NetApi.getLoanHistoryShow(this, recordids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                // A null body hides the dialog without any message and leaves the views unchanged.
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                    //解析
                    loanShowResult = JSON.parseObject(result, LoanShowResult.class);
                    // Only "00" counts as success; any other code shows the server's msg as a
                    // toast.
                    if ("00".equals(loanShowResult.getResultCode())) {
                        // Both adapters get the same flow value; the last argument, 0 for
                        // application info and 1 for review info, is what separates them.
                        adapter1 = new LoanRongHistoryDetailAdapter(LoanRongHistoryDetailActivity.this,loanShowResult.getApplyInfoList(),loanShowResult.getFlow(),0);
                        adapter2 = new LoanRongHistoryDetailAdapter(LoanRongHistoryDetailActivity.this,loanShowResult.getReviewInfoList(),loanShowResult.getFlow(),1);
                        list1.setAdapter(adapter1);
                        list2.setAdapter(adapter2);
                        //时间
                        textTime.setText("申请时间："+StringUtils.convertDateString2(loanShowResult.getCreate_time()));
                        // 3 means money paid out, and only this case shows the amount. 1 and 4
                        // both mean refused. 0 and 2 mean being processed, and 5 means under
                        // review. Any other value clears the label and uses the waiting icon. For
                        // example, review_result 4 gives "已拒绝" with the fail icon.
                        int review_result = loanShowResult.getReview_result();
                        if (review_result == 3) {
                            loanSuccess.setText("放款成功");
                            // The amount view is made visible only in this branch; in every other
                            // case it stays as the layout sets it.
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("实际放款金额:￥ "+loanShowResult.getReview_loan_amt());
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_ss);
                        } else if (review_result == 1) {
                            loanSuccess.setText("已拒绝");
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_fail);
                        }else if (review_result == 2 || review_result == 0) {
                            loanSuccess.setText("受理中");
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_wait);
                        }else if (review_result == 4){
                            loanSuccess.setText("已拒绝");
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_fail);
                        } else if (review_result == 5){
                            loanSuccess.setText("审核调查中");
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_wait);
                        } else {
                            loanSuccess.setText("");
                            ivLoan.setBackgroundResource(R.drawable.loan_anyang_wait);
                        }
                    } else {
                        showToast(loanShowResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure is logged and a message is shown to the user.
                hideWaitDialog();
                showToast("网络请求失败，请稍后重试");
                // A failure can arrive without a body, so the body is logged only when present.
                if (responseBody != null) {
                    LogUtil.log("result----" + new String(responseBody));

                }
            }
        });
    }
}
