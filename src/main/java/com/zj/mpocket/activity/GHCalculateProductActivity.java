/*
 * Fetches the merchant's settlement instructions from the server and fills this screen with the
 * settlement cycle and one row per rate, grouped by payment channel. initViews starts getData,
 * which shows a wait dialog and calls NetApi.getSettleWayInstruction. On a "00" result, the async
 * handler splits the parsed MerchantRate list by pay way code and inflates rows into the unionpay,
 * alipay, weixin and icbc-epay containers. When the rate list is missing or empty, the alipay and
 * weixin areas show the server's sqlFunctionDesc text instead. Other result codes and HTTP
 * failures are reported through showMessage.
 */
package com.zj.mpocket.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantRate;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.SureDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GHCalculateProductActivity extends BaseActivity {

    /**
     * Receives one inflated row per alipay rate that is left after HUABEI entries are filtered
     * out.
     */
    @BindView(R.id.alipay_cal)
    LinearLayout alipay_cal;

    /**
     * Receives one inflated row per weixin rate.
     */
    @BindView(R.id.weixin_cal)
    LinearLayout weixin_cal;

    /**
     * Shows the raw settleCycleCode string from the response.
     */
    @BindView(R.id.rate_cycle)
    TextView rate_cycle;

    /**
     * Wrapper for the unionpay rows: hidden when there are no unionpay rates or the rate list is
     * empty, shown otherwise.
     */
    @BindView(R.id.unionpay_rel)
    RelativeLayout unionpay_rel;

    /**
     * Receives one inflated row per unionpay rate.
     */
    @BindView(R.id.unionpay_cal)
    LinearLayout unionpay_cal;

    /**
     * Made visible only in the empty-rate-list branch, together with ali_rel.
     */
    @BindView(R.id.ali_weixin)
    RelativeLayout ali_weixin;

    @BindView(R.id.ali_rel)
    RelativeLayout ali_rel;

    /**
     * Gets the sqlFunctionDesc text when the rate list is empty; cal_weixin gets the same text.
     */
    @BindView(R.id.cal_alipay)
    TextView cal_alipay;

    @BindView(R.id.cal_weixin)
    TextView cal_weixin;

    @BindView(R.id.icbcepay_rel)
    RelativeLayout icbcepay_rel;

    @BindView(R.id.icbcepay)
    TextView icbcepay;

    /**
     * Receives one inflated row per icbc-epay rate.
     */
    @BindView(R.id.icbcepay_cal)
    LinearLayout icbcepay_cal;


    /**
     * Setting up the views immediately starts the network request; getData is not called from
     * anywhere else in this class.
     */
    @Override
    protected void initViews() {

        getData();

    }


    /**
     * Each request pairs one showWaitDialog with a hideWaitDialog in either callback, so the
     * dialog closes even on a null body or a parse error. The callbacks write to the bound views
     * directly.
     */
    private void getData() {
        showWaitDialog();
        NetApi.getSettleWayInstruction(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    // Decodes the bytes with the platform default charset.
                    String res = new String(responseBody);
                    LogUtil.log("getSettleWayInstruction----111" + res);
                    JSONObject json;
                    try {
                        json = new JSONObject(res);
                        // getString throws JSONException when the key is absent, which jumps to
                        // the catch below with the screen left unfilled.
                        String resultCode = json.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            rate_cycle.setText(json.getString("settleCycleCode"));
                            // The field holds a JSON array in string form that fastjson maps to
                            // MerchantRate objects; a null result or an empty list takes the
                            // fallback branch at the end.
                            List<MerchantRate> rateMapList = JSON.parseArray((json.getString("specialMerchantRateJson")), MerchantRate.class);

                            if (rateMapList != null && rateMapList.size() > 0){

                                final List<MerchantRate>  alipayCalList = new ArrayList<MerchantRate>();
                                final List<MerchantRate>  weixinCalList = new ArrayList<MerchantRate>();
                                final List<MerchantRate>  unionpayCalList = new ArrayList<MerchantRate>();//银联
                                final List<MerchantRate>  icbcepayCalList = new ArrayList<MerchantRate>();//工行e支付

                                // Sorts each rate into one of four lists by exact pay way code,
                                // and drops any code that matches none of them. For example, codes
                                // [weixin, alipay, alipay, other] give one weixin rate, two alipay
                                // rates and no others.
                                for (MerchantRate item : rateMapList) {

                                    if (item.getPayWayCode().equals("weixin")) {
                                        weixinCalList.add(item);
                                    } else if (item.getPayWayCode().equals("alipay")) {
                                        alipayCalList.add(item);
                                    } else if (item.getPayWayCode().equals("unionpay")){
                                        unionpayCalList.add(item);
                                    } else if (item.getPayWayCode().equals("icbc-epay")){
                                        icbcepayCalList.add(item);
                                    }
                                }
                                // One inflater serves all four sections. Rows are inflated with a
                                // null parent, so the row layout's own root layout params are
                                // ignored and addView gives the containers' defaults.
                                LayoutInflater inflater=LayoutInflater.from(GHCalculateProductActivity.this);

                                // Unionpay is the only section whose visibility this branch
                                // toggles.
                                if (unionpayCalList.size()==0){
                                    unionpay_rel.setVisibility(View.GONE);
                                }else{
                                    unionpay_rel.setVisibility(View.VISIBLE);
                                    // Clears rows from an earlier fill so that a repeated fill
                                    // does not stack duplicates; each of the other containers is
                                    // cleared the same way before its loop.
                                    unionpay_cal.removeAllViews();
                                    for (int i = 0; i < unionpayCalList.size(); i++) {
                                        View v=inflater.inflate(R.layout.gh_cal_item_liat,null);
                                        TextView item_name= (TextView) v.findViewById(R.id.cal_item_name);
                                        TextView item_num= (TextView) v.findViewById(R.id.item_cal_fl);

                                        // Only CREDIT and DEBIT set a label; any other type keeps
                                        // whatever text the row layout already has.
                                        String userType = unionpayCalList.get(i).getUserPaymentType();
                                        LogUtil.log("dev 信用卡改为贷记类需求 111");
                                        if(userType.equals("CREDIT")){
                                            item_name.setText("贷记类");
                                        }else if(userType.equals("DEBIT")){
                                            item_name.setText("借记类");
                                        }


                                        // Ladder-rate rows show a link text instead of a value,
                                        // and tapping it opens a dialog with the full rate list.
                                        // index copies the loop variable i because the anonymous
                                        // listener can only capture an effectively final local.
                                        // The dialog's own button listener does nothing beyond
                                        // closing.
                                        if(unionpayCalList.get(i).getIsLadderRate().equals("Y")){
                                            item_num.setText(getResources().getString(R.string.rate_text));
                                            item_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            item_num.setTextColor(getResources().getColor(R.color.bg_eb8c24));
                                            final int index = i;
                                            item_num.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    SureDialog.createGHBtnDialog(GHCalculateProductActivity.this, "好的", "",
                                                            unionpayCalList.get(index).getRateValueList(), new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                }
                                                            }).show();

                                                }
                                            });
                                        }else {
                                            // Non-ladder rows show the first entry of the rate
                                            // list as the value.
                                            item_num.setText(unionpayCalList.get(i).getRateValueList().get(0).getRateValue());
                                        }



                                        unionpay_cal.addView(v);
                                    }
                                }

                                // The alipay container is cleared before filtering so that the old
                                // rows go even if every entry is removed.
                                alipay_cal.removeAllViews();


                                // Removes HUABEI entries in place. Stepping i back after a remove
                                // keeps the element that shifted into slot i from being skipped.
                                // Trace with [CREDIT, HUABEI, HUABEI, DEBIT]: at i=1 one HUABEI is
                                // removed and i goes back to 0. The loop returns to 1, finds the
                                // second HUABEI and removes it, leaving [CREDIT, DEBIT].
                                for (int i = 0; i < alipayCalList.size(); i++) { //过滤掉支付宝的花呗
                                   if(alipayCalList.get(i).getUserPaymentType().equals("HUABEI")){
                                        alipayCalList.remove(i);
                                        i--;
                                   }
                                }


                                // Rows are built after filtering, so each index captured by a
                                // listener points at the same position in the filtered list as its
                                // row.
                                for (int i = 0; i < alipayCalList.size(); i++) {
                                    View v=inflater.inflate(R.layout.gh_cal_item_liat,null);
                                    TextView item_name= (TextView) v.findViewById(R.id.cal_item_name);
                                    TextView item_num= (TextView) v.findViewById(R.id.item_cal_fl);

                                    String userType = alipayCalList.get(i).getUserPaymentType();
                                    LogUtil.log("dev 信用卡改为贷记类需求 111");
                                    if(userType.equals("CREDIT")){
                                        item_name.setText("贷记类");
                                    }else if(userType.equals("DEBIT")){
                                        item_name.setText("借记类");
                                    }else if(userType.equals("HUABEI")){
                                        item_name.setText("");
                                    }


                                    // Ladder rates get the same underlined link and rate-list
                                    // dialog as the unionpay rows.
                                    if(alipayCalList.get(i).getIsLadderRate().equals("Y")){
                                        item_num.setText(getResources().getString(R.string.rate_text));
                                        item_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        item_num.setTextColor(getResources().getColor(R.color.bg_eb8c24));
                                        final int index = i;
                                        item_num.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SureDialog.createGHBtnDialog(GHCalculateProductActivity.this, "好的", "",
                                                        alipayCalList.get(index).getRateValueList(), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                            }
                                                        }).show();

                                            }
                                        });
                                    }else {
                                        item_num.setText(alipayCalList.get(i).getRateValueList().get(0).getRateValue());
                                    }



                                    alipay_cal.addView(v);
                                }

                                // Weixin rows get no filtering and no visibility change; the
                                // container is only cleared and refilled.
                                weixin_cal.removeAllViews();
                                for (int i = 0; i < weixinCalList.size(); i++) {
                                    View v=inflater.inflate(R.layout.gh_cal_item_liat,null);
                                    TextView item_name= (TextView) v.findViewById(R.id.cal_item_name);
                                    TextView item_num= (TextView) v.findViewById(R.id.item_cal_fl);

                                    String userType = weixinCalList.get(i).getUserPaymentType();
                                    LogUtil.log("dev 信用卡改为贷记类需求 111");
                                    if(userType.equals("CREDIT")){
                                        item_name.setText("贷记类");
                                    }else if(userType.equals("DEBIT")){
                                        item_name.setText("借记类");
                                    }

                                    // Same ladder check as above, using weixinCalList for the
                                    // dialog's rate list.
                                    if(weixinCalList.get(i).getIsLadderRate().equals("Y")){
                                        item_num.setText(getResources().getString(R.string.rate_text));
                                        item_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        item_num.setTextColor(getResources().getColor(R.color.bg_eb8c24));
                                        final int index = i;
                                        item_num.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SureDialog.createGHBtnDialog(GHCalculateProductActivity.this, "好的", "",
                                                        weixinCalList.get(index).getRateValueList(), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                            }
                                                        }).show();

                                            }
                                        });
                                    }else {
                                        item_num.setText(weixinCalList.get(i).getRateValueList().get(0).getRateValue());
                                    }



                                    weixin_cal.addView(v);
                                }


                                // icbc-epay rows are built the same way as the weixin rows.
                                icbcepay_cal.removeAllViews();
                                for (int i = 0; i < icbcepayCalList.size(); i++) {
                                    View v=inflater.inflate(R.layout.gh_cal_item_liat,null);
                                    TextView item_name= (TextView) v.findViewById(R.id.cal_item_name);
                                    TextView item_num= (TextView) v.findViewById(R.id.item_cal_fl);

                                    String userType = icbcepayCalList.get(i).getUserPaymentType();
                                    LogUtil.log("dev 信用卡改为贷记类需求 333");
                                    if(userType.equals("CREDIT")){
                                        item_name.setText("贷记类");
                                    }else if(userType.equals("DEBIT")){
                                        item_name.setText("借记类");
                                    }

                                    // Ladder rates open the dialog with icbcepayCalList's rate
                                    // list for the captured index.
                                    if(icbcepayCalList.get(i).getIsLadderRate().equals("Y")){
                                        item_num.setText(getResources().getString(R.string.rate_text));
                                        item_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        item_num.setTextColor(getResources().getColor(R.color.bg_eb8c24));
                                        final int index = i;
                                        item_num.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SureDialog.createGHBtnDialog(GHCalculateProductActivity.this, "好的", "",
                                                        icbcepayCalList.get(index).getRateValueList(), new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                            }
                                                        }).show();

                                            }
                                        });
                                    }else {
                                        item_num.setText(icbcepayCalList.get(i).getRateValueList().get(0).getRateValue());
                                    }



                                    icbcepay_cal.addView(v);
                                }

                            }else {
                                // The fallback for an empty or missing rate list: unionpay is
                                // hidden, both alipay/weixin wrappers are shown and both labels
                                // get the same sqlFunctionDesc text. The row containers keep
                                // whatever they held before.
                                unionpay_rel.setVisibility(View.GONE);

                                ali_weixin.setVisibility(View.VISIBLE);
                                ali_rel.setVisibility(View.VISIBLE);
                                cal_alipay.setText(json.getString("sqlFunctionDesc"));
                                cal_weixin.setText(json.getString("sqlFunctionDesc"));
                            }



                        } else {
                            // A non-"00" code shows the server's msg when present, and otherwise
                            // the code after a fixed prefix.
                            if (json.has("msg")) {
                                showMessage(json.getString("msg"));
                            } else {
                                showMessage("返回的响应码:" + resultCode);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key stops processing here: rows that were
                        // already added stay, and no message is shown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure body is shown as raw text; a failure with no body only closes the wait
                // dialog.
                hideWaitDialog();
                if (responseBody != null) {
                    showMessage(new String(responseBody));
                }
            }
        });
    }


    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * This layout must contain every view id bound in the fields above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.gh_calculate_activity;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.cal_pro;
    }
}
