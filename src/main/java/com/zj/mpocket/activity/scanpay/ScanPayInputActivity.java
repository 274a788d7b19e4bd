/*
 * Lets a user key in an amount on an on-screen keypad and then start a scan with WeChat, Alipay or
 * the collect button. initViews asks for the camera permission and loads code rules from the
 * server into ruleList. Keypad clicks reach onClick, which edits the inputAmount string, mirrors
 * it into numTV and calls setBottomVis. setBottomVis grays out or enables the three payment
 * buttons and gives them listeners that open CaptureActivity with the amount, plus the type and
 * rule list for WeChat and Alipay. onResume clears the amount, so returning from a scan starts
 * empty.
 */
package com.zj.mpocket.activity.scanpay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.CodeRuleModel;
import com.zj.mpocket.qrcode.CaptureActivity;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPayInputActivity extends BaseActivity {

    @BindView(R.id.numTV)
    TextView numTV;
    @BindView(R.id.rl_amount)
    RelativeLayout linearAmount;
    @BindView(R.id.tv_pay_input_hint)
    TextView tvPayInputHint;
    @BindView(R.id.wechat_ll)
    LinearLayout wechatLl;
    @BindView(R.id.alipay_ll)
    LinearLayout alipayLl;
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.alipay_iv)
    ImageView alipayIv;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.alipay_title_tv)
    TextView alipayTitleTv;
    @BindView(R.id.btnDel)
    RelativeLayout btnDel;
    @BindView(com.kdgh.mpocket.R.id.make_collect)
    RelativeLayout makeClooect;

    /**
     * Stays null until getRuleCode succeeds; a scan started earlier sends a null rule list.
     */
    List<CodeRuleModel> ruleList;
    /**
     * The typed amount, kept in step with numTV after every edit.
     */
    String inputAmount = "";

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pay_input;
    }

    @Override
    protected int getTitleResId() {
        return R.string.get_money;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        requestCameraPermission();
        getRuleCode();
    }

    protected void requestCameraPermission() {
        // Request code 1 here is the one onRequestPermissionsResult checks.
        CommonUtil.isCameraPermission(this, 1);
    }


    private void getRuleCode() {
        showWaitDialog();
        NetApi.getRuleCode(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        JSONObject object = new JSONObject(result);
                        LogUtil.log("result" + result);
                        // A "00" resultCode parses the ruleList array into CodeRuleModel objects;
                        // any other code shows the server's msg, if present, and keeps it in
                        // lastMsg. Malformed JSON is only printed, and ruleList keeps its earlier
                        // value.
                        if ("00".equals(object.getString("resultCode"))) {
                            ruleList = JSON.parseArray(object.getString("ruleList"), CodeRuleModel.class);
                        } else {
                            if (object.has("msg")) {
                                lastMsg = object.getString("msg");
                                showMessage(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only hides the dialog and logs the body; ruleList is left
                // unchanged, null on the first load.
                hideWaitDialog();
                if (responseBody != null) {
                    LogUtil.log("result----" + new String(responseBody));
                }
            }
        });
    }

    String lastMsg;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial only shows a toast; an empty grantResults, as from a cancelled request,
                // is ignored.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.showToastMessage(this, "相机权限被拒绝");
                }
                break;
        }
    }

    @OnClick({R.id.btnDel, R.id.btnPoint, R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9
            , R.id.iv_clean, com.kdgh.mpocket.R.id.make_collect, R.id.alipay_ll, R.id.wechat_ll})
    public void onClick(View view) {
        // alipay_ll, wechat_ll and make_collect are bound to this method but have no case, so
        // their clicks do nothing here; their actions come from the listeners setBottomVis puts on
        // the same views, which replace the bound ones.
        switch (view.getId()) {
            case R.id.iv_clean:
                clean();
                break;
            case R.id.btnDel:
                delete();
                break;
            case R.id.btnPoint:
                newVaule(".");
                break;
            case R.id.btn0:
                newVaule("0");
                break;
            case R.id.btn1:
                newVaule("1");
                break;
            case R.id.btn2:
                newVaule("2");
                break;
            case R.id.btn3:
                newVaule("3");
                break;
            case R.id.btn4:
                newVaule("4");
                break;
            case R.id.btn5:
                newVaule("5");
                break;
            case R.id.btn6:
                newVaule("6");
                break;
            case R.id.btn7:
                newVaule("7");
                break;
            case R.id.btn8:
                newVaule("8");
                break;
            case R.id.btn9:
                newVaule("9");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on each resume also resets the payment buttons to their disabled look, because
        // clean goes through setBottomVis.
        clean();
    }


    private void newVaule(String value) {
        // Three rules decide whether the key is appended: with no point, any key while under five
        // characters; a point right after five digits; after a point, digits only while fewer than
        // two follow it. For example, "12.3" has its point at index 2 and length 4, so 2 >= 2 lets
        // "4" in, giving "12.34"; a further digit fails 2 >= 3 and is dropped.
        boolean have = inputAmount.contains(".");
        if (!have && inputAmount.length() < 5) {//没‘.’、的可已输入
            inputAmount += value;
        } else if (!inputAmount.endsWith(".") && value.equals(".") && inputAmount.length() == 5) {//整数满5位时只可输入.
            inputAmount += value;
        } else if (inputAmount.contains(".") && inputAmount.indexOf(".") >= (inputAmount.length() - 2) && !value.equals(".")) {//有“.”后两位内可已输入
            inputAmount += value;
        }

        // The first key press swaps the hint for the amount area; isShown keeps this from running
        // again once the hint is gone.
        if (tvPayInputHint.isShown()) {
            tvPayInputHint.setVisibility(View.GONE);
            linearAmount.setVisibility(View.VISIBLE);
        }

        // A point typed into an empty amount passes the first rule and is wiped here, so the
        // amount never starts with a point.
        if (inputAmount.startsWith(".")) {
            inputAmount = "";
            numTV.setText(inputAmount);
        } else {
            numTV.setText(inputAmount);
        }
        // The button state is recomputed from the displayed text after every key press, including
        // keys the rules rejected.
        setBottomVis(!StringUtils.compare2(numTV.getText().toString(), "0"));
    }


    private void delete() {
        // The guard keeps substring(0, -1) from throwing on an empty amount.
        if (TextUtils.isEmpty(inputAmount)) return;
        inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
        numTV.setText(inputAmount);
        setBottomVis(!StringUtils.compare2(numTV.getText().toString(), "0"));
    }

    private void clean()
    {
        inputAmount = "";
        numTV.setText(inputAmount);
        setBottomVis(!StringUtils.compare2(numTV.getText().toString(), "0"));
    }

    private void setBottomVis(boolean visible) {
        if (visible) {
            wechatLl.setBackgroundColor(getResources().getColor(R.color.wx_btn_bg));
            alipayLl.setBackgroundColor(getResources().getColor(R.color.gray4));
            alipayIv.setImageResource(R.drawable.ic_alipay_bottom);
            alipayTitleTv.setTextColor(getResources().getColor(R.color.palette_blue_alipay));
            ivClean.setVisibility(View.VISIBLE);

            wechatLl.setClickable(true);
            // Each click reads numTV at that moment, so the amount sent is whatever is shown when
            // the button is tapped, not the value at the time this listener was set.
            wechatLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ScanPayInputActivity.this, CaptureActivity.class);
                    intent.putExtra("money", numTV.getText().toString());
                    intent.putExtra("type", "WeChat");
                    // The cast requires the runtime list, or null, to be Serializable for the
                    // extra to be stored.
                    intent.putExtra("ruleList", (Serializable) ruleList);
                    startActivity(intent);
                }
            });
            // alipayLl is not made clickable explicitly; View.setOnClickListener makes a
            // non-clickable view clickable again, which undoes the disabled branch.
            alipayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ScanPayInputActivity.this, CaptureActivity.class);
                    intent.putExtra("money", numTV.getText().toString());
                    intent.putExtra("type", "zhiFB");
                    intent.putExtra("ruleList", (Serializable) ruleList);
                    startActivity(intent);
                }
            });
            makeClooect.setBackgroundColor(getResources().getColor(R.color.col_ce000d));
            makeClooect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This path sends only the amount, with no type or rule list.
                    Intent intent = new Intent(ScanPayInputActivity.this, CaptureActivity.class);
                    intent.putExtra("money", numTV.getText().toString());
                    startActivity(intent);
                }
            });
        } else {
            makeClooect.setBackgroundColor(getResources().getColor(R.color.color_999999));
            wechatLl.setBackgroundColor(getResources().getColor(R.color.main_gray_press));
            alipayLl.setBackgroundColor(getResources().getColor(R.color.main_gray_press));
            alipayIv.setImageResource(R.drawable.ic_alipay_bottom_gray);
            alipayTitleTv.setTextColor(getResources().getColor(R.color.white));
            ivClean.setVisibility(View.INVISIBLE);

            // Disabling works by turning off clickable and focusable; listeners from an earlier
            // enabled state stay attached and act again once the enabled branch runs.
            wechatLl.setClickable(false);
            wechatLl.setFocusable(false);
            alipayLl.setClickable(false);
            alipayLl.setFocusable(false);
            makeClooect.setFocusable(false);
            makeClooect.setClickable(false);
        }
    }
}
