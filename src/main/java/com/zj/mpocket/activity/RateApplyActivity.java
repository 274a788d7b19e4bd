/*
 * Lets the user pick one entry from a RateList list passed in the launching intent, then asks the
 * server whether an application already exists for that entry. initViews fills index-aligned name
 * and description lists and preselects the first entry, and the name chooser updates both labels
 * and specialId together. The next-step tap runs queryRateApplication, which either opens a result
 * screen chosen by approval status or, when no application comes back, calls getSpecialRate to
 * open a detail screen. specialId is the state both requests send, so it must always match the
 * shown entry.
 */
package com.zj.mpocket.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.RateAppli;
import com.zj.mpocket.model.RateInfo;
import com.zj.mpocket.model.RateList;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RateApplyActivity extends BaseActivity {

    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.apply_ask)
    TextView applyAsk;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;

    /**
     * rateList, typeNames and descriptions share one index order, so a chooser position picks the
     * matching item in all three.
     */
    List<RateList> rateList;
    List<String> typeNames = new ArrayList<>();
    List<String> descriptions = new ArrayList<>();
    int selectedIndex = -1;
    /**
     * Id of the entry currently shown; it is set in initViews and on each chooser pick, and read
     * by both network calls.
     */
    String specialId;


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rateapply_activity;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shop_rate_apply_title;
    }

    @Override
    protected void initViews() {
        // The "list" extra must be present and non-empty: a null list throws at size(), and an
        // empty one makes get(0) below throw.
        rateList = (List<RateList>) getIntent().getSerializableExtra("list");
        for (int i = 0; i < rateList.size(); i++) {
            typeNames.add(rateList.get(i).getName());
            descriptions.add(rateList.get(i).getDescription());
        }
        // Preselecting index 0 guarantees specialId is set before the user can tap next step.
        typeName.setText(typeNames.get(0));
        applyAsk.setText(descriptions.get(0));
        specialId = rateList.get(0).getId();
    }

    @OnClick({R.id.type_name, R.id.tvNextStep})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.type_name:
                // Built from typeNames in the same order, so the dialog's which is also a valid
                // index into descriptions and rateList.
                final String items[] = typeNames.toArray(new String[typeNames.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        typeName.setText(items[which]);
                        applyAsk.setText(descriptions.get(which));
                        // specialId changes together with the labels so the next request uses the
                        // entry on screen.
                        specialId = rateList.get(which).getId();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.tvNextStep:
                // An existing application is checked first; getSpecialRate runs only from this
                // query's response.
                queryRateApplication();
                break;
        }
    }

    /**
     * Fetches rate data for specialId; on resultCode "00" it parses spRateIndusVoMap into RateInfo
     * and opens RateDetailActivity with the shown name as title, an empty allowSubmit and
     * specialId, otherwise it shows msg if one is sent.
     */
    private void getSpecialRate() {
        showWaitDialog();
        NetApi.specialRate(this, specialId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The wait dialog is hidden before parsing so it closes on every path, including
                // malformed JSON.
                hideWaitDialog();
                if (responseBody != null) {
                    String str;
                    try {
                        str = new String(responseBody);
                        LogUtil.log("upload~~" + str);
                        JSONObject jsonObj = new JSONObject(str);
                        // A missing resultCode throws JSONException, which lands in the catch
                        // below.
                        final String code = jsonObj.getString("resultCode");
                        if ("00".equals(code)) {
                            RateInfo result = JSON.parseObject(jsonObj
                                    .getString("spRateIndusVoMap"), RateInfo.class);
                            startActivity(new Intent(RateApplyActivity.this, RateDetailActivity.class)
                                    .putExtra("rateInfo", result)
                                    .putExtra("title", typeName.getText().toString().trim())
                                    .putExtra("allowSubmit", "")
                                    .putExtra("specialId", specialId));
                        } else {
                            if (jsonObj.has("msg")) {
                                showToast(jsonObj.getString("msg"));
                            }
                        }
                    } catch (JSONException e1) {
                        // Parse errors are only printed; the user gets no message and stays on
                        // this screen.
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // Any transport or HTTP failure shows the same fixed toast whatever the status
                // code.
                showToast("接口请求失败，请稍后重试");
            }
        });
    }

    /**
     * Sends specialId with an empty second argument, and reads spRateAppli from the reply to
     * choose the next screen.
     */
    private void queryRateApplication() {
        showWaitDialog();
        NetApi.queryRateApplication(this, specialId, "", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String str;
                    try {
                        str = new String(responseBody);
                        LogUtil.log("upload~~" + str);
                        JSONObject jsonObj = new JSONObject(str);
                        final String code = jsonObj.getString("resultCode");
                        if ("00".equals(code)) {
                            // An empty spRateAppli string means no application yet, so the flow
                            // moves on to fetching the special rate; an absent key instead throws
                            // JSONException.
                            if ((StringUtils.isEmpty(jsonObj.getString("spRateAppli")))) {
                                getSpecialRate();
                            } else {
                                if (jsonObj.has("spRateAppli")) {
                                    RateAppli rateAppli = JSON.parseObject(jsonObj.getString("spRateAppli"), RateAppli.class);
                                    // Routing by status: W or B pass only the status; T adds the
                                    // shown name as desc; R adds the approval object, application
                                    // id, specialId and title; any other status opens nothing.
                                    if (rateAppli.getApprovalStatus().equals("W") || rateAppli.getApprovalStatus().equals("B")) {
                                        startActivity(new Intent(RateApplyActivity.this, RateResultActivity.class)
                                                .putExtra("status", rateAppli.getApprovalStatus()));
                                    } else if (rateAppli.getApprovalStatus().equals("T")) {
                                        startActivity(new Intent(RateApplyActivity.this, RateResultActivity.class)
                                                .putExtra("status", rateAppli.getApprovalStatus())
                                                .putExtra("desc", typeName.getText().toString().trim()));
                                    } else if (rateAppli.getApprovalStatus().equals("R")) {
                                        startActivity(new Intent(RateApplyActivity.this, RateResultActivity.class)
                                                .putExtra("status", rateAppli.getApprovalStatus())
                                                .putExtra("desc", rateAppli.getSpecialApprovalVo())
                                                .putExtra("id", rateAppli.getId())
                                                .putExtra("specialId", specialId)
                                                .putExtra("title", typeName.getText().toString().trim()));
                                    }
                                }
                            }
                        } else {
                            if (jsonObj.has("msg")) {
                                showToast(jsonObj.getString("msg"));
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("接口请求失败，请稍后重试");
            }
        });
    }
}
