/*
 * Loan confirmation step. It shows the phone from the LoanRecordInfo given to newInstance,
 * requests an SMS code for that record, and submits a flow-9 loan application. Submitting needs a
 * received cfcaUserId, an entered code and a ticked agreement. cfcaUserId comes only from a
 * successful SMS reply, so a code request must succeed before submit goes further. On success the
 * activity's content_frame switches to LoanCCSFragment with the contract URL. A 60-count
 * CountdownThread drives the code button label through the handler, gated by the shared Globe
 * flag.
 */
package com.zj.mpocket.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.loan.LoanHistoryDetailActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.fragment.loan.LoanCCSFragment;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanCCFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by hand with findViewById in initView, so they are null until it runs.
     */
    TextView tv_tip;
    TextView et_userphone;
    TextView tvChangAuthcode;
    EditText et_smscode;
    ImageView img_agree;
    TextView tv_contract;
    TextView btn_confirm;
    TextView btn_cancel;

    /**
     * Set from the record argument in initView; its ids, loanids, phone and contract_url feed
     * every request and link.
     */
    LoanRecordInfo loanRecordInfo;
    CountdownThread countdownThread;

    /**
     * Stays null until an SMS reply with resultCode "00", and is never cleared, so a later failed
     * request keeps the earlier value.
     */
    String cfcaUserId;//获取短信接口返回参数需要用到


    /**
     * initView casts and dereferences the "record" argument, so the fragment must be built here or
     * with an equivalent Bundle.
     */
    public static LoanCCFragment newInstance(LoanRecordInfo loanRecordInfo) {
        LoanCCFragment loanCCFragment = new LoanCCFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("record", loanRecordInfo);
        loanCCFragment.setArguments(bundle);
        return loanCCFragment;
    }

    @Override
    protected void initView(View view) {
        loanRecordInfo = (LoanRecordInfo) getArguments().getSerializable("record");
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        et_userphone = (TextView) view.findViewById(R.id.et_userphone);
        tvChangAuthcode = (TextView) view.findViewById(R.id.tvChangAuthcode);
        et_smscode = (EditText) view.findViewById(R.id.et_smscode);
        img_agree = (ImageView) view.findViewById(R.id.img_agree);
        tv_contract = (TextView) view.findViewById(R.id.tv_contract);
        btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        tv_tip.setOnClickListener(this);
        tvChangAuthcode.setOnClickListener(this);
        img_agree.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The phone shown comes only from the record; sendSmsCode validates this text.
        et_userphone.setText(loanRecordInfo.getPhone());
        //部分颜色文字变化
        StringUtils.setSpanColor(tv_tip, getResources().getColor(R.color.orange_EA5A1B), getString(R.string.bank_eloan));
    }


    //获取短信验证码
    protected void sendSmsCode() {
        // The phone check only gates the request: getLoanSMSCode sends the record's ids, not this
        // number.
        if (StringUtils.isEmpty(et_userphone.getText().toString()) || !StringUtils.isMyMobileNO(et_userphone.getText().toString())) {
            Toast.makeText(getActivity(), "手机号未填写或输入不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        tvChangAuthcode.setEnabled(false);
        // The flag must be set before the countdown starts, or the handler ignores every message,
        // including the MSG_END that re-enables the button.
        Globe.INSTANCE.setIsFinish(true);
        countdownThread = new CountdownThread(handler, 60);
        countdownThread.start();
        NetApi.getLoanSMSCode(getActivity(), loanRecordInfo.getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        final String result = new String(responseBody);
                        LogUtil.log("getSMSCode----" + result);
                        JSONObject object = new JSONObject(result);
                        final String resultCode = object.getString("resultCode");
                        final String msg = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            // Kept for submit, which will not send without it.
                            cfcaUserId = object.getString("cfcaUserId");
                            showToast("获取成功,请留意手机短信");
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse and network failures both flag the countdown via isDestory; a
                        // non-"00" reply does not, so the countdown keeps running in that case.
                        if (countdownThread != null) {
                            countdownThread.isDestory = true;
                        }
                        showToast("获取验证码失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (countdownThread != null) {
                    countdownThread.isDestory = true;
                }
                showToast("获取验证码失败，请重试");
            }
        });
    }


    /**
     * Same scheme as the password screen, but MSG_END writes a literal label instead of a string
     * resource.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!Globe.INSTANCE.getIsFinish()) {
                return;
            }
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    tvChangAuthcode.setText(msg.arg1 + "秒");
                    break;
                case CountdownThread.MSG_END:
                    tvChangAuthcode.setText("获取");
                    tvChangAuthcode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 提交
     */
    private void submit() {
        // A missing cfcaUserId is reported before an empty code. The code is only checked for
        // emptiness here and is trimmed when stored.
        if (StringUtils.isEmpty(cfcaUserId)) {
            showToast("未获取短信验证码");
            return;
        } else if (StringUtils.isEmpty(et_smscode.getText().toString())) {
            showToast("验证码不能为空");
            return;
        } else if (!img_agree.isSelected()) {
            showToast("未确认合同,请勾选我同意");
            return;
        } else {
            LoanerApplyInfo loanerApplyInfo = new LoanerApplyInfo();
            loanerApplyInfo.setLoanRecordId(loanRecordInfo.getIds());
            loanerApplyInfo.setFlow(9);
            loanerApplyInfo.setLoanids(loanRecordInfo.getLoanids());
            loanerApplyInfo.setSms_code(et_smscode.getText().toString().trim());
            loanerApplyInfo.setCfcaUserId(cfcaUserId);
            apply(loanerApplyInfo);
        }
    }


    /**
     * 提交贷款申请
     *
     * @param apply 贷款申请信息
     */
    private void apply(LoanerApplyInfo apply) {
        // Both callbacks hide this dialog before doing anything else.
        showWaitDialog();
        NetApi.loanApply(getContext(), apply, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        final String result = new String(responseBody);
                        JSONObject object = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        final String resultCode = object.getString("resultCode");
                        // The catch takes any Exception, so a failure while building the fragment
                        // transaction also ends in the retry toast.
                        if ("00".equals(resultCode)) {
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
                            // The contract URL and record id are joined with "#": contract_url "C"
                            // with ids "42" gives "C#42", the same string tv_tip and tv_contract
                            // open.
                            transaction.replace(R.id.content_frame, LoanCCSFragment.newInstance(loanRecordInfo.getContract_url() + "#" + loanRecordInfo.getIds())).commit();
                        } else {
                            showToast(object.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("提交失败，请重试");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
                hideWaitDialog();
                // The error body is only logged; the user sees the same retry toast with or
                // without it.
                if (data != null) {
                    final String result = new String(data);
                    LogUtil.log("result----" + result);
                }
                showToast("提交失败，请重试");
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChangAuthcode:
                sendSmsCode();
                break;
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.btn_cancel:
                // One dialog button does nothing; the other casts the host to
                // LoanHistoryDetailActivity and calls requestLoanRecord(1), so this fragment must
                // be hosted there.
                DialogHelper.showDialog(getContext(), "提示", "是否取消贷款申请？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LoanHistoryDetailActivity) getActivity()).requestLoanRecord(1);
                    }
                });
                break;
            case R.id.img_agree:
                // Each tap flips the agreement state that submit checks.
                img_agree.setSelected(!img_agree.isSelected());
                break;
            // The tip text and the contract link open the same URL in WebViewActivity.
            case R.id.tv_tip:
            case R.id.tv_contract:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", loanRecordInfo.getContract_url() + "#" + loanRecordInfo.getIds());
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_cc;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownThread != null) {
            countdownThread.isDestory = true;
        }
    }
}
