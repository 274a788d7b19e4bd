/*
 * Shows a contact screen. A phone number passed in the launching Intent under "phone" is displayed
 * and can be dialed, and a list of accounts fetched from the server fills a RecyclerView.
 * initViews reads the extra, sets up the list with an empty adapter, then starts getData. The
 * asynchronous response replaces the list, reveals the sale_info section and refreshes the
 * adapter. The dial icon reads the same phone field, so a tap does nothing when no number was
 * passed.
 */
package com.zj.mpocket.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.AccountAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.AccountModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.DividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * description : 销售人员联系详情
 */
public class AccountManagerActivity extends BaseActivity {
    @BindView(R.id.phone) TextView salePhone;
    @BindView(R.id.imgPhone) ImageView imgPhone;
    @BindView(R.id.saleRec) RecyclerView saleRec;
    @BindView(R.id.sale_info) LinearLayout sale_info;
    /**
     * Set once in initViews from the Intent extra and may be null or empty; both the label and the
     * dial handler check for that.
     */
    public String phone;
    AccountAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; a successful response
     * replaces the whole list rather than adding to it.
     */
    List<AccountModel> accountList = new ArrayList<>();

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_manager_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.saleman;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)) {
            salePhone.setText("银行联系人:" + phone);
        }
        // A vertical list with a 1-unit gray divider between rows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        saleRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        saleRec.setLayoutManager(manager);
        adapter = new AccountAdapter(this, accountList);
        saleRec.setAdapter(adapter);
        // Called last so the adapter already exists when a response tries to refresh it.
        getData();
    }

    private void getData(){
        // The wait dialog is hidden in both onSuccess and onFailure, so it does not outlive the
        // request.
        showWaitDialog();
        NetApi.getStoreChecker(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String result = new String(responseBody);
                        LogUtil.log("result~~"+result);
                        JSONObject object = new JSONObject(result);
                        // resultCode "00" counts as success, and data holds a JSON array parsed
                        // into AccountModel items; any other code shows the server's msg if one is
                        // present.
                        if(object.getString("resultCode").equals("00")){
                            List<AccountModel> datas = JSON.parseArray(object.getString("data"),AccountModel.class);
                            // A missing or empty list leaves sale_info's visibility and the
                            // adapter unchanged.
                            if(datas!=null&&datas.size()>0){
                                accountList = datas;
                                sale_info.setVisibility(View.VISIBLE);
                                adapter.refreshData(accountList);
                                adapter.notifyDataSetChanged();
                            }
                        }else if(object.has("msg")){
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing resultCode key is only logged, and the
                        // user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败,请稍后重试");
            }
        });
    }

    @OnClick(R.id.imgPhone)
    public void OnClick(View view){
        // Checks the id, and ignores the tap when phone is null or empty.
        if(view.getId()==R.id.imgPhone&&!StringUtils.isEmpty(phone)){
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

}
