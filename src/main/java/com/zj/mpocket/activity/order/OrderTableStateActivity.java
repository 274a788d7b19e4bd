/*
 * Sends a request to create tables and shows whether it worked. initViews reads a count and a name
 * prefix from the Intent. Only if the count is non-null and the name non-empty does it build a
 * Table with the saved merchant id and post it as JSON through NetApi.addTable. A "00" result
 * switches the button, status text, image and title to the success state and sets added. Any other
 * result code, a parse error or a network failure sets the failure state. Leaving by the button or
 * back broadcasts a table-list refresh only when added is true.
 */
package com.zj.mpocket.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Table;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTableStateActivity extends BaseActivity {

    @BindView(R.id.add_table)
    ImageView add_result;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.text_sure)
    TextView sure;

    /**
     * True only after a "00" reply; it decides whether leaving triggers the refresh broadcast.
     */
    boolean added = false;

    String tableCount;
    String tableName;

    @Override
    protected void initViews() {
        tableCount = getIntent().getStringExtra("count");
        tableName = getIntent().getStringExtra("name");
        // If either value is missing, no request is made and the screen keeps its layout's initial
        // state.
        if (null != tableCount && !StringUtils.isEmpty(tableName)){
            showWaitDialog();
            Table table = new Table();
            table.setCount(tableCount);
            table.setPrefix(tableName);
            // Taken from the user_info_gh preferences under merchant_id; it defaults to null, so
            // the Table is then posted without a merchant id.
            table.setMerchantId(PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null));
            NetApi.addTable(this,JSON.toJSONString(table), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    // A null body only hides the dialog and leaves the screen's state unchanged.
                    if (null != responseBody){
                        String response = new String(responseBody);
                        LogUtil.log("addTableResult----" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            if ("00".equals(resultCode)){
                                sure.setText(getString(R.string.sure));
                                tvStatus.setText(getString(R.string.add_suc));
                                add_result.setImageResource(R.drawable.table_add_suc);
                                added = true;
                                setTitle(getString(R.string.add_suc));
                            }else {

                                // The server's msg is preferred; without one, the raw result code
                                // is shown so the failure is still reported.
                                if (jsonObject.has("msg")){
                                    showMessage(jsonObject.getString("msg"));
                                }else {
                                    showMessage("返回的响应码"+resultCode);
                                }
                                // The button reads "regenerate" here, but its click only calls
                                // onBackPressed, so it leaves the screen.
                                sure.setText(getString(R.string.regenerate));
                                tvStatus.setText(getString(R.string.add_fail));
                                add_result.setImageResource(R.drawable.table_add_fail);
                                added = false;
                                setTitle(getString(R.string.add_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showMessage("数据解析异常");
                            sure.setText(getString(R.string.regenerate));
                            tvStatus.setText(getString(R.string.add_fail));
                            add_result.setImageResource(R.drawable.table_add_fail);
                            added = false;
                            setTitle(getString(R.string.add_fail));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    sure.setText(getString(R.string.regenerate));
                    tvStatus.setText(getString(R.string.add_fail));
                    add_result.setImageResource(R.drawable.table_add_fail);
                    added = false;
                    setTitle(getString(R.string.add_fail));
                }
            });
        }
    }

    @OnClick({R.id.text_sure})
    public void onClick(View v) {
        // The only bound click id is text_sure; the check makes other views do nothing.
        if (v.getId() == R.id.text_sure) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Sent before super.onBackPressed(), so the broadcast goes out before the activity
        // finishes.
        if (added){
            sendBroadcast(new Intent("action.refresh.table.code.list"));
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_table_state;
    }

    /**
     * The title is set at runtime by setTitle once the request result is known.
     */
    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
