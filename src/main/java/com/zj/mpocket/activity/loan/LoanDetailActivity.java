/*
 * Loan product detail screen, opened with a loan id string. It loads the product's HTML
 * description and enables the next button, then checks on the server whether this user may apply.
 * That check decides between three routes: a fresh application, resuming a saved record in
 * LoanActivity, or viewing an application already in progress. All requests share the applyInfo
 * field, which collects ids, profile data and record data before it is passed to
 * LoanActivity.newActicity. When LoanActivity returns RESULT_OK for request 1, this screen closes
 * as well.
 */
package com.zj.mpocket.activity.loan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.model.LoanRecordInfo;
import com.zj.mpocket.model.LoanRulesInfo;
import com.zj.mpocket.model.LoanUserInfo;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.model.LoanerModel;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.content_webview) WebView contentWebview;
    @BindView(R.id.btn_loan_next) Button btn_loan_next;
    /**
     * Created in initData2 only when an id string is present; every request and every wizard
     * launch reads or fills this same object.
     */
    LoanerApplyInfo applyInfo;
    /**
     * Holds the error dialog from isCanLoan, so its OK text can dismiss it; the listener reads the
     * field at click time, after builder.show() has assigned it.
     */
    Dialog dialog;

    public static void newActivity(Context context, String loadIds) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("loanIds", loadIds);
        context.startActivity(intent);
    }

    @Override protected void initData2() {
        String loanIds = getIntent().getStringExtra("loanIds");

        // With no ids, no request is made and the next button stays unclickable, so isCanLoan
        // cannot be reached from the button.
        if (!StringUtils.isEmpty(loanIds)) {
            applyInfo = new LoanerApplyInfo();
            applyInfo.setLoanids(loanIds);
            getLoanInfo();
        } else {
            btn_loan_next.setClickable(false);
        }
    }


    private void getLoanInfo() {
        showWaitDialog();
        // Expects a JSON object with resultCode, loanInfo and rulesList; only resultCode "00"
        // enables the next button and fills applyInfo.
        NetApi.getLoanInfo(this, applyInfo.getLoanids(), new AsyncHttpResponseHandler() {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        JSONObject json = new JSONObject(result);
                        if ("00".equals(json.getString("resultCode"))) {
                            btn_loan_next.setClickable(true);
                            String loanInfoString = json.getString("loanInfo");
                            String rulesList = json.getString("rulesList");
                            // loanInfo and rulesList arrive as strings, so they are parsed in a
                            // second step. The rules array is attached to the parsed model before
                            // it is stored in applyInfo.
                            LoanInfoModel loanInfo = JSON.parseObject(loanInfoString, LoanInfoModel.class);
                            loanInfo.setRulesList(JSON.parseArray(rulesList, LoanRulesInfo.class));
                            // A null base URL loads the HTML description without an origin;
                            // getDataOrEmpty supplies the text when loan_info is absent.
                            contentWebview.loadDataWithBaseURL(null, StringUtils.getDataOrEmpty(loanInfo.getLoan_info()), "text/html", "UTF-8", null);
                            // Replaces the ids from the intent with the ids the server returns,
                            // and these are what later requests send.
                            applyInfo.setLoanids(loanInfo.getIds());
                            applyInfo.setLoanInfo(loanInfo);
                        } else {
                            showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                }
            }

            // Failures only log the body; no toast is shown and the button keeps its current
            // clickable state.
            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);

                }
            }
        });
    }

    /**
     * 贷款是否可以申请
     */
    private void isCanLoan() {
        showWaitDialog();
        NetApi.isCanLoan(this, applyInfo.getLoanids(), new AsyncHttpResponseHandler() {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result----" + result);
                        // Parsed straight into LoanerModel. Any parse error lands in the catch
                        // below, which shows the same toast used for JSON errors.
                        LoanerModel model = JSON.parseObject(result, LoanerModel.class);
                        LogUtil.log("model----" + model.toString());

                        if ("00".equals(model.getResultCode())) {
                            // Only status 0 (new application) and 1 (saved record) go on to
                            // handleLoanModel; other statuses with code "00" show the server
                            // message as a toast.
                            if (model.getLoan_status() == 0 || 1 == model.getLoan_status()) {
                                handleLoanModel(model);
                            } else {
                                showToast(model.getMsg());
                            }
                        } else {
                            // For a non-"00" code the server message appears in a custom dialog
                            // with a single OK text, not in a toast.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(LoanDetailActivity.this);
                            View dialogView = LayoutInflater.from(LoanDetailActivity.this).inflate(R.layout.showdialog_text_ok, null);
                            TextView sureText = (TextView) dialogView.findViewById(R.id.sureText);
                            TextView showText = (TextView) dialogView.findViewById(R.id.showText);
                            showText.setText(model.getMsg());
                            sureText.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setView(dialogView);
                            dialog = builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                }
            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);
                }
            }
        });
    }

    protected void handleLoanModel(LoanerModel model) {
        final LoanUserInfo userLoanInfo = model.getUserLoanInfo();
        // Status 0 opens the wizard, asking first whether to reuse saved profile data when the
        // server returned any. Status 1 stores the record id and loads the saved record.
        switch (model.getLoan_status()) {
            case 0: //usable
                hideWaitDialog();
                if (userLoanInfo != null) {
                    // The first listener blanks nine profile fields, including operating period.
                    // The second copies nine fields from the saved profile, including
                    // operating period. Both then open the wizard.
                    DialogHelper.showDialog(this, "提示", "存在之前申请数据，是否使用?", "使用", "不使用", new DialogInterface.OnClickListener() {

                        @Override public void onClick(DialogInterface dialog, int which) {
                            applyInfo.setUser_name("");
                            applyInfo.setId_card("");
                            applyInfo.setBacc_num("");
                            applyInfo.setPhone("");
                            applyInfo.setWork("");
                            applyInfo.setYear_sales("");
                            applyInfo.setAddress("");
                            applyInfo.setEmail("");
                            applyInfo.setOperating_period("");

                            LoanActivity.newActicity(LoanDetailActivity.this, applyInfo);
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override public void onClick(DialogInterface dialog, int which) {
                            applyInfo.setUser_name(userLoanInfo.getUser_name());
                            applyInfo.setId_card(userLoanInfo.getId_card());
                            applyInfo.setBacc_num(userLoanInfo.getBacc_num());
                            applyInfo.setPhone(userLoanInfo.getPhone());
                            applyInfo.setWork(userLoanInfo.getWork());
                            applyInfo.setYear_sales(userLoanInfo.getYear_sales());
                            applyInfo.setAddress(userLoanInfo.getAddress());
                            applyInfo.setEmail(userLoanInfo.getEmail());
                            applyInfo.setOperating_period(userLoanInfo.getOperating_period());
                            LoanActivity.newActicity(LoanDetailActivity.this, applyInfo);
                        }
                    });
                } else {
                    // With no saved profile, the wizard opens with only the ids and loan info
                    // gathered so far.
                    LoanActivity.newActicity(LoanDetailActivity.this, applyInfo);
                }

                break;
            case 1: //continue

                // The record id must be stored before requestLoanRecord, which reads it back from
                // applyInfo.
                applyInfo.setLoanRecordId(model.getRecordids());
                requestLoanRecord();
                break;
            default:
                showToast(model.getMsg());
                break;
        }
    }

    public void requestLoanRecord() {

        // Unlike the other requests, this one does not open a wait dialog itself; it only hides
        // one.
        NetApi.getLoanHistoryDetail(LoanDetailActivity.this, applyInfo.getLoanRecordId(), new AsyncHttpResponseHandler() {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject json = new JSONObject(result);
                        LogUtil.log("result----" + result);
                        if ("00".equals(json.getString("resultCode"))) {
                            // recordInfo comes as a nested string and is parsed separately. A
                            // parse error is only printed, with no toast.
                            LoanRecordInfo recordInfo = JSON.parseObject(json.getString("recordInfo"), LoanRecordInfo.class);

                            delWithRecordInfo(recordInfo);
                        } else {
                            showToast(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    LogUtil.log("result----" + result);

                }
            }
        });
    }

    private void delWithRecordInfo(final LoanRecordInfo recordInfo) {
        // Flow decides the route. Flows 1, 4, 5, 6, 23, 24 and 25 offer to resume in the wizard,
        // and 8, 10 and 11 offer to view the record. Flow 7 goes straight to the wizard with no
        // prompt. Flows 2, 3 and any other value do nothing.
        switch (recordInfo.getFlow()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 23:
            case 24:
            case 25:
                //继续完成：
                DialogHelper.showDialog(LoanDetailActivity.this, "提示", "存在尚未完成贷款申请，是否继续完成？", "确定", "取消", new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        // The flow must be copied here, because LoanActivity.initData maps it to a
                        // start page. Example: flow 24 appends three pages and opens at index 6.
                        applyInfo.setFlow(recordInfo.getFlow());
                        applyInfo.setUser_name(recordInfo.getUser_name());
                        applyInfo.setId_card(recordInfo.getId_card());
                        applyInfo.setBacc_num(recordInfo.getBacc_num());
                        applyInfo.setPhone(recordInfo.getPhone());
                        applyInfo.setAddress(recordInfo.getAddress());
                        applyInfo.setWork(recordInfo.getWork());
                        applyInfo.setOperating_period(recordInfo.getOperating_period());
                        applyInfo.setYear_sales(recordInfo.getYear_sales());
                        applyInfo.setLoan_amt(recordInfo.getLoan_amt());
                        applyInfo.setLimit_time(recordInfo.getLimit_time());
                        applyInfo.setRepay_way(recordInfo.getRepay_way());

                        // Copies the stored names of uploaded photos and documents along with the
                        // typed fields, so the upload pages start from the saved record.
                        applyInfo.setId_card_face_name(recordInfo.getId_card_face_name());
                        applyInfo.setId_card_opposite_name(recordInfo.getId_card_opposite_name());
                        applyInfo.setBacc_photo_name(recordInfo.getBacc_photo_name());
                        applyInfo.setPerson_photo_name(recordInfo.getPerson_photo_name());
                        applyInfo.setBuss_license_photo_name(recordInfo.getBuss_license_photo_name());
                        applyInfo.setBuss_place_photo_name(recordInfo.getBuss_place_photo_name());
                        applyInfo.setHousebook_homepage(recordInfo.getHousebook_homepage());
                        applyInfo.setHousebook_oneselfpage(recordInfo.getHousebook_oneselfpage());
                        applyInfo.setHouse_certificate(recordInfo.getHouse_certificate());
                        applyInfo.setMarriage_certificate(recordInfo.getMarriage_certificate());
                        applyInfo.setProperty_owner(recordInfo.getProperty_owner());
                        applyInfo.setCan_loan_amt(recordInfo.getCan_loan_amt());
                        LoanActivity.newActicity(LoanDetailActivity.this, applyInfo);
                    }
                });
                break;
            case 10:
            case 11:
            case 8:
                //查看：
                DialogHelper.showDialog(LoanDetailActivity.this, "提示", "存在贷款在申请，是否查看？", "确定", "取消", new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        // The view-only route passes the record id with false and does not touch
                        // applyInfo's other fields.
                        LoanHistoryDetailActivity.newActivity(LoanDetailActivity.this, applyInfo.getLoanRecordId(), false);
                    }
                });
                break;
            case 7:
                // Only the flow is copied. LoanActivity then calls appendPages(1) and opens index
                // 7, the last of its eight pages.
                applyInfo.setFlow(recordInfo.getFlow());
                //提交到下一页：
                LoanActivity.newActicity(LoanDetailActivity.this, applyInfo);
                break;
            case 2:
            case 3:
                break;
        }
    }


    @OnClick(R.id.btn_loan_next) public void onClick() {
        // Each tap starts a new eligibility request; nothing here blocks repeated taps while one
        // is in flight.
        isCanLoan();
    }

    /**
     * Keeps the comma-separated amounts that do not exceed amount, joins them back with commas,
     * and stores the result as max_loan_amt. Example: "1000,5000,20000" with 6000 stores
     * "1000,5000" and returns true. If no amount qualifies it returns false and leaves loanInfo
     * unchanged. A non-numeric entry, including an empty one between commas, makes parseFloat
     * throw NumberFormatException.
     */
    private boolean amtIsSuit(String amounts, float amount) {
        String[] as = amounts.split(",");
        List<String> listamounts = new ArrayList<String>();
        for (String s : as) {
            float suitamount = Float.parseFloat(s);
            if (amount >= suitamount) {
                listamounts.add(s);
            }
        }
        if (listamounts.size() <= 0) {
            return false;
        }

        String lamount = listamounts.get(0);
        for (int j = 1; j < listamounts.size(); j++) {
            lamount = lamount + "," + listamounts.get(j);
        }
        LoanInfoModel info = applyInfo.getLoanInfo();
        info.setMax_loan_amt(lamount);
        applyInfo.setLoanInfo(info);
        return true;
    }

    @Override protected boolean isLeftIconVisible() {
        return true;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override protected int getTitleResId() {
        return R.string.loan_apply;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the wizard started by LoanActivity.newActicity; any other result
        // leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override protected int getRightBackgroundResId() {
        return 0;
    }
}
