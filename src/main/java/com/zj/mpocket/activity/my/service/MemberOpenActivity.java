/*
 * Shows the membership packages a user can buy and opens the payment screen for the one tapped.
 * initView sets up the list with an empty adapter and then calls getData. getData fetches the
 * packages asynchronously, stores the parsed list in packageList and hands that same list to the
 * adapter. onItemClick later reads packageList by the tapped position, so each click indexes the
 * list the adapter was given.
 */
package com.zj.mpocket.activity.my.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MemberPackageAdapter;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.PackageModel;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberOpenActivity extends Base2Activity implements MemberPackageAdapter.OnRecyclerViewListener {

    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    /**
     * Passed to the list once in initView. With false the list never asks for more rows, so the
     * single getData request is the only source of data.
     */
    boolean autoLoadMore=false;
    MemberPackageAdapter adapter;
    /**
     * Set only on a "00" response. It is kept so onItemClick can map a row position back to its
     * package.
     */
    List<PackageModel> packageList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_open;
    }

    @Override
    protected int getTitleResId() {
        return R.string.open_member;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.member_hb_bg);
        rvList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAutoLoadMoreEnable(autoLoadMore);
        // The adapter starts with no data; rows appear when getData calls refreshData.
        adapter=new MemberPackageAdapter(null);
        // Registering the activity as listener is what routes row taps to onItemClick.
        adapter.setOnRecyclerViewListener(this);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this,GridLayoutManager.VERTICAL,2,R.color.ui_base_gray));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    /**
     * Shows a wait dialog, requests the package list, and hides the dialog in both the success and
     * the failure callback. On success the body is parsed as JSON. A resultCode of "00" means
     * packageList holds a JSON array string, which fastjson turns into PackageModel objects. Any
     * other code shows msg to the user.
     */
    private void getData() {
        showWaitDialog("加载中...");
        NetApi.getMemberPackageList(this,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes!=null){
                    try {
                        String result=new String(bytes);
                        LogUtil.log(">>>>>>>getMemberPackageList>>>result>>"+result);
                        JSONObject jsonObj = new JSONObject(result);
                        // Both resultCode and msg are read before the switch, so a response
                        // missing either one throws here. The catch below only prints the stack
                        // trace and leaves the list unchanged.
                        String resultCode = jsonObj.getString("resultCode");
                        String msg = jsonObj.getString("msg");
                        switch (resultCode) {
                            case "00":
                                String packageList_json=jsonObj.getString("packageList");
                                packageList= JSON.parseArray(packageList_json,PackageModel.class);
                                adapter.refreshData(packageList);
                                break;
                            default://结果失败
                                showMessage(msg);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // On failure only the raw body is logged; the user sees nothing beyond the dialog
                // closing.
                if (bytes!=null){//结果异常
                    LogUtil.log("result----" + new String(bytes));
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        startActivity(MemberPayActivity.getIntent(this,packageList.get(position)));
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
