/*
 * Drives a withdrawal screen. It loads the merchant's balance, minimum amount and fee rate from
 * the server, checks an entered amount against them locally, submits the request and opens a
 * success screen. getIncomeForMerchant stores the values in fields that submit and setExchangeAll
 * read. Until a successful load, balance is 0 and submit refuses every amount. One shared wait
 * dialog is shown before each request and hidden in its callbacks. initEditText limits an input
 * field to two decimal places.
 */
package com.zj.mpocket.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.activity.exchange.ExchangeSuccessActivity;
import com.zj.mpocket.impl.ExchangeImpl;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.WaitDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter {

    /**
     * View that receives the loaded account details and the "withdraw all" amount.
     */
    ExchangeImpl exchangeView;

    /**
     * Set only by a "00" income response; stays 0 before that.
     */
    double balance;//零钱余额
    double minExchangeAmount;//最低兑现金额
    /**
     * Kept as the raw server string and passed to the view as is.
     */
    String changeRate;//手续费比例
    /**
     * Created lazily by the first showWaitDialog call and reused after that.
     */
    WaitDialog waitDialog;

    public ExchangePresenter(ExchangeImpl exchangeView) {
        this.exchangeView = exchangeView;
    }

    //获取商户收益信息
    public void getIncomeForMerchant(final Context context, String merchantID) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        showWaitDialog((Activity) context, "请稍后。。。");
        NetApi.getIncomeInfo(context, merchantID, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log(">>>>>>>getIncomeForMerchant>>>>>" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only resultCode "00" counts as success; any other code shows the
                        // server's msg as a toast. A missing key throws JSONException, which is
                        // caught below after the dialog is already hidden.
                        String resultCode = jsonObject.getString("resultCode");
                        String resultMsg = jsonObject.getString("msg");
                        if("00".equals(resultCode)){
                            //查询获取的商户数据
                            balance = Double.parseDouble(jsonObject.getString("account"));//零钱余额
                            String bankNum = jsonObject.getString("bank_num");//银行账号
                            // Keeps only the last four digits of the account number, so a 16-digit
                            // number ending in 7890 shows as "(7890)". Shorter numbers are shown
                            // whole.
                            if (bankNum.length() >= 4) {
                                bankNum = bankNum.substring(bankNum.length() - 4, bankNum.length());
                            }
                            String bankAcount = jsonObject.getString("bank_type") + "(" + bankNum + ")";
                            changeRate = jsonObject.getString("change_rate");//手续费率
                            // An empty limit, or a JSON null, which getString returns as the text
                            // "null", means there is no minimum, so 0 is used.
                            if(StringUtils.isEmpty(jsonObject.getString("exchange_limit")) ||
                                    "null".equals(jsonObject.getString("exchange_limit"))){
                                minExchangeAmount = 0.0;//最低兑现金额
                            }else{
                                minExchangeAmount = Double.parseDouble(jsonObject.getString("exchange_limit"));//最低兑现金额
                            }
                            exchangeView.setView(bankAcount,minExchangeAmount,balance,changeRate);
                        }else{
                            CommonUtil.showToastMessage(context,resultMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                hideWaitDialog();
                // A failure body is shown to the user as raw text; with no body, a fixed network
                // message is shown.
                if (responseBody != null) {
                    String result = new String(responseBody);
                    CommonUtil.showToastMessage(context,result);
                } else {
                    CommonUtil.showToastMessage(context, "网络请求失败，请稍后重试");
                }
            }
        });
    }


    //提交兑现申请
    public void submit(final Context context, String money) {
        // The checks run in order: empty input, zero balance, non-positive amount, below the
        // minimum, above the balance. With balance 100 and minimum 10, "5" and "150" are rejected
        // and "50" is sent.
        if(CommonUtil.isEmpty(money)){
            CommonUtil.showToastMessage(context,"请输入提现金额");
            return;
        }
        if(balance<=0){
            CommonUtil.showToastMessage(context,"您的零钱余额为0，无法提现");
            return;
        }
        double exchangeAmount = Double.parseDouble(money);
        LogUtil.error(">>>>exchange:"+exchangeAmount);
        if(exchangeAmount<=0){
            CommonUtil.showToastMessage(context,"提现金额填写不正确");
            return;
        }
        if(exchangeAmount<minExchangeAmount){
            CommonUtil.showToastMessage(context,"填写金额不得低于最低额定金额");
            return;
        }
        if(exchangeAmount>balance){
            CommonUtil.showToastMessage(context,"填写金额不得高于零钱余额");
            return;
        }
        showWaitDialog((Activity) context, "请稍后。。。");
        // The amount is sent as the typed string, not as the parsed double.
        NetApi.exchangeApply(context,money, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideWaitDialog();
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log(">>>>>>>exchangeApply>>>>>" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        String resultMsg = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            //查询获取的商户数据
                            String bankNum = jsonObject.getString("bank_num");
                            if (bankNum.length() >= 4) {
                                bankNum = bankNum.substring(bankNum.length() - 4, bankNum.length());
                            }
                            String bankAcount = jsonObject.getString("bank_type") + "(" + bankNum + ")";

                            Intent intent = new Intent(context, ExchangeSuccessActivity.class);
                            intent.putExtra("bankAccount", bankAcount);
                            // The formatted amount and fee from the response go to the success
                            // screen as extras.
                            intent.putExtra("exchangeAmt", CommonUtil.getDouble2format(jsonObject.getString("exchangeamt")));
                            intent.putExtra("cost",CommonUtil.getDouble2format(jsonObject.getString("taxation")));
                            context.startActivity(intent);
                            // The dialog is dismissed, not just hidden, because the activity
                            // finishes right after.
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                            ((Activity) context).finish();
                        } else {
                            CommonUtil.showToastMessage(context, resultMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                hideWaitDialog();
                if (responseBody != null) {
                    String result = new String(responseBody);
                    CommonUtil.showToastMessage(context, result);
                } else {
                    CommonUtil.showToastMessage(context, "网络请求失败，请稍后重试");
                }
            }
        });
    }

    //设置全部零钱余额
    public void setExchangeAll() {
        // Double-to-string concatenation fills the field, so a balance of 12.5 gives "12.5" and
        // 100 gives "100.0".
        exchangeView.setChange(balance+"");
    }


    /**
     * Only the first call's text is used, because later calls reuse that dialog. A dialog already
     * showing is hidden and shown again.
     */
    public void showWaitDialog(Activity context, String waitText) {

        if (waitDialog == null) {
            waitDialog = DialogHelper.getWaitDialog(context, waitText);
        }
        if (waitDialog.isShowing()) {
            waitDialog.hide();
        }
        waitDialog.show();
    }

    /**
     * Hides rather than dismisses, so the same dialog can be shown again for the next request.
     */
    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.hide();
        }
    }

    //添加控制小数点后两位的监听
    public void initEditText(final EditText mEditText) {
        // beforeTextChanged records whether the old text already had a decimal point. On each
        // insertion, onTextChanged either accepts it and remembers the end of the text, or deletes
        // the new character and resets the text. afterTextChanged then moves the cursor to the
        // remembered position.
        mEditText.addTextChangedListener(new TextWatcher() {
            private StringBuffer str_buf_;
            private int count_decimal_points_ = 0;
            private int selection_start_ = 0;

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // deal with some extraordinary situation, such as string length > 0 but layed out a decimal point at the very beginning.
                //规避可能会发生在初始的极个别特殊情形,比如长度不为0却在首位出现小数点.
                str_buf_ = new StringBuffer(str.toString().trim());
                // A lone "." typed into an empty field is cleared.
                if (before == 0 && str.length() == 1 && str.charAt(start) == '.') {
                    mEditText.setText("");
                    //已有小数点时,再输入小数点或小数超过两位,删除新输入的字符
                } else if (before == 0 && count_decimal_points_ == 1) {
                    // With a point already present, a non-point character is kept only if it lands
                    // at most two places after the point. In "3.1", typing 4 at index 3 gives 3 -
                    // 1 = 2, so it is kept as "3.14"; a further 5 at index 4 gives 3 and is
                    // deleted. A second point is always deleted.
                    if (str.charAt(start) != '.' && start - str_buf_.indexOf(".") <= 2) {
                        selection_start_ = str_buf_.length();
                    } else {
                        str_buf_.deleteCharAt(start);
                        // setText runs this watcher again as a whole-text replacement. Because
                        // before is non-zero, that pass takes the last branch and puts the cursor
                        // at the end.
                        mEditText.setText(str_buf_);
                    }
                } else {
                    // Deletions and edits to text without a point just remember the end of the
                    // trimmed text as the cursor position.
                    selection_start_ = str_buf_.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().contains(".")) {
                    count_decimal_points_ = 1;
                } else {
                    count_decimal_points_ = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditText.setSelection(selection_start_);
            }
        });
    }


}
