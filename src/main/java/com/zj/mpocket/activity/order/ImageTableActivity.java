/*
 * Shows the QR-code images of one batch in a grid and, on confirmation, switches that batch to
 * automatic download. initViews() reads the batch id and download flag from the launching intent
 * and calls getData(), which fetches the table list from the server and installs an
 * OrderImageAdapter. The confirm button checks the adapter's per-item flags. Unless isDownload is
 * already "0", it asks the server to change the auto-download status, and it then resets every
 * flag to false. onBackPressed() reads the same flags, so leaving the screen is blocked while any
 * item's flag is false.
 */
package com.zj.mpocket.activity.order;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderImageAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Table;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.NotNotifyZeroGridView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTableActivity  extends BaseActivity {

    @BindView(R.id.sub_category_grid)
    NotNotifyZeroGridView subCategoryGrid;
    @BindView(R.id.text_sure)
    TextView text_sure;

    /**
     * Comes from the "batch_id" intent extra. Without it no data is requested and the adapter
     * stays null, which makes both the confirm button and the back check do nothing.
     */
    String batchId;

    /**
     * Created only after a response with resultCode "00" and a non-empty table list; it is null
     * until then.
     */
    OrderImageAdapter adapter ;

    /**
     * Sent with every detail request. Nothing in this class changes these values, so each request
     * asks for page 1 with up to 20 tables.
     */
    int pageNo = 1;
    int pageSize = 20;



    /**
     * Replaced wholesale by the parsed response, and the adapter is given this same list.
     */
    List<Table> tables = new ArrayList<Table>();

    /**
     * Value of the "is_download" extra. When it equals "0", confirm sends no status change. A
     * successful change sets it to "0", so later confirms skip the request.
     */
    String isDownload;

    @Override
    protected void initViews() {
        batchId = getIntent().getStringExtra("batch_id");
        isDownload = getIntent().getStringExtra("is_download");
        if(batchId != null){
            getData();
        }

        // The header's left control goes through onBackPressed(), so it is subject to the same
        // download check as the system back key.
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }

    public void getData(){
        // The wait dialog is hidden in both callbacks, including when the body is null.
        showWaitDialog();
        NetApi.getTableDetail(this, batchId,pageNo,pageSize, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody != null ){
                    String result = new String(responseBody);
                    LogUtil.log("getTableDetail----"+result);
                    try {
                        // getString throws JSONException when "resultCode" is missing, or on
                        // success when "tableList" is missing. Either case lands in the catch
                        // below and shows the data-error toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.getString("resultCode");
                        if("00".equals(resultCode)){
                            String tableList = jsonObject.getString("tableList");
                            // A success code with an empty tableList installs no adapter, so the
                            // grid stays empty and confirm does nothing.
                            if(!StringUtils.isEmpty(tableList)){
                                ImageTableActivity.this.tables = JSON.parseArray(tableList,Table.class);

                                adapter = new OrderImageAdapter(ImageTableActivity.this,ImageTableActivity.this.tables,false);
                                subCategoryGrid.setAdapter(adapter);

                                // The listener registered here has an empty body, so this adapter
                                // callback has no effect on this screen.
                                adapter.setOnClickShowBigPhotpListener(new OrderImageAdapter.OnClickShowBigPhotpListener() {
                                    @Override
                                    public void onClick(String url) {

                                    }
                                });
                            }

                        }else{

                           // For a non-success code the server's "msg" text is shown if it is
                           // present. Otherwise the raw code follows the prefix text; for example,
                           // {"resultCode":"01"} without msg shows 01.
                           if(jsonObject.has("msg")){
                               showToast(jsonObject.getString("msg"));
                           }else{
                               showToast("返回的响应码"+resultCode);
                           }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("数据异常");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败");
            }
        });
    }

    /**
     * Only text_sure is bound to this handler, through the view-binding class.
     */
    @OnClick({R.id.text_sure})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.text_sure:

                if(adapter != null){
                    List<Boolean> flags =  adapter.getFlags();
                    // A false entry in the adapter's flags counts as an item still downloading, so
                    // confirm is refused until every flag is true.
                    if(flags.contains(false)){
                        showToast("还有二维码在下载中");

                    }else{


                        //修改自动下载二维码状态
                        if(isDownload != null){
                            if(!isDownload.equals("0")){
                                NetApi.modifyAutoDownloadStatus(ImageTableActivity.this, batchId, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        if(responseBody != null ){
                                            String result = new String(responseBody);
                                            LogUtil.log("modifyResult----"+result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String resultCode = jsonObject.getString("resultCode");
                                                // On success the flag becomes "0" and an
                                                // "action.refresh.table.code.list" broadcast is sent
                                                // for any registered receiver. Failures only show a
                                                // toast and leave isDownload unchanged.
                                                if("00".equals(resultCode)){
                                                    showToast("下载状态修改成功");
                                                    isDownload = "0";
                                                    ImageTableActivity.this.sendBroadcast(new Intent("action.refresh.table.code.list"));

                                                }else{
                                                    showToast("返回的响应码:"+resultCode);
                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                showToast("数据异常，下载状态修改失败");
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        showToast("下载状态修改失败");
                                    }
                                });
                            }
                        }else{
                            NetApi.modifyAutoDownloadStatus(ImageTableActivity.this, batchId, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    if(responseBody != null ){
                                        String result = new String(responseBody);
                                        LogUtil.log("modifyResult----"+result);
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String resultCode = jsonObject.getString("resultCode");
                                            if("00".equals(resultCode)){
                                                showToast("下载状态修改成功");
                                                isDownload = "0";
                                                ImageTableActivity.this.sendBroadcast(new Intent("action.refresh.table.code.list"));

                                            }else{
                                                showToast("返回的响应码:"+resultCode);
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            showToast("数据异常，下载状态修改失败");
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    showToast("下载状态修改失败");
                                }
                            });
                        }



                        // These adapter updates run right after the request is started, without
                        // waiting for its reply, so the grid switches mode even if the status
                        // change later fails.
                        adapter.refreshIsAutoDownLoad(true);

                        // Builds a new list of the same size filled with false; assigning to the
                        // loop variable does not touch the old list. For flags [true, true, true]
                        // the result is [false, false, false], which blocks back and confirm again
                        // until the flags read true.
                        List<Boolean> flags2 = new ArrayList<Boolean>();
                        for (boolean flag : flags) {
                            flag = false;
                            flags2.add(flag);
                        }
                        adapter.setFlags(flags2);
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Reads the current window attributes, changes only alpha and writes them back; the new
        // value takes effect through the setAttributes call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // With no adapter, as before data arrives or after a failed request, back always works.
        if(adapter != null){
            List<Boolean> flags =  adapter.getFlags();
            // Returning without calling super swallows the back press while any flag is false.
            if(flags.contains(false)){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_table;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_table_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
