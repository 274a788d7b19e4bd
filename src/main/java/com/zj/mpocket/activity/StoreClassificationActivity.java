/*
 * Lets a merchant pick a store category from a two-level list fetched from the server.
 * getProClassList loads the categories and fills a vertical RecyclerView of top categories, then
 * selects the first one after a short delay. Tapping a top category refills the shared
 * subCategoryNames list and rebuilds the grid's adapter. selectedPosition, selectedClass and the
 * adapters are shared between these callbacks and the confirm button. The button reads the grid
 * adapter's flags to find the chosen sub-category and asks the user to pick one if none is set.
 */
package com.zj.mpocket.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.StoreTopCategoryAdapter;
import com.zj.mpocket.adapter.SubCategoryAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.StoreClass;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreClassificationActivity extends BaseActivity {

    @BindView(R.id.store_top_category_list)
    RecyclerView topCategoryList;

    @BindView(R.id.sub_category_grid)
    GridView subCategoryGrid;

    StoreTopCategoryAdapter topCategoryAdapter;

    SubCategoryAdapter subCategoryAdapter;

    /**
     * Index into storeClasses of the highlighted top category. It stays -1 until the delayed first
     * selection or a tap sets it.
     */
    int selectedPosition = -1;

    /**
     * A single list object handed to every SubCategoryAdapter; its contents are cleared and
     * refilled rather than the list being replaced.
     */
    List<String> subCategoryNames = new ArrayList<>();

    /**
     * Replaced by the parsed server list, and empty until a load succeeds.
     */
    List<StoreClass> storeClasses = new ArrayList<>();

    /**
     * Top category whose children the grid shows. Both selection paths set it alongside
     * selectedPosition, so its children are those of storeClasses.get(selectedPosition).
     */
    StoreClass selectedClass;

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_classification;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_classification;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.ok);
        // The request is asynchronous, so the layout manager below is set before any result
        // arrives.
        getProClassList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topCategoryList.setLayoutManager(layoutManager);


        // The header's right button, labelled OK above, confirms the chosen sub-category.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String categoryName = null;
                List<StoreClass> childrenClass = null;
                // Children of the highlighted top category, or an empty list when nothing was
                // loaded or highlighted.
                if (storeClasses != null && storeClasses.size() > 0 && selectedPosition >= 0) {
                    childrenClass = storeClasses.get(selectedPosition).getChildren();
                } else {
                    childrenClass = new ArrayList<>();
                }
                String identifer = null;
                String auditStatus = null;
                if (subCategoryAdapter != null) {
                    List<Boolean> flags = subCategoryAdapter.getFlags();
                    int size = flags.size();
                    // If several flags are set, the last one wins. For example, flags [false,
                    // true, false] take index 1 for the name, the value and the aptitude file.
                    for (int i = 0; i < size; i++) {
                        if (flags.get(i)) {
                            categoryName = subCategoryNames.get(i);
                            // The value comes from selectedClass's children and the aptitude file
                            // from childrenClass. Both hold the same top category's children,
                            // since selectedClass and selectedPosition are set together.
                            identifer = selectedClass.getChildren().get(i).getValue();
                            auditStatus = childrenClass.get(i).getAptitude_file();
                        }
                    }
                }
                // When no flag is set, or no adapter exists yet, categoryName stays null and the
                // user is asked to choose.
                if (categoryName==null){
                    CommonUtil.showToastMessage(StoreClassificationActivity.this, "请选择一个门店分类");
                    return;
                }
            }
        });
    }

    /**
     * 获取商店分类
     */
    public void getProClassList() {
        // The wait dialog is hidden again in both onSuccess and onFailure.
        showWaitDialog();
        NetApi.getProclassList(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        LogUtil.log(response);
                        JSONObject reader = new JSONObject(response);
                        String resultCode=reader.getString("resultCode");
                        // msg and classList are read with getString before resultCode is checked.
                        // A response lacking either one throws JSONException, which is only
                        // printed and shows no toast.
                        String msg=reader.getString("msg");
                        String classList = reader.getString("classList");
                        if ("00".equals(resultCode)) {
                            // fastjson parses the classList string into StoreClass objects. A null
                            // or empty result leaves the screen without adapters.
                            storeClasses = JSON.parseArray(classList, StoreClass.class);
                            if (storeClasses != null && storeClasses.size() > 0) {
                                List<String> categoryNames = new ArrayList<>();

                                for (StoreClass category : storeClasses) {
                                    categoryNames.add(category.getText());
                                }

                                // The grid starts on whatever subCategoryNames holds, which is
                                // empty on first load, until the delayed selection fills it.
                                subCategoryAdapter = new SubCategoryAdapter(StoreClassificationActivity.this, subCategoryNames);
                                subCategoryGrid.setAdapter(subCategoryAdapter);

                                topCategoryAdapter = new StoreTopCategoryAdapter(StoreClassificationActivity.this, categoryNames);
                                topCategoryList.setAdapter(topCategoryAdapter);

                                // Runs 500 ms later, giving the list time to lay out row 0. If row
                                // 0 still has no view holder, only the grid is filled and no row
                                // is highlighted.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        selectedPosition = 0;
                                        RecyclerView.ViewHolder holder = topCategoryList.findViewHolderForAdapterPosition(0);
                                        if (holder != null) {
                                            View itemView = holder.itemView;
                                            TextView classification = (TextView) itemView.findViewById(R.id.classification);
                                            // A selected row gets color_eb8c24 text on a
                                            // ui_base_gray background; a deselected row is set
                                            // back to main_black on white.
                                            classification.setTextColor(getResources().getColor(R.color.color_eb8c24));
                                            classification.setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
                                        }

                                        StoreClass storeClass = storeClasses.get(0);
                                        selectedClass = storeClass;
                                        List<StoreClass> tempSubCategory = storeClass.getChildren();
                                        List<String> tempCategoryName = new ArrayList<>();
                                        for (StoreClass category : tempSubCategory) {
                                            tempCategoryName.add(category.getText());
                                        }
                                        // Refilling in place keeps the same list object, and a
                                        // fresh adapter is still built on it.
                                        if (subCategoryNames.size() > 0) {
                                            subCategoryNames.clear();
                                        }
                                        for (String name : tempCategoryName) {
                                            subCategoryNames.add(name);
                                        }
                                        subCategoryAdapter = new SubCategoryAdapter(StoreClassificationActivity.this, subCategoryNames);
                                        subCategoryGrid.setAdapter(subCategoryAdapter);
                                    }
                                }, 500);


                                topCategoryAdapter.setOnRecyclerViewListener(new StoreTopCategoryAdapter.OnRecyclerViewListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                        // position indexes storeClasses directly, because the top
                                        // adapter was built from names in the same order.
                                        StoreClass storeClass = storeClasses.get(position);
                                        selectedClass = storeClass;
                                        List<StoreClass> tempSubCategory = storeClass.getChildren();
                                        List<String> tempCategoryName = new ArrayList<>();
                                        for (StoreClass category : tempSubCategory) {
                                            tempCategoryName.add(category.getText());
                                        }
                                        if (subCategoryNames.size() > 0) {
                                            subCategoryNames.clear();
                                        }
                                        for (String name : tempCategoryName) {
                                            subCategoryNames.add(name);
                                        }
                                        subCategoryAdapter = new SubCategoryAdapter(StoreClassificationActivity.this, subCategoryNames);
                                        subCategoryGrid.setAdapter(subCategoryAdapter);
                                        // The previous row is reset only while its view holder
                                        // exists; a row scrolled off screen is left as it is.
                                        if (selectedPosition != -1) {
                                            RecyclerView.ViewHolder oldHolder = topCategoryList.findViewHolderForAdapterPosition(selectedPosition);
                                            if (oldHolder != null) {
                                                View oldItemView = oldHolder.itemView;
                                                TextView classification = (TextView) oldItemView.findViewById(R.id.classification);
                                                classification.setTextColor(getResources().getColor(R.color.main_black));
                                                classification.setBackgroundColor(getResources().getColor(R.color.white));
                                            }

                                            View newItemView = topCategoryList.findViewHolderForAdapterPosition(position).itemView;
                                            TextView newClass = (TextView) newItemView.findViewById(R.id.classification);
                                            newClass.setTextColor(getResources().getColor(R.color.color_eb8c24));
                                            newClass.setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
                                        } else {
                                            View newItemView = topCategoryList.findViewHolderForAdapterPosition(position).itemView;
                                            TextView newClass = (TextView) newItemView.findViewById(R.id.classification);
                                            newClass.setTextColor(getResources().getColor(R.color.color_eb8c24));
                                            newClass.setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
                                        }
                                        // Stored after the colours change, so the next tap knows
                                        // which row to reset.
                                        selectedPosition = position;
                                    }
                                });
                            }

                        } else {
                            CommonUtil.showToastMessage(StoreClassificationActivity.this, "获取商店分类失败：" + msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure only the body is logged, when present, and the screen stays without
                // adapters.
                hideWaitDialog();
                if (responseBody != null) {
                    LogUtil.log("获取商店分类" + new String(responseBody));
                }
            }
        });

    }
}
