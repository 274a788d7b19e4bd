/*
 * Shows a preview of a menu template's dishes, grouped by category, and lets the user apply the
 * template or leave. initViews reads the template id and a serialized list of OrderType from the
 * launching Intent, collects each type's getIds() into ids and serializes them to jsonString, then
 * passes both to initTempType to fetch the menu. Only when that response holds a non-empty
 * menuInfo array does initView build the category list and the dish list. The confirm button sends
 * the same templetId and jsonString to useTemplate, which on success broadcasts two intents and
 * closes the screen.
 */
package com.zj.mpocket.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderMainAdapter;
import com.zj.mpocket.adapter.OrderPreviewContentAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MenuInfo;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPreviewActivity extends BaseActivity {

    private static BizService bizService;

    @BindView(R.id.lin_rel)
    LinearLayout linRel;
    @BindView(R.id.manage_main_list)
    RecyclerView mainList;
    @BindView(R.id.manage_content_list)
    RecyclerView contentList;
    @BindView(R.id.main_templet)
    TextView templetText;

    /**
     * Position of the selected category in menuInfos; stays -1 until initView selects the first
     * category.
     */
    int currentIndex = -1;

    OrderMainAdapter mainAdapter;
    OrderPreviewContentAdapter contentAdapter;
    private List<MenuInfo> menuInfos;
    boolean changed = false;

    /**
     * Read by the same position as menuInfos when the category label is set, so both lists must be
     * in the same order and orderTypes must have at least as many entries.
     */
    List<OrderType> orderTypes;

    public List<String> ids;
    public String templetId;
    /**
     * JSON array form of ids, sent to both server calls; for ids "3" and "7" it is ["3","7"].
     */
    public String jsonString;


    @Override
    protected void initViews() {
        Intent intent = getIntent();


        // Precondition: the Intent must carry listContent, because the loop below calls size() on
        // it with no null check.
        orderTypes = (List<OrderType>) intent.getSerializableExtra("listContent");
        LogUtil.error("listContent"+orderTypes);
        templetId = (String)intent.getSerializableExtra("templetId");
        ids = new ArrayList<>();
        for (int i=0;i<orderTypes.size();i++){
            ids.add(orderTypes.get(i).getIds());
        }
        LogUtil.error("listContent"+ids);
        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(OrderPreviewActivity.this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(OrderPreviewActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        mainList.setLayoutManager(layoutManager1);
        contentList.setLayoutManager(layoutManager2);
        jsonString = JSON.toJSONString(ids);

        // Only the layout managers are set at this point; adapters are attached in initView once
        // the server reply arrives.
        initTempType(templetId,jsonString);

    }

    /**
     * Requires a non-empty menuInfos, as it reads entry 0; initTempType calls it only after
     * checking this. It starts with the first category selected and its label shown.
     */
    private void initView() {
        mainAdapter = new OrderMainAdapter(OrderPreviewActivity.this, menuInfos);
        mainList.setAdapter(mainAdapter);
        contentAdapter = new OrderPreviewContentAdapter(OrderPreviewActivity.this,menuInfos.get(0).getDishes(),false);

        contentList.setAdapter(contentAdapter);


        currentIndex = 0;
        templetText.setText(orderTypes.get(0).getType_name());

        mainAdapter.setSelectedIndex(0);
        mainAdapter.notifyDataSetChanged();



        // A category click keeps currentIndex, the label and the highlighted row in step, and
        // replaces the dish adapter with one built from that category's dishes.
        mainAdapter.setOnRecyclerViewListener(new OrderMainAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                currentIndex = position;
                templetText.setText(orderTypes.get(currentIndex).getType_name());
                mainAdapter.setSelectedIndex(position);
                mainAdapter.notifyDataSetChanged();
                contentAdapter = new OrderPreviewContentAdapter(OrderPreviewActivity.this,menuInfos.get(position).getDishes(),false);
                contentList.setAdapter(contentAdapter);
                currentIndex = position;
            }
        });


        // Each of these handlers only logs or does nothing, so dish rows start no action from
        // here.
        contentAdapter.setOnRecyclerViewListener(new OrderPreviewContentAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onEditorClick(int position) {
                LogUtil.error("编辑");

            }

            @Override
            public void onDeleteClick(int position) {

                LogUtil.error("删除");


            }

            @Override
            public void onGroundClick(int position) {

                LogUtil.error("下架");

            }
        });

    }

        /**
         * The wait dialog is hidden in both callbacks. A "00" resultCode means success; a null
         * body hides the dialog and shows nothing. getString throws JSONException when a key is
         * missing, which the catch turns into a parse-failure message.
         */
        private void initTempType(String id,String typeId) {
            showWaitDialog();
            NetApi.getTemplateDishesList(this,id,typeId, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        OrderPreviewActivity.this.hideWaitDialog();
                        if (responseBody != null) {
                            String response = new String(responseBody);
                            LogUtil.log("allOrderList----" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                // 请求成功
                                String dishes = jsonObject.getString("menuInfo");
                                menuInfos = JSON.parseArray(dishes, MenuInfo.class);
                                // An empty or absent menu leaves both lists without adapters and
                                // shows no message.
                                if (menuInfos != null && !menuInfos.isEmpty()) {
                                    initView();
                                }
                            } else {
                                showMessage(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessage("数据解析失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    OrderPreviewActivity.this.hideWaitDialog();
                    showMessage("请求失败,请检查网络是否连接");
                }
            });
        }


        /**
         * text_miss closes the preview unchanged; text_sure applies the previewed template.
         */
        @OnClick({R.id.text_miss, R.id.text_sure})
        public void OnClick (View view){
            switch (view.getId()) {
                case R.id.text_miss:
                    finish();
                    break;
                case R.id.text_sure:
                    useTemplate(templetId,jsonString);
                    break;

            }
        }




        /**
         * On a "00" result, sends two broadcasts and then finishes. Any other code shows the
         * server's msg and keeps the screen open so the user can retry.
         */
        private void useTemplate(String templet,String data){
            showWaitDialog();
            NetApi.getUseTemplate(this,templet,data, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    OrderPreviewActivity.this.hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String response = new String(responseBody);
                            LogUtil.log("allOrderList----" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                OrderPreviewActivity.this.sendBroadcast(new Intent("order_templet_getdata"));
                                OrderPreviewActivity.this.sendBroadcast(new Intent("order_templet_fin"));
                                finish();

                            } else {
                                showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showMessage("数据解析失败");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    OrderPreviewActivity.this.hideWaitDialog();
                    showMessage("接口请求失败，请检查网络");
                }
            });
        }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            // Clears the list taken from the Intent; the null check covers leaving before
            // initViews has assigned it.
            if (orderTypes != null) {
                orderTypes.clear();
            }
        }

        @Override
        protected boolean isBackEnabled () {
            return true;
        }

        @Override
        protected int getLayoutId () {
            return R.layout.activity_order_preview;
        }

        @Override
        protected int getTitleResId () {
            return R.string.order_templet_preview_title;
        }

        @Override
        protected int getMenuResId () {
            return 0;
        }

}
