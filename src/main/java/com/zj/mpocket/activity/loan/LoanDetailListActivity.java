/*
 * Shows a swipeable set of loan products passed in the launching Intent and keeps the title text
 * matched to the visible page. Tapping a page asks the server whether that product can be applied
 * for. The answer either opens AnyangLoanDetailActivity with the chosen item or shows a message
 * from the server. A wait dialog covers the request and is hidden on both success and failure.
 */
package com.zj.mpocket.activity.loan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kdgh.mpocket.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.LoanerModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.adpageview.RecycleLoanTimePageView;
import com.zj.mpocket.view.adpageview.RecycleTimePageLoanAdptar;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class LoanDetailListActivity extends BaseActivity {
    @BindView(R.id.rtPageView)
    RecycleLoanTimePageView rtPageView;
    @BindView(com.zj.mpocket.R.id.title_qrcode)
    TextView title;
    List<LoanInfoModel> loanList;

    @Override
    protected void initViews() {
        setHeaderGone();
        // The "applyList" extra must be present and hold at least one item, because the title is
        // read from index 0 right away.
        loanList = (List<LoanInfoModel>) getIntent().getSerializableExtra("applyList");
        title.setText(loanList.get(0).getName());
        // bindData returns an object whose setListener registers the tap handler. Page changes
        // only rename the title, and taps start the eligibility check for the item at that
        // position.
        rtPageView.bindData(loanList, new RecycleLoanTimePageView.OnPageChangListener() {
            @Override
            public void onPagePosition(int position) {
                title.setText(loanList.get(position).getName());
            }
        }).setListener(new RecycleTimePageLoanAdptar.OnPageClickListener() {
            @Override
            public void onPagePosition(int position) {
                isCanLoan(loanList.get(position));
            }
        });
        // The header's left button only closes this screen.
        findViewById(com.zj.mpocket.R.id.white_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Sends the item's ids and msg_type to the server. The item itself is kept so it can be passed
     * on if the check succeeds.
     */
    private void isCanLoan(final LoanInfoModel information) {
        showWaitDialog();
        NetApi.isCanLoan(this, information.getIds(),information.getMsg_type(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    // A null body closes the dialog and shows nothing else.
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        // throws if the response is not valid JSON
                        new JSONObject(result);
                        // fastjson maps the same text onto LoanerModel. Fields that are missing
                        // leave their defaults, so a missing loan_status reads as 0.
                        LoanerModel model = JSON.parseObject(
                                result,
                                LoanerModel.class);
                        LogUtil.log("model----"+model.toString());
                        // A resultCode of "00" means the call worked. A loan_status of 0 opens the
                        // detail screen with the item under "applyinfo". Status 1 and any other
                        // value show result_desc.
                        if ("00".equals(model.getResultCode())) {
                            if (model.getLoan_status()== 0) {
                                startActivity(new Intent(LoanDetailListActivity.this, AnyangLoanDetailActivity.class).putExtra("applyinfo", information));
                            } else if(1==model.getLoan_status()){
                                showMessage(model.getResult_desc());
                            } else {
                                showMessage(model.getResult_desc());
                            }
                        } else {
                            // When resultCode is not "00", the server's msg is shown.
                            showMessage(model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Malformed responses are printed, and the user is told the response could not be read.
                    e.printStackTrace();
                    showMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure the body is only logged, and the user sees only the dialog closing.
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }
    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }
    @Override
    protected int getLayoutId() {
        return com.zj.mpocket.R.layout.loan_detail_list;
    }

    @Override
    protected int getTitleResId() {
        return com.zj.mpocket.R.string.loan_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
