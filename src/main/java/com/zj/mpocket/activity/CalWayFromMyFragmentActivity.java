/*
 * Lists the merchant's settlement options and lets the user ask to change to another one.
 * initViews builds the RecyclerView and adapter around the shared settleWays list. getData then
 * reads bank and industry values from the user_info_gh preferences and requests the options. A
 * reply with result code "00" refreshes the adapter and marks the row that matches the stored
 * cal_way. onItemClick opens a confirmation dialog, and confirming sends a change request whose
 * reply only shows a toast.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.CalWayAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.TwoBtnDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 结算方式(废弃)
 */
@Deprecated
public class CalWayFromMyFragmentActivity extends BaseActivity implements CalWayAdapter.OnRecyclerViewListener {

    @BindView(R.id.calWayList)
    RecyclerView calWayList;
    @BindView(R.id.no_data)
    TextView noDataView;

    /**
     * Starts empty so the adapter has a list before the reply arrives. The load callback replaces
     * it, and onItemClick indexes into whatever list it holds at that moment.
     */
    List<SettleWay> settleWays = new ArrayList<SettleWay>();
    String bankId;
    String bankFlag;
    String merchantIndustry;
    String calWay;
    CalWayAdapter adapter;
    /**
     * -1 means no row matches the saved settlement cycle. onItemClick compares taps against this
     * value, so tapping the current choice opens no dialog.
     */
    int selectedPosition = -1;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cal_way;
    }

    @Override
    protected int getTitleResId() {
        return R.string.cal_way;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The right header text acts as a help link; its click handler below opens a web page in
        // WebViewActivity.
        setRightText(R.string.help);
        setRightTextColor(getResources().getColor(R.color.help_col));
        // The adapter must exist before getData runs, because the response handler calls
        // refreshData on it.
        setListView();
        getData();

        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebViewActivity.getInstance(CalWayFromMyFragmentActivity.this, "http://www.merchant-portal.example/WxO2O/merchant/payhelp/payhelp.html", true, false, "帮助"));
            }
        });
    }

    private void setListView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        calWayList.setLayoutManager(manager);

        adapter = new CalWayAdapter(settleWays, this);
        calWayList.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(this);
    }

    private void getData() {
        // Each of the four values is null when the preference is missing, and it is passed to the
        // requests as it is.
        bankId = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "bank_id", null);
        bankFlag = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "bank_flag", null);
        merchantIndustry = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_industry", null);
        calWay = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "cal_way", null);
        // The wait dialog is hidden in both onSuccess and onFailure. A null body still hides it
        // but changes nothing else.
        showWaitDialog();

        NetApi.getSettleWays(this, bankId, bankFlag, merchantIndustry, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String response = new String(bytes);
                    LogUtil.log("getSettleWays----", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only result code "00" counts as success. Any other code shows the
                        // server's msg, if there is one, and leaves the list untouched.
                        if ("00".equals(object.getString("resultCode"))) {
                            String resultStr = object.getString("settleWayList");
                            // settleWays is reassigned here, so onItemClick later reads the parsed
                            // list. A null or empty result takes the else branch, which resets the
                            // list to empty and shows the no-data view.
                            settleWays = JSON.parseArray(resultStr, SettleWay.class);
                            if (null != settleWays && settleWays.size() > 0) {
                                // The adapter is handed the new list because settleWays now points
                                // to a different object than the one it was built with.
                                adapter.refreshData(settleWays);
                                adapter.notifyDataSetChanged();
                                //将原来的结算方式选中
                                for (int x = 0; x < settleWays.size(); x++) {
                                    if (calWay != null && calWay.equals(settleWays.get(x).getSettleWay().getSettle_cycle())) {
                                        selectedPosition = x;
                                    }
                                }
                                if (selectedPosition != -1) {
                                    // The one-second delay gives the list time to lay out. The
                                    // selected row is marked only if it has a view holder by
                                    // then.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RecyclerView.ViewHolder holder = calWayList.findViewHolderForAdapterPosition(selectedPosition);
                                            if (holder != null) {
                                                holder.itemView.findViewById(R.id.rl_item).setSelected(true);
                                            }
                                        }
                                    }, 1000);
                                }
                            }else{
                                // Replacing a null result with an empty list keeps refreshData and
                                // later index lookups away from null.
                                settleWays = new ArrayList<SettleWay>();
                                adapter.refreshData(settleWays);
                                adapter.notifyDataSetChanged();
                                // Nothing in this class hides noDataView again, so a later
                                // successful load would leave it showing.
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else if (object.has("msg")) {
                            CommonUtil.showToastMessage(CalWayFromMyFragmentActivity.this, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; the wait dialog was already hidden
                        // above.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure the body, if there is one, is parsed only for a msg to show. The list
                // keeps whatever it currently holds.
                hideWaitDialog();
                if (bytes != null) {
                    String response = new String(bytes);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.has("msg")) {
                            CommonUtil.showToastMessage(CalWayFromMyFragmentActivity.this, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the row already marked as current does nothing. Any other row opens the
        // confirmation with that entry's ids and display name.
        if (position != selectedPosition)
            showChangeDialog(settleWays.get(position).getSettleWay().getIds(), settleWays.get(position).getSettleWay().getSettle_name(), position);
    }

    /**
     * ids is final so the confirm listener can send it to changeSettleWay after the dialog is
     * shown.
     */
    private void showChangeDialog(final String ids, String settleName, final int position) {
        TwoBtnDialog.createTwoBtnDialog(CalWayFromMyFragmentActivity.this, "确定", "取消",
                "是否更改为" + settleName + "的结算方式?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wait dialog covers the change request and is hidden again in both
                        // callbacks.
                        showWaitDialog();
                        String verifyCode = new String("验证码");
                        NetApi.changeSettleWay(CalWayFromMyFragmentActivity.this, ids, verifyCode, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                hideWaitDialog();
                                if (bytes != null) {
                                    String response = new String(bytes);
                                    LogUtil.log("changeSettleWay----", response);
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if ("00".equals(object.getString("resultCode"))) {
                                            // Success only means the request was accepted for
                                            // review. Neither selectedPosition nor the list
                                            // changes, so the highlight stays on the old row.
                                            CommonUtil.showToastMessage(CalWayFromMyFragmentActivity.this, "您的申请已提交审核，请耐心等候");
                                        } else if (object.has("msg")) {
                                            CommonUtil.showToastMessage(CalWayFromMyFragmentActivity.this, object.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                // As with loading, a failure shows only a msg from the body, if
                                // there is one.
                                hideWaitDialog();
                                if (bytes != null) {
                                    String response = new String(bytes);
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.has("msg")) {
                                            String msg = object.getString("msg");
                                            CommonUtil.showToastMessage(CalWayFromMyFragmentActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }).show();
    }
}
