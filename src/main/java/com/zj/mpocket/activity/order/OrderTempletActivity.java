/*
 * Lets the user pick a template category, tick one or more of its template types, and open a
 * preview of the ticked types. initViews registers a finish receiver, turns the header's right
 * text into a preview button and calls getTapyList. That request fills the category list, selects
 * the first entry and calls initTempType, which loads that category's types into the grid; each
 * category tap repeats initTempType for the tapped entry. The preview click maps the grid
 * adapter's check flags by index onto orderTypes, so both must come from the same types response.
 */
package com.zj.mpocket.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderTempletContentAdapter;
import com.zj.mpocket.adapter.TempletAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.model.StoreClass;
import com.zj.mpocket.model.TemplateList;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTempletActivity extends BaseActivity {

    //二级分类---模板分类
    @BindView(R.id.store_top_category_list)
    RecyclerView topCategoryList;
    /**
     * Categories from the last getTapyList response; positions match the TempletAdapter rows, so a
     * tapped position indexes straight into this list.
     */
    List<TemplateList> templateList;
    int selectedIndex = -1;
    List<String> categoryNames = new ArrayList<>();
    List<StoreClass> storeClasses = new ArrayList<>();

    //三级分类---模板内容
    @BindView(R.id.sub_category_grid)
    GridView subCategoryGrid;
    Map<String, String> extraParams = new HashMap<>();
    /**
     * Filled from the same types response as orderTypes and in the same order; the grid shows
     * these names, so grid position i stands for orderTypes.get(i).
     */
    List<String> typeNames;
    List<OrderType> orderTypes;

    OrderTempletContentAdapter templetContentAdapter;
    TempletAdapter templetAdapter;
    /**
     * Rebuilt on every preview click from the ticked grid items and passed on as the serializable
     * listContent extra.
     */
    List<OrderType> selectedTypes;
    /**
     * Ids of the selected category, set as soon as a category is chosen (before its types arrive)
     * and sent to the preview as the templetId extra.
     */
    public String templetId;
    private TextView heartRight;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_templet;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_templet_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.order_templet_preview);

        // Another screen can close this one by broadcasting order_templet_fin; this registration
        // is matched by unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("order_templet_fin");
        registerReceiver(finishReceiver, filter);


        heartRight = (TextView) findViewById(R.id.header_right);
        heartRight.setTextColor(getResources().getColor(R.color.main_aa662e));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        topCategoryList.setLayoutManager(manager);

        getTapyList();

        findViewById(R.id.header_right).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                // Flags are index-aligned with orderTypes: with flags [false, true, true] the loop
                // adds orderTypes 1 and 2. The content adapter is null before the first types
                // response and right after a category tap, so nothing is collected then and the
                // toast asks for a selection.
                selectedTypes = new ArrayList<>();

                if (templetContentAdapter != null) {
                    checkedFlags = templetContentAdapter.getFlags();
                    int size = checkedFlags.size();
                    for (int i = 0; i < size; i++) {
                        if (checkedFlags.get(i)) {
                            selectedTypes.add(orderTypes.get(i));
                        }
                    }
                }
                if (selectedTypes != null && selectedTypes.size() > 0) {

                    LogUtil.log("data~~" + JSON.toJSONString(selectedTypes));
                    Intent intent = new Intent(OrderTempletActivity.this, OrderPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast holds because selectedTypes is always created as an ArrayList just
                    // above.
                    bundle.putSerializable("listContent", (Serializable) selectedTypes);
                    intent.putExtras(bundle);
                    intent.putExtra("templetId", templetId);
                    startActivity(intent);
                } else {
                    CommonUtil.showToastMessage(OrderTempletActivity.this, "请选择一个模板分类");
                }


            }
        });
    }

    /**
     * Only assigned in the preview click, from the current content adapter.
     */
    List<Boolean> checkedFlags;


    /**
     * 收到 order_templet_fin 广播时关闭页面
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews so the receiver does not outlive the activity.
        unregisterReceiver(finishReceiver);
    }

    /**
     * Requests the category table with a fixed city argument. When resultCode is "00" it parses
     * templateList; any other code shows the server's msg, and a JSONException is only printed,
     * leaving the category list without an adapter.
     */
    private void getTapyList() {
        showWaitDialog();
        NetApi.dishesSystemTable(this, "北京", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {

                        String responseString = new String(bytes);
                        LogUtil.log("allOrderList----" + responseString);
                        JSONObject json = new JSONObject(responseString);

                        if ("00".equals(json.getString("resultCode"))) {
                            String templateListData = json.getString("templateList");
                            templateList = JSON.parseArray(templateListData, TemplateList.class);


                            // A missing or empty list leaves the category list empty and no types
                            // request is made.
                            if (templateList != null && templateList.size() > 0) {
                                List<String> topCategories = new ArrayList<>();
                                for (int j = 0; j < templateList.size(); j++) {
                                    String name = templateList.get(j).getName();
                                    topCategories.add(name);
                                }
                                LogUtil.error("topCategories" + topCategories);
                                templetAdapter = new TempletAdapter(OrderTempletActivity.this, topCategories);

                                topCategoryList.setAdapter(templetAdapter);
                                // Preselects the first category: highlight index 0, remember its
                                // ids and load its types, so the grid is filled without a tap.
                                int index = 0;
                                templetAdapter.setSelectedIndex(index);
                                templetAdapter.notifyDataSetChanged();
                                templetId = templateList.get(index).getIds();
                                initTempType(templateList.get(index).getIds());

                                templetAdapter.setOnRecyclerViewListener(new TempletAdapter.OnRecyclerViewListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        templetId = templateList.get(position).getIds();
                                        // Dropping the old content adapter and clearing the grid
                                        // before the new request means a preview click while
                                        // loading finds no adapter, rather than reading the old
                                        // flags against the next orderTypes.
                                        templetContentAdapter = null;
                                        subCategoryGrid.setAdapter(null);
                                        templetAdapter.setSelectedIndex(position);
                                        templetAdapter.notifyDataSetChanged();
                                        initTempType(templateList.get(position).getIds());
                                    }
                                });

                            }

                        } else {
                            showToast(json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The wait dialog is always closed; the network toast is shown only when the
                // failure carries a response body.
                hideWaitDialog();
                if (bytes != null) {
                    showToast("请求失败，请检查网络");
                }
            }
        });

    }


    /**
     * Loads the types for one category id and replaces the grid adapter. The new adapter is built
     * from typeNames alone, so check flags from the previous category are not passed to it.
     */
    private void initTempType(String templetId) {
        showWaitDialog();
        NetApi.getTemplateType(this, templetId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {

                        String responseString = new String(bytes);
                        LogUtil.log("allOrderList----" + responseString);
                        JSONObject json = new JSONObject(responseString);

                        if ("00".equals(json.getString("resultCode"))) {
                            String templateTypeListData = json.getString("templateTypeList");
                            orderTypes = JSON.parseArray(templateTypeListData, OrderType.class);

                            // Built in orderTypes order, which keeps grid positions and orderTypes
                            // indexes aligned for the preview click.
                            typeNames = new ArrayList<>();
                            for (int k = 0; k < orderTypes.size(); k++) {
                                String typeName = orderTypes.get(k).getType_name();
                                typeNames.add(typeName);
                            }


                            templetContentAdapter = new OrderTempletContentAdapter(OrderTempletActivity.this, typeNames);
                            subCategoryGrid.setAdapter(templetContentAdapter);


                        } else {
                            // A resultCode other than "00" keeps the previous orderTypes and shows
                            // the server's msg.
                            showToast(json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                if (bytes != null) {
                    showToast("请求失败，请检查网络");
                }
            }
        });
    }
}
