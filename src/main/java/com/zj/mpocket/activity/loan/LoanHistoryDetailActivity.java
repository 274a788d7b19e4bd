/*
 * Shows one loan record: initData2 reads the record id from the launching intent, requestShowInfo
 * fetches a LoanShowResult, and delwithInfo picks a fragment for the content frame from that
 * result's flow value. The public requestLoanRecord fetches the full LoanRecordInfo and then
 * branches on its argument. With 0 it loads loan product info and hands a LoanerApplyInfo built
 * from the record to LoanActivity. With 1 it posts a cancel request with flow 99, and with 2 it
 * swaps in the contract fragment. The recordids, showResult, recordInfo and loanInfo fields carry
 * state between these asynchronous callbacks, so each later step depends on an earlier response
 * having set them.
 */
package com.zj.mpocket.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.loan.LoanApplyFragment;
import com.zj.mpocket.fragment.loan.LoanCCFragment;
import com.zj.mpocket.fragment.loan.LoanCompleteFragment;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.model.LoanRulesInfo;
import com.zj.mpocket.model.LoanShowResult;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款记录详情
 */
public class LoanHistoryDetailActivity extends BaseFragmentActivity {

    /**
     * Set only by requestLoanRecord's success callback; getLoanInfo, goonApply, cancelApply and
     * changeToCC all read it, so they can run only after that callback has stored a non-null
     * record.
     */
    LoanRecordInfo recordInfo;
    /**
     * Record id taken from the "recordIds" extra and sent as the id in both the show request and
     * the detail request.
     */
    public String recordids;
    /**
     * The applystatus value that makes requestLoanRecord open the contract fragment; the values 0
     * and 1 are used as bare literals.
     */
    private static final int APPLYING_STATUS = 2;
    //跳转
    public static void newActivity(Context context, String id, boolean isNotice) {
        // The extra keys "recordIds" and "isNotice" must match the ones initData2 reads back.
        Intent intent = new Intent(context, LoanHistoryDetailActivity.class);
        intent.putExtra("recordIds", id);
        //跳转到主页面
        intent.putExtra("isNotice", isNotice);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_myloan_detail;
    }

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_detail;
    }

    @Override
    protected int getRightBackgroundResId() {
        return 0;
    }

    @Override
    protected void initData2() {
        //id非空判断
        recordids = getIntent().getStringExtra("recordIds");
        // Stores the notice flag in the inherited isGotoMain field; it defaults to false when the
        // extra is absent.
        isGotoMain = getIntent().getBooleanExtra("isNotice", false);
        // When the id is empty no request is made and the content frame stays empty, but the left
        // button listener is still set.
        if (!StringUtils.isEmpty(recordids)) {
            //请求
            requestShowInfo();
        }
        setLeftOnClickListener();
    }
    //请求
    private void requestShowInfo() {
        // The wait dialog is hidden at the start of both the success and the failure callback.
        showWaitDialog();
        //请求
        NetApi.getLoanHistoryShow(this, recordids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                // A null body on success only closes the dialog and leaves the screen unchanged.
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                    //解析
                    showResult = JSON.parseObject(result, LoanShowResult.class);
                    if ("00".equals(showResult.getResultCode())) {
                        delwithInfo();
                    } else {
                        showToast(showResult.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failure only logs the body, and the user sees no message.
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }
    //查询借款id信息
    public void requestLoanRecord(final int applystatus) {
        showWaitDialog();
        //NetApi
        NetApi.getLoanHistoryDetail(this, recordids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try{
                    // The dialog is hidden first inside the try, so a parse exception thrown
                    // afterwards still leaves it closed.
                    hideWaitDialog();
                    if (bytes != null) {
                        //String
                        String result = new String(bytes);
                        // org.json's getString throws when a key is missing; the catch below only
                        // prints the stack trace, so the user sees nothing.
                        JSONObject json = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        //判断
                        if ("00".equals(json.getString("resultCode"))) {
                            // The nested "recordInfo" string is parsed separately with fastjson; a
                            // null result shows a generic failure toast instead of branching.
                            recordInfo = JSON.parseObject(json.getString("recordInfo"), LoanRecordInfo.class);
                            if (recordInfo != null) {
                                if (applystatus == 0) {
                                    //获取借款信息
                                    getLoanInfo();
                                } else if (applystatus == 1) {
                                    cancelApply();
                                }else if (applystatus == APPLYING_STATUS) {
                                    changeToCC();
                                }
                            } else {
                                showToast("失败");
                            }
                        } else {
                            showToast(json.getString("msg"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    //String
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    /**
     * Filled by getLoanInfo's callback and read by goonApply and amtIsSuit.
     */
    LoanInfoModel loanInfo;
    //获取借款信息
    private void getLoanInfo() {
        showWaitDialog();
        // Without loan ids there is nothing to request, so the dialog is closed and the continue
        // flow stops here silently.
        if (StringUtils.isEmpty(recordInfo.getLoanids())) {
            hideWaitDialog();
            return;
        }
        //NetApi
        NetApi.getLoanInfo(this, recordInfo.getLoanids(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                //非空判断
                if (bytes != null) {
                    try {
                        //String
                        String result = new String(bytes);
                        LogUtil.log("result----" + result);
                        //Josn对象
                        JSONObject json = new JSONObject(result);
                        //判断
                        if ("00".equals(json.getString("resultCode"))) {
                            //解析
                            String loanInfoSting = json.getString("loanInfo");
                            // The rules are read from the top level of the response, not from
                            // inside loanInfo, and attached to the model after it is parsed.
                            String rulesList = json.getString("rulesList");

                            loanInfo = JSON.parseObject(loanInfoSting, LoanInfoModel.class);
                            loanInfo.setRulesList(JSON.parseArray(rulesList, LoanRulesInfo.class));

                            //判断金额间隔
                            goonApply();
                        } else {
                            showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });

    }
    //加载
    LoanShowResult showResult;
    /**
     * Flows 1, 99, 4 to 7 and 23 to 25 show LoanApplyFragment, and 8, 10 and 11 choose by review
     * result. Any other flow commits nothing and leaves the frame empty. For example, flow 10 with
     * review_result 2 shows LoanCompleteFragment.
     */
    private void delwithInfo(){
        if(null == showResult){
            return;
        }
        //FragmentTransaction
        FragmentTransaction stransaction = (getSupportFragmentManager().beginTransaction());
        int flow = showResult.getFlow();
        switch (flow){
            case 1:
            case 99:
                stransaction.replace(R.id.content_frame, LoanApplyFragment.newInstance(showResult)).commit();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                stransaction.replace(R.id.content_frame, LoanApplyFragment.newInstance(showResult)).commit();
                break;
            case 8:
            case 10:
            case 11:
                /**
                 * 根据审核结果 判定跳转哪一个界面
                 */
                if(showResult.getReview_result() == 1){
                    stransaction.replace(R.id.content_frame, LoanApplyFragment.newInstance(showResult)).commit();
                }else{
                    stransaction.replace(R.id.content_frame, LoanCompleteFragment.newInstance(showResult)).commit();
                }
                break;
            case 23:
            case 24:
            case 25:
                stransaction.replace(R.id.content_frame, LoanApplyFragment.newInstance(showResult)).commit();
                break;
        }
    }

    /**
     * 继续申请
     */
    private void goonApply() {
        //1.跳转到申请界面
        float gh_money = PreferenceUtil.getPrefFloat(this, "user_info_gh", Context.MODE_PRIVATE, "loan_amt", 0f);
        // amtIsSuit trims loanInfo's max_loan_amt options to those not above the float saved as
        // "loan_amt" in the "user_info_gh" preferences, which reads 0 if absent. Its boolean
        // result is ignored, so when no option fits the list stays unchanged and the flow
        // continues.
        amtIsSuit(loanInfo.getMax_loan_amt(), gh_money);
        // Copies the stored record into a new LoanerApplyInfo, so LoanActivity receives the
        // earlier applicant, business, loan and photo fields together with the trimmed loanInfo.
        LoanerApplyInfo applyInfo = new LoanerApplyInfo();
        applyInfo.setLoanInfo(loanInfo);
        applyInfo.setLoanids(recordInfo.getLoanids());
        applyInfo.setLoanRecordId(recordInfo.getIds());

        applyInfo.setFlow(recordInfo.getFlow());
        //借款
        applyInfo.setUser_name(recordInfo.getUser_name());
        applyInfo.setId_card(recordInfo.getId_card());
        applyInfo.setBacc_num(recordInfo.getBacc_num());
        applyInfo.setPhone(recordInfo.getPhone());
        //公司
        applyInfo.setAddress(recordInfo.getAddress());
        applyInfo.setWork(recordInfo.getWork());
        applyInfo.setOperating_period(recordInfo.getOperating_period());
        applyInfo.setYear_sales(recordInfo.getYear_sales());
        //借款资料

        applyInfo.setLoan_amt(recordInfo.getLoan_amt());
        applyInfo.setLimit_time(recordInfo.getLimit_time());
        applyInfo.setRepay_way(recordInfo.getRepay_way());
        //图片
        applyInfo.setId_card_face_name(recordInfo.getId_card_face_name());
        applyInfo.setId_card_opposite_name(recordInfo.getId_card_opposite_name());
        applyInfo.setBacc_photo_name(recordInfo.getBacc_photo_name());
        applyInfo.setPerson_photo_name(recordInfo.getPerson_photo_name());
        applyInfo.setCan_loan_amt(recordInfo.getCan_loan_amt());
        applyInfo.setBuss_license_photo_name(recordInfo.getBuss_license_photo_name());
        applyInfo.setBuss_place_photo_name(recordInfo.getBuss_place_photo_name());

        LoanActivity.newActicity(this, applyInfo);
        // This screen finishes after starting LoanActivity, so pressing back there does not return
        // here.
        finish();
    }
    /**
     * 判断金额间隔
     * @param maxLoanAmt
     * @param amt
     */
    private boolean amtIsSuit(String maxLoanAmt, float amt) {
        // maxLoanAmt is a comma-separated list parsed entry by entry with Float.parseFloat, so a
        // non-numeric entry throws NumberFormatException. For example, "5000,10000,20000" with amt
        // 12000 keeps "5000,10000"; with amt 3000 nothing fits, and false is returned without
        // touching the model.
        String[] amounts = maxLoanAmt.split(",");
        List<String> list = new ArrayList<>();

        for (String s : amounts) {
            if (amt >= Float.parseFloat(s)) {
                list.add(s);
            }
        }
        if (list.size() <= 0) {
            return false;
        }
        // Rejoins the kept entries with commas in their original order.
        String result = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            result = result + "," + list.get(i);
        }
        // This reassigns the String parameter; the model itself is reached through this.loanInfo.
        maxLoanAmt = result;
        // The trimmed list is written into this.loanInfo, which goonApply then hands to
        // LoanActivity.
        this.loanInfo.setMax_loan_amt(maxLoanAmt);
        return true;
    }
    //取消申请
    private void cancelApply() {
        // The cancel request carries only the two ids and flow 99; no other record fields are
        // copied.
        LoanerApplyInfo applyInfo = new LoanerApplyInfo();
        applyInfo.setLoanids(recordInfo.getLoanids());
        applyInfo.setLoanRecordId(recordInfo.getIds());
        applyInfo.setFlow(99);
        //apply
        NetApi.loanApply(this, applyInfo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if(bytes != null){
                    try {
                        //string
                        String result = new String(bytes);
                        //Json
                        JSONObject json = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        if ("00".equals(json.getString("resultCode"))) {
                            // On success the screen closes; any other code shows the server's msg
                            // and the screen stays open.
                            showToast("取消成功");
                            finish();
                        } else {
                            showToast(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    String result = new String(bytes);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }
    /**
     * 切换到签署合同
     */
    private void changeToCC() {
        // The fragment is replaced without being added to the back stack, so back leaves the
        // activity rather than returning to the previous fragment.
        FragmentTransaction ftransaction = (getSupportFragmentManager().beginTransaction());
        //滑入
        ftransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        ftransaction.replace(R.id.content_frame, LoanCCFragment.newInstance(recordInfo)).commit();
        setTitle("确认合同");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The global flag on Globe.INSTANCE is reset only after the default back handling has run.
        Globe.INSTANCE.setIsFinish(false);
    }
}
