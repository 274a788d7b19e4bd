/*
 * Lists the shop's menu categories and their dishes from the server, optionally filtered by a
 * search name, and lets the user edit, delete, move on or off the shelf, or add dishes. Data flows
 * from initNetApi into menuInfos, then initHave builds the category list and the dish list for
 * currentMenuIndex. Each change request (delete, shelf toggle, one-click shelving) calls the
 * server and then reloads through initNetApi. Handlers share mutable fields: menuInfos,
 * goodsContent, currentMenuIndex, selectedDishIndex, selectedDish, dishesStatus and
 * mGroundingModel. onAttach(Activity) must run before initView, because the reload broadcast
 * receiver is registered through the host activity stored there.
 */
package com.zj.mpocket.fragment.OrderFragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.order.OrderAddWaresActivity;
import com.zj.mpocket.activity.order.OrderAddWaresEditActivity;
import com.zj.mpocket.activity.order.OrderMainActivity;
import com.zj.mpocket.activity.order.OrderTempletActivity;
import com.zj.mpocket.adapter.OrderContentAdapter;
import com.zj.mpocket.adapter.OrderMainAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.GroundingModel;
import com.zj.mpocket.model.MenuInfo;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.SureDialog;
import com.zj.mpocket.view.popupWindow.ActionItem;
import com.zj.mpocket.view.popupWindow.TitlePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单--商品管理
 */

public class OrderManagerFregment extends BaseFragment {
    @BindView(R.id.lin_rel)
    LinearLayout linRel;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.manage_main_list)
    RecyclerView mainList;
    @BindView(R.id.manage_content_list)
    RecyclerView contentList;
    @BindView(R.id.header_right2)
    ImageView mImageView;
    @BindView(R.id.header_left)
    ImageView mTextView;
    @BindView(R.id.header_title)
    TextView heaherTitle;
    @BindView(R.id.header_right)
    TextView header_right;
    OrderMainAdapter menuAdapter;
    OrderContentAdapter contentAdapter;
    /**
     * Search text sent as the name filter on reloads. It is null until the search button is
     * pressed and becomes "" when the search box is cleared.
     */
    public  String edText;
    private List<OrderGoodsContent> goodsContent;
    private List<MenuInfo> menuInfos;
    private TitlePopup titlePopup;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rel_template)
    RelativeLayout relTemplate;
    @BindView(R.id.rel_hand)
    RelativeLayout relHand;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Declared final, so the list reference is never replaced.
     */
    final List<String> selectedIds = new ArrayList<>();

    /**
     * One-element id list built for a delete request and serialized to a JSON array.
     */
    private List<String> ids;
    /**
     * Index of the category whose dishes fill the right-hand list. initView sets it to 0 so the
     * first load shows the first category.
     */
    int currentMenuIndex = -1;
    /**
     * Category index last tapped by the user. initHave compares it with the menu size to decide
     * whether to fall back to the first category.
     */
    int selectedMenuIndex = -1;
    List<String> dishIds = new ArrayList<>();
    /**
     * Position of the dish being deleted or toggled, so a successful response can patch
     * goodsContent at that slot.
     */
    int selectedDishIndex = -1;
    /**
     * Reused request list. It is cleared before each shelf request, so each request carries
     * exactly one model.
     */
    private List<GroundingModel> mGroundingModels = new ArrayList<>();
    /**
     * Request model for the shelf toggle. It is recreated on every successful list load and reused
     * across toggles until then.
     */
    private GroundingModel mGroundingModel;
    /**
     * Shelf status of the dish before the toggle. It is used to restore the dish if the request
     * fails or is rejected.
     */
    String dishesStatus;
    /**
     * Dish object whose status is flipped before the shelf request. The same object stays in
     * goodsContent.
     */
    OrderGoodsContent selectedDish;
    /**
     * Chooses the screen orderDishesDetail opens: 1 opens OrderAddWaresEditActivity, 0 opens
     * OrderAddWaresActivity.
     */
    int editMode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    protected void initView(View view) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("order_templet_getdata");
        // getMyActivity() returns the OrderMainActivity stored in onAttach(Activity). onDestroy
        // unregisters through the same activity.
        getMyActivity().registerReceiver(refreshReceiver, filter);

        heaherTitle.setText("商品管理");
        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(getActivity());
        menuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getActivity());
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainList.setLayoutManager(menuLayoutManager);
        contentList.setLayoutManager(contentLayoutManager);
        etSearch.addTextChangedListener(new MyTextWatcher());
        currentMenuIndex = 0;

        // edText is still null here, so the first load asks for all dishes with no name filter.
        initNetApi(edText);


    }

    /**
     * Reloads the goods with the current search text whenever the "order_templet_getdata"
     * broadcast arrives.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到广播后的处理
            initNetApi(edText);
        }
    };

    /**
     * Fetches every category with its dishes, filtered by name. On success it replaces menuInfos
     * and switches the screen between the list state and the empty state. A resultCode other than
     * "00" only shows the server message.
     */
    private void initNetApi(String name) {
        showWaitDialog();
        NetApi.allOrderList(getActivity(),name, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                            String menuInfos = obj.getString("menuInfo");

                            // Qualified with OrderManagerFregment.this because the local String
                            // above has the same name as the field.
                            OrderManagerFregment.this.menuInfos = JSON.parseArray(menuInfos, MenuInfo.class);

                            // A fresh model per load, so no id or status from an earlier toggle
                            // carries into the next one.
                            mGroundingModel = new GroundingModel();
                            // A null or empty category list shows the empty-state guide. Otherwise
                            // initHave rebuilds both lists from menuInfos.
                            if (OrderManagerFregment.this.menuInfos != null && OrderManagerFregment.this.menuInfos.size() > 0) {
                                showLists(true);
                                initHave();

                            } else {
                                initNothing();
                                showLists(false);
                            }
                        } else {
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the wait dialog has already been hidden.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("请求失败，请检查网络");
            }

        });


    }

