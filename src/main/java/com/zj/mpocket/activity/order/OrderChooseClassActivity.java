/*
 * Lets the user pick one goods category and hands it back to the screen that asked. initViews sets
 * an OK label on the header's right button and starts NetApi.orderTypeList. The success handler
 * parses typeList into OrderType objects, collects their names and shows them in a grid through
 * OrderTypeListAdapter. Pressing OK scans the adapter's check flags, which are indexed the same
 * way as typeList. It returns the chosen OrderType under "goodsClass" with RESULT_OK, or shows a
 * toast when nothing is checked.
 */
package com.zj.mpocket.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderTypeListAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderChooseClassActivity extends BaseActivity {
    @BindView(R.id.sub_category_grid)
    GridView subCategoryGrid;
    OrderTypeListAdapter typeAdapter;
    /**
     * Parsed categories. Entry i lines up with typeNames entry i and with adapter flag i.
     */
    List<OrderType> typeList;
    /**
     * Names shown in the grid. Each successful load appends to this list and nothing clears it.
     */
    List<String> typeNames = new ArrayList<>();
    public TextView rightText;
    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_class;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_choose_goods_class;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.ok);
        rightText = (TextView) findViewById(R.id.header_right);
        rightText.setTextColor(getResources().getColor(R.color.main_aa662e));
        getTapyList();
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderType selectedType=null;
                // typeAdapter stays null until the list has loaded, so pressing OK before then
                // falls through to the toast.
                if(typeAdapter!=null){
                    List<Boolean> flags=typeAdapter.getFlags();
                    // The last checked entry wins
                    for(int i=0,s=flags .size();i<s;i++){
                        // For example, the flags [false, true, true] select typeList.get(2).
                        if(flags.get(i)){
                            selectedType=typeList.get(i);
                        }
                    }
                }
                if(selectedType!=null){
                    // The component set on this intent routes nothing; setResult passes the extras
                    // back to whichever activity started this one for a result.
                    setResult(RESULT_OK, new Intent(OrderChooseClassActivity.this,OrderAddWaresActivity.class).putExtra("goodsClass",selectedType));
                    finish();
                }else{
                    CommonUtil.showToastMessage(OrderChooseClassActivity.this, "请选择一个门店分类");
                }
            }
        });
    }

    /**
     * 获取分类
     */
    private void getTapyList() {
        // The wait dialog is hidden again in both the success and the failure callback.
        showWaitDialog();
        NetApi.orderTypeList(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    // An empty body is skipped, which leaves the grid empty and the OK button
                    // without a selection.
                    if (responseBody != null) {
                        String result = new String(responseBody);
                        LogUtil.log("allOrderList----" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // Only resultCode "00" counts as success; any other code shows the
                        // server's msg field instead.
                        if ("00".equals(jsonObject.getString("resultCode"))) {

                            String typeResult = jsonObject.getString("typeList");
                            typeList = JSON.parseArray(typeResult, OrderType.class);
                            for (int i = 0; i < typeList.size(); i++) {
                                String name = typeList.get(i).getType_name();
                                typeNames.add(name);
                            }
                            LogUtil.error("dada" + typeNames);
                            typeAdapter = new OrderTypeListAdapter(OrderChooseClassActivity.this, typeNames);
                            subCategoryGrid.setAdapter(typeAdapter);

                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // A failure that carries no response body shows no toast at all.
                if (responseBody != null) {
                    showToast("请求失败，请检查网络");
                }
            }

        });
    }


}
