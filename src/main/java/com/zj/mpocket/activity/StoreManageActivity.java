/*
 * Shows a grid of six store-management tiles and opens the matching screen when an enabled tile is
 * tapped. Each tile is enabled or greyed out according to whether the presenter grants its
 * permission code. initViews reads the menu-info string and the merchant from the launching
 * intent, hands the string to the presenter, attaches an empty adapter and then calls refreshView
 * to fill it. The tiles are kept in taskList so the click listener can look up the tapped tile's
 * code and clickable flag by grid position.
 */
package com.zj.mpocket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.kdgh.mpocket.R;
import com.zj.mpocket.activity.branch.StoreManagementActivity;
import com.zj.mpocket.activity.my.NewStoreInfoActivity;
import com.zj.mpocket.activity.permission.PermissionActivityNew;
import com.zj.mpocket.adapter.StoreTaskAdpater;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.model.TaskModel;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreManageActivity extends BaseActivity {
    /**
     * Filled in by StoreManageActivity_ViewBinding from R.id.common_gridView and set back to null
     * by its unbind.
     */
    @BindView(R.id.common_gridView)
    CustomGridView mCustomGridView;
    /**
     * Receives the menu info in initViews; refreshView asks it whether each tile's code is
     * permitted.
     */
    MManagePresenter managePresenter;
    StoreTaskAdpater taskAdapter;
    /**
     * Rebuilt on every refreshView call; its order is the grid order, so a clicked position
     * indexes straight into it.
     */
    List<TaskModel> taskList;
    /**
     * Taken from the "merInfo" extra; the M03 tile forwards it and the M14 tile reads its name.
     */
    MerchantModel merchant;

    @Override
    protected int getLayoutId() {
        return com.zj.mpocket.R.layout.store_manage_activity;
    }

    @Override
    protected int getTitleResId() {
        return com.zj.mpocket.R.string.shop_manage;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        managePresenter = new MManagePresenter();
        String moreMenuInfo = getIntent().getStringExtra("moreMenuInfo");
        merchant=(MerchantModel)getIntent().getSerializableExtra("merInfo");
        LogUtil.error("moreMenuInfo"+moreMenuInfo);
        // setMenuInfo runs before refreshView, so every isPermission check below sees this
        // intent's menu info.
        managePresenter.setMenuInfo(moreMenuInfo);
        // The adapter starts with an empty list; refreshView supplies the real tiles through
        // refreshData.
        taskAdapter = new StoreTaskAdpater(this, new ArrayList<TaskModel>());
        mCustomGridView.setAdapter(taskAdapter);
        refreshView();
    }
    /**
     * Builds six TaskModels in the fixed order M17, M16, M33, M03, M14, M28. A granted code gets
     * the coloured icon and clickable true; a refused one gets the _grey icon and clickable false.
     * Label and code are the same either way, so a tile stays visible even without permission.
     */
    private void refreshView() {

        taskList = new ArrayList<>();
        //分店
        if (managePresenter.isPermission("M17")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_branches, getString(com.zj.mpocket.R.string.shop_merchant_branches), true, "M17"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_branches_grey, getString(com.zj.mpocket.R.string.shop_merchant_branches), false, "M17"));
        }

        //业务员
        if (managePresenter.isPermission("M16")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_permission, getString(com.zj.mpocket.R.string.salesman_manage), true, "M16"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_permission_grey, getString(com.zj.mpocket.R.string.salesman_manage), false, "M16"));
        }
        //工具
        if (managePresenter.isPermission("M33")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_tools, getString(com.zj.mpocket.R.string.shop_tools), true, "M33"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_tools_grey, getString(com.zj.mpocket.R.string.shop_tools), false, "M33"));
        }
        //店铺信息
        if (managePresenter.isPermission("M03")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_shop_manage, getString(com.zj.mpocket.R.string.shop_info), true, "M03"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_shop_manage_grey, getString(com.zj.mpocket.R.string.shop_info), false, "M03"));
        }
        //二维码
        if (managePresenter.isPermission("M14")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_qrcode, getString(com.zj.mpocket.R.string.shop_qrcode), true, "M14"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_qrcode_grey, getString(com.zj.mpocket.R.string.shop_qrcode), false, "M14"));
        }
        //费率计算
        if (managePresenter.isPermission("M28")) {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_way, getString(com.zj.mpocket.R.string.cal_pro), true, "M28"));
        } else {
            taskList.add(new TaskModel(com.zj.mpocket.R.drawable.gh_merchant_way_grey, getString(com.zj.mpocket.R.string.cal_pro), false, "M28"));
        }

        taskAdapter.refreshData(taskList);
        // The listener is set again on every refresh and reads the taskList field at click time,
        // so it works on the list built most recently.
        mCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Greyed tiles are ignored here, so tapping a tile without permission does
                // nothing.
                if (!taskList.get(position).isClickable()) {
                    return;
                }
                switch (taskList.get(position).getCode()) {
                    //分店管理
                    case "M17":
                        startActivity(new Intent(StoreManageActivity.this, StoreManagementActivity.class));
                        break;
                    //业务员
                    case "M16":
                        startActivity(new Intent(StoreManageActivity.this, PermissionActivityNew.class));
                        break;
                    //工具
                    case "M33":
                        // The role comes from the "user_info_gh" preferences and defaults to -1.
                        // Role 5 opens sign-in and role 1 opens tool management. Any other value,
                        // including the default, shows a no-permission toast.
                        int role = PreferenceUtil.getPrefInt(StoreManageActivity.this, "user_info_gh", Context.MODE_PRIVATE, "role", -1);
                        if (role == 5) {
                            startActivity(new Intent(StoreManageActivity.this, SignInActivity.class));
                        } else if(role==1) {
                            startActivity(new Intent(StoreManageActivity.this, JToolsManagerActivity.class));
                        }else{
                            showToast("暂无权限");
                        }

                        break;
                    //店铺信息
                    case "M03":
                        Intent intent = new Intent(StoreManageActivity.this, NewStoreInfoActivity.class);
                        // The merchant is passed on unchanged under the same "merInfo" key it
                        // arrived under.
                        intent.putExtra("merInfo",merchant);
                        startActivity(intent);
                        break;
                    //二维码
                    case "M14":
                        Intent intent1 = new Intent(StoreManageActivity.this, QRcodeActivity.class);
                        // Only the merchant's name is handed to the QR code screen.
                        intent1.putExtra("name",merchant.getName());
                        startActivity(intent1);
                        break;
                    //费率计算
                    case "M28":
                        startActivity(new Intent(StoreManageActivity.this, GHCalculateProductActivity.class));
                        break;
                    default:
                        break;
                }
            }

        });
    }
}