/**
 * Toggles between two layouts. true shows the more-menu icon, the category and dish lists and the
 * add button. false hides those and shows the header help text and the scroll view holding the
 * template and manual-add options.
 */
private void showLists(boolean isHave) {
    if (isHave) {
        mImageView.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        linRel.setVisibility(View.VISIBLE);
        addImg.setVisibility(View.VISIBLE);
    } else {
        mImageView.setVisibility(View.GONE);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText(R.string.help);
        // Only reached when the list is empty. The help text is then shown in the header where the
        // more-menu icon would be.
        header_right.setTextColor(getResources().getColor(R.color.main_aa662e));

        scrollView.setVisibility(View.VISIBLE);
        linRel.setVisibility(View.GONE);
        addImg.setVisibility(View.GONE);
    }

}

    /**
     * Empty-state setup only resets the title. The visibility switch is done by showLists(false).
     */
    private void initNothing() {
        heaherTitle.setText("商品管理");
    }

    @Override
    public void onAttach(Context context) {
        // Only defers to the superclass. The activity reference is taken in the onAttach(Activity)
        // overload.
        super.onAttach(context);

    }

    /**
     * Host activity captured on attach. It is null before attach, and the cast fails if the host
     * is not an OrderMainActivity.
     */
    private OrderMainActivity mActivity;


    public OrderMainActivity getMyActivity() {
        return this.mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes this fragment usable only inside OrderMainActivity.
        mActivity = (OrderMainActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; it goes through the same activity reference.
        getMyActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Builds both adapters from menuInfos, chooses which category to show, attaches the dish
     * action listeners and builds the more-menu popup. It expects menuInfos to be non-empty.
     */
    private void initHave() {
        // isAdded guards getResources(), which needs the fragment to be attached when the response
        // arrives.
        if (isAdded()) {
            mImageView.setBackground(getResources().getDrawable(R.drawable.icon_order_detail_more));
        }
        menuAdapter = new OrderMainAdapter(getActivity(), menuInfos);
        mainList.setAdapter(menuAdapter);

        // Falls back to the first category when the last tapped index no longer fits the menu. For
        // example, with 2 categories and selectedMenuIndex 2, 2 > 1 resets currentMenuIndex to 0
        // and shows the dishes of category 0. Otherwise the dishes of currentMenuIndex are shown.
        if (selectedMenuIndex > menuInfos.size() - 1) {
            currentMenuIndex = 0;
            goodsContent = menuInfos.get(0).getDishes();

        } else {
            goodsContent = menuInfos.get(currentMenuIndex).getDishes();
        }

        contentAdapter = new OrderContentAdapter(getActivity(), goodsContent, true);
        contentList.setAdapter(contentAdapter);
        // Repeats the same test to highlight the row whose dishes were just loaded.
        if (selectedMenuIndex > menuInfos.size() - 1) {
            currentMenuIndex = 0;
            menuAdapter.setSelectedIndex(0);
            menuAdapter.notifyDataSetChanged();
        } else {
            menuAdapter.setSelectedIndex(currentMenuIndex);
            menuAdapter.notifyDataSetChanged();
        }


        // A category tap records the index, highlights the row and builds a new dish adapter for
        // that category. Because the adapter is new, every dish action listener has to be attached
        // to it again below.
        menuAdapter.setOnRecyclerViewListener(new OrderMainAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                selectedMenuIndex = position;
                menuAdapter.setSelectedIndex(position);
                menuAdapter.notifyDataSetChanged();

                goodsContent = menuInfos.get(position).getDishes();
                contentAdapter = new OrderContentAdapter(getActivity(), goodsContent, true);
                contentList.setAdapter(contentAdapter);
                currentMenuIndex = position;

                // Attaches the same edit, delete, shelf and open handlers to the new dish adapter;
                // without this its buttons would do nothing.
                contentAdapter.setOnRecyclerViewListener(new OrderContentAdapter.OnRecyclerViewListener() {
                    @Override
                    public void onEditorClick(int position) {
                        editMode = 0;
                        // Dishes are looked up through menuInfos and currentMenuIndex, which point
                        // at the same list as goodsContent.
                        orderDishesDetail(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds(), editMode);

                    }

                    @Override
                    public void onDeleteClick(final int position) {

                        SureDialog.createTwoBtnDialog(getActivity(), "确定", "取消", "确定删除该商品？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The position is stored only after confirmation, so
                                        // delete's success handler removes the right row.
                                        selectedDishIndex = position;
                                        ids = new ArrayList<>();
                                        ids.add(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                        // The id is sent as a JSON array with one element.
                                        String params = JSON.toJSONString(ids);
                                        delete(params);
                                    }
                                }).show();

                    }

                    @Override
                    public void onGroundClick(final int position) {
                        // The status is read before the dialog to choose its text. "1" asks to put
                        // the dish on the shelf; any other value asks to take it off.
                        dishesStatus = menuInfos.get(currentMenuIndex).getDishes().get(position).getDishes_status();
                        String msg = "确定下架该商品？";
                        if (dishesStatus.equals("1")) {
                            msg = "确定上架该商品？";
                        }
                        SureDialog.createTwoBtnDialog(getActivity(), "确定", "取消", msg,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dish is changed in place before the request, and
                                        // dishesStatus keeps the old value for rollback.
                                        selectedDish = goodsContent.get(position);
                                        selectedDishIndex = position;
                                        ids = new ArrayList<>();
                                        ids.add(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                        mGroundingModel.setId(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                        // Flips the status: "0" becomes "1", and any other value
                                        // becomes "0". For example, a dish at "1" is sent and
                                        // shown as "0".
                                        if (dishesStatus.equals("0"))
                                        {
                                            mGroundingModel.setDishes_status("1");
                                            selectedDish.setDishes_status("1");
                                        }
                                            else {
                                            mGroundingModel.setDishes_status("0");
                                            selectedDish.setDishes_status("0");
                                    }

                                        // The request carries a one-element list holding the model
                                        // for this dish.
                                        mGroundingModels.clear();
                                        mGroundingModels.add(mGroundingModel);
                                        String params = JSON.toJSONString(mGroundingModels);
                                        dishesShelves(params, selectedDishIndex);
                                    }
                                }).show();

                    }

                    @Override
                    public void onItemClick(int position) {
                        // A tap on the dish row opens the edit screen (mode 1) after fetching the
                        // dish detail.
                        editMode = 1;
                        orderDishesDetail(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds(), editMode);

                    }
                });
            }
        });

        // Handlers for the adapter created when initHave loads. They behave like those attached
        // after a category tap.
        contentAdapter.setOnRecyclerViewListener(new OrderContentAdapter.OnRecyclerViewListener() {
            @Override
            public void onEditorClick(int position) {

                // The editor button uses mode 0, which opens the add-goods screen prefilled with
                // the fetched dish.
                editMode = 0;
                orderDishesDetail(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds(), editMode);

            }

            @Override
            public void onDeleteClick(final int position) {

                // Deletion happens only after the two-button confirm dialog is accepted.
                SureDialog.createTwoBtnDialog(getActivity(), "确定", "取消", "确定删除该商品？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedDishIndex = position;
                                ids = new ArrayList<>();
                                ids.add(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                String params = JSON.toJSONString(ids);
                                delete(params);
                            }
                        }).show();

            }

            @Override
            public void onGroundClick(final int position) {
                // As in the category-tap handler, the pre-toggle status picks the dialog text and
                // is kept for rollback.
                dishesStatus = menuInfos.get(currentMenuIndex).getDishes().get(position).getDishes_status();
                String msg = "确定下架该商品？";
                if (dishesStatus.equals("1")) {
                    msg = "确定上架该商品？";
                }
                SureDialog.createTwoBtnDialog(getActivity(), "确定", "取消", msg,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedDish = goodsContent.get(position);
                                selectedDishIndex = position;
                                ids = new ArrayList<>();
                                ids.add(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                mGroundingModel.setId(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds());
                                // Same 0/1 flip as above, applied to both the request model and
                                // the dish shown in the list.
                                if (dishesStatus.equals("0"))
                                {
                                    mGroundingModel.setDishes_status("1");
                                    selectedDish.setDishes_status("1");
                                }
                                else {
                                    mGroundingModel.setDishes_status("0");
                                    selectedDish.setDishes_status("0");
                                }

                                mGroundingModels.clear();
                                mGroundingModels.add(mGroundingModel);
                                String params = JSON.toJSONString(mGroundingModels);
                                // selectedDishIndex is passed so the success handler writes the
                                // dish back at that position.
                                dishesShelves(params, selectedDishIndex);
                            }
                        }).show();

            }

            @Override
            public void onItemClick(int position) {
                // Row tap fetches the detail and opens the edit screen.
                editMode = 1;
                orderDishesDetail(menuInfos.get(currentMenuIndex).getDishes().get(position).getIds(), editMode);

            }
        });
        // The popup needs a Context, so it is built only while the fragment has an activity. The
        // more-menu icon in the header opens it.
        if (getActivity() != null)
            initPopWindow();


    }

    /**
     * Sends the JSON id array to the delete endpoint. On success it removes the row locally, then
     * reloads everything with an empty name filter.
     */
    private void delete(String ids) {
        showWaitDialog();
        NetApi.allOrderDelete(getActivity(), ids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                            // Removes by the stored position. This must be the same position the
                            // user confirmed in the delete dialog.
                            goodsContent.remove(selectedDishIndex);
                            contentAdapter.refreshData(goodsContent);
                            contentAdapter.notifyDataSetChanged();
                            // Reloads with "" rather than edText, so the list comes back
                            // unfiltered while the search box keeps its text.
                            initNetApi("");
                        } else {
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("请求失败，请检查网络");
            }

        });


    }

    /**
     * The argument is the serialized list of grounding models.
     */
    private void dishesShelves(String groundingModels, final int index) {
        // index is the dish's position in goodsContent. selectedDish and dishesStatus must already
        // be set by the confirming click handler.
        showWaitDialog();
        NetApi.dishesShelves(getActivity(), groundingModels, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                                // Stores the already-changed dish at its slot, then reloads from
                                // the server with no name filter.
                                goodsContent.set(index,selectedDish);

                            contentAdapter.notifyDataSetChanged();
                            initNetApi("");
                        } else {
                            // On rejection the dish gets its old status back and the list redraws
                            // before the server message is shown.
                            selectedDish.setDishes_status(OrderManagerFregment.this.dishesStatus);
                            contentAdapter.notifyDataSetChanged();
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // A network failure rolls back the status the same way as a rejection.
                selectedDish.setDishes_status(OrderManagerFregment.this.dishesStatus);
                contentAdapter.notifyDataSetChanged();
                showToast("请求失败，请检查网络");
            }

        });


    }

    /**
     * Calls the one-click shelving endpoint. On success it shows a success toast and reloads with
     * the current search text.
     */
    private void dishesSystemDishes() {
        showWaitDialog();
        NetApi.dishesSystemDishes(getActivity(),  new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                            showToast("一键上架成功");
                            initNetApi(edText);
                        } else {
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a network failure only the dialog is hidden; no toast is shown.
                hideWaitDialog();
            }

        });


    }

    /**
     * Fetches the full detail of one dish by id, parses "dishesInfo" into an OrderGoodsContent and
     * passes it to the next screen as the "content" extra. mode 1 opens the edit screen; any other
     * mode opens the add screen.
     */
    private void orderDishesDetail(String ids, final int mode) {
        showWaitDialog();
        NetApi.orderDishesDetail(getActivity(), ids, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject obj = new JSONObject(result);
                        if ("00".equals(obj.getString("resultCode"))) {
                            String dishesInfo = obj.getString("dishesInfo");

                            OrderGoodsContent content = JSON.parseObject(dishesInfo, OrderGoodsContent.class);

                            if (mode == 1) {
                                Intent intent = new Intent(getActivity(), OrderAddWaresEditActivity.class);
                                // putExtra accepts this object, so OrderGoodsContent must be
                                // Serializable or Parcelable.
                                intent.putExtra("content", content);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), OrderAddWaresActivity.class);
                                intent.putExtra("content", content);
                                startActivity(intent);
                            }
                        } else {
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("请求失败，请检查网络");
            }

        });


    }

    /**
     * ButterKnife routes clicks from all seven listed views here.
     */
    @OnClick({R.id.header_left, R.id.header_right, R.id.header_right2,R.id.add_img,R.id.search,R.id.rel_template,R.id.rel_hand})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.add_img:
                Intent intent3 = new Intent(getActivity(), OrderAddWaresActivity.class);
                startActivity(intent3);
                break;
            case R.id.header_left:
                // Back in the header closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.header_right:
                    startActivity(WebViewActivity.getInstance(getActivity(), "http://www.dishes-help.example/DishesAPI/dishes/app/help.html", true, false));
                break;
            case R.id.header_right2:
                // The icon is only visible in the non-empty state, which initHave sets up together
                // with the popup.
                titlePopup.show(mImageView);
                break;
            case R.id.search:
                // The trimmed text is stored in edText, so later reloads from the broadcast or
                // one-click shelving keep the filter.
                edText = etSearch.getText().toString().trim();
                initNetApi(edText);
                // Redraws right away from the menu data already loaded, guarding against a missing
                // adapter or an out-of-range index. The filtered result arrives later, and
                // initHave then rebuilds the adapters.
                if (contentAdapter != null && menuInfos != null && menuInfos.size() > currentMenuIndex) {
                    contentAdapter.refreshData(menuInfos.get(currentMenuIndex).getDishes());
                    contentAdapter.notifyDataSetChanged();
                }

                break;
            // Template and manual-add options live in the empty-state scroll view shown by
            // showLists(false).
            case R.id.rel_template:
                    Intent intent2 = new Intent(getActivity(), OrderTempletActivity.class);
                    startActivity(intent2);

                break;
            case R.id.rel_hand:
                    Intent intent1 = new Intent(getActivity(), OrderAddWaresActivity.class);
                    startActivity(intent1);

                break;
        }
    }

    // 标题栏更多菜单：添加商品、一键上架、帮助
    private void initPopWindow() {
        // The order of the addAction calls matters, because onitemClick dispatches by position: 0
        // add goods, 1 one-click shelving, 2 help page.
        titlePopup = new TitlePopup(getActivity(),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(onitemClick);
        titlePopup.addAction(new ActionItem(getActivity(), R.string.add_order_pou_goods, R.drawable.order_pop_add));
        titlePopup.addAction(new ActionItem(getActivity(), R.string.order_goods_grounding, R.drawable.order_pop_up));
        titlePopup.addAction(new ActionItem(getActivity(), R.string.help, R.drawable.order_help));
    }

    private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {

        @Override
        public void onItemClick(ActionItem item, int position) {
            // Positions match the order of the actions added in initPopWindow. Any other position
            // does nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(getActivity(), OrderAddWaresActivity.class));
                    break;
                case 1:
                    dishesSystemDishes();
                    break;
                case 2:
                    startActivity(WebViewActivity.getInstance(getActivity(), "http://www.dishes-help.example/DishesAPI/dishes/app/help.html", true, false));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Typing does not search; the search button does. This watcher only acts when the field is
     * emptied.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box resets edText and reloads the unfiltered list, so later reloads use
            // no filter either.
            if (s.length() == 0) {
              edText = "";
              initNetApi("");
            }
        }
    }
}
