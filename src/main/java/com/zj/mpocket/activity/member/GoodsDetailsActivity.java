/*
 * Shows a goods detail screen. The right title button opens a popup menu with three items, and the
 * add_stock view opens a stock edit dialog from SureDialog. initViews builds the popup in
 * initPopWindow before it attaches the header click handler, so titlePopup is set before any tap
 * can reach show. Only the item at position 1 has an action, which opens
 * ExchangeDetailsListActivity without extras, so that screen keeps its default layout.
 */
package com.zj.mpocket.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.view.SureDialog;
import com.zj.mpocket.view.popupWindow.ActionItem;
import com.zj.mpocket.view.popupWindow.TitlePopup;

public class GoodsDetailsActivity extends BaseActivity{

    @BindView(R.id.img_pt)
    ImageView img_pt;
    /**
     * Assigned in initPopWindow and null until initViews runs.
     */
    private TitlePopup titlePopup;


    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_details_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.goods_details;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.member_more_img_right;
    }

    @Override
    protected void initViews() {
        tvRight.setPadding(0,0,0,0);
        initPopWindow();
        img_pt.setSelected(true);
        // header_right is found by id here rather than assigned by
        // GoodsDetailsActivity_ViewBinding. The tapped view is passed to show.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });
    }


    private void initPopWindow() {
        // Both dimensions use WRAP_CONTENT, so no fixed size is given to the popup.
        titlePopup = new TitlePopup(this, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // onitemClick is a field initializer, so it is already set when initViews calls this
        // method.
        titlePopup.setItemOnClickListener(onitemClick);
        // Items take positions 0, 1 and 2 in the order they are added, and onItemClick switches on
        // those positions.
        titlePopup.addAction(new ActionItem(this, R.string.edit_goods));
        titlePopup.addAction(new ActionItem(this, R.string.dh_detail));
        titlePopup.addAction(new ActionItem(this, R.string.delete_goods));
    }


    private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0:

                    break;
                case 1:
                    // Started without the "isChangeList" extra, so the list screen keeps its name
                    // row and hides the radio group.
                    startActivity(new Intent(GoodsDetailsActivity.this, ExchangeDetailsListActivity.class));
                    break;
                case 2:

                    break;
            }
        }
    };


    /**
     * Attached to add_stock by the binding class through a debouncing listener. The dialog is
     * built on each click with the two button labels and the text argument shown.
     */
    @OnClick({R.id.add_stock})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.add_stock:
                Dialog sureDialog = SureDialog.createStockEditDialog(this, "取消", "确定", "55555", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                sureDialog.show();
        }
    }
}
