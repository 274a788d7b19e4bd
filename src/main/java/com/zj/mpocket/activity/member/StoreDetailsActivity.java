/*
 * Builds a store detail screen from fixed sample data. initViews fills three label strings and
 * three image URLs, lays the labels out in the flow layout and loads the third URL into btnAdd. It
 * then gives the URL list to a grid adapter. Tapping a grid cell opens BigPhotoActivity with the
 * tapped position and the whole URL list, and tapping btnAdd shows the third URL in a
 * BigPhotoDialog. The bound view fields must be filled by the view binding before initViews runs,
 * because every step reads them.
 */
package com.zj.mpocket.activity.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.suggestion.BigPhotoActivity;
import com.zj.mpocket.adapter.StoreDetailsAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.view.BigPhotoDialog;
import com.zj.mpocket.view.FlowLayout;
import com.zj.mpocket.view.MyGridView;
import com.zj.mpocket.view.RadiusImageWidget;

import java.util.ArrayList;
import java.util.List;

/****************************************
 * 功能说明:会员推广---门店详情
 ****************************************/


public class StoreDetailsActivity extends BaseActivity {
    @BindView(R.id.flPosition)
    FlowLayout flPosition;
    @BindView(R.id.grid)
    MyGridView mGrid;
    /**
     * Label texts for flPosition; initFlowLatout inflates one item view per entry, in list order.
     */
    List<String> positionLabels = new ArrayList<>();
    /**
     * Kept as an ArrayList so it can be put into the Intent as an extra in initGrid. Index 2 is
     * read by initViews and OnClick, so the list needs at least three entries before either runs.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    StoreDetailsAdapter adapter;
    @BindView(R.id.btn_add)
    RadiusImageWidget btnAdd;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_details_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_extension;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        setRightText(R.string.edit);
        positionLabels.add("我是第一个说明");
        positionLabels.add("我是第二个说明");
        positionLabels.add("我是第三个说明");
        imageUrls.add("https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1545707973&di=6cb94d50e02251d37054f2f921e8fe1f&src=http://b.hiphotos.baidu.com/zhidao/pic/item/14ce36d3d539b600d3924a1feb50352ac65cb73e.jpg");
        imageUrls.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2925398301,1324396295&fm=15&gp=0.jpg");
        imageUrls.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545718087645&di=7b5325dfbeff556303b525ceafdf33fc&imgtype=0&src=http%3A%2F%2Ff.hiphotos.baidu.com%2Fbaike%2Fc0%253Dbaike180%252C5%252C5%252C180%252C60%253Bt%253Dgif%2Fsign%3D3636aba50823dd54357eaf3ab060d8bb%2Fd1160924ab18972b2922d70be7cd7b899f510ad3.jpg");
        initFlowLatout(positionLabels);
        // btnAdd here and the dialog in OnClick both use index 2, the third URL, so the image on
        // the button and the enlarged one match.
        ImageLoadUtil.loadImage(btnAdd, imageUrls.get(2), ImageLoadUtil.ImageStyle.PHOTO);
        initGrid();

    }


    private void initGrid() {
        // The adapter and the click handler share imageUrls, so a tapped grid position is also an
        // index into the list sent to BigPhotoActivity. For example, tapping the second cell sends
        // position 1 with all three URLs.
        adapter = new StoreDetailsAdapter(this, imageUrls);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(StoreDetailsActivity.this, BigPhotoActivity.class).putExtra("position", position).putExtra("imgUrls", imageUrls));
            }
        });
    }

    @OnClick({R.id.btn_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                BigPhotoDialog.createBigPhotoDialog(this, imageUrls.get(2)).show();
                break;
        }
    }

    private void initFlowLatout(List<String> label) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < label.size(); i++) {
            // Inflated with a null parent, so layout attributes on the item's root are not applied
            // at inflation; the item is attached only by addView below.
            View view = mInflater.inflate(R.layout.item_position_flow_labe_storel, null);
            TextView btnLabe = view.findViewById(R.id.btnPosition);
            btnLabe.setText(label.get(i));
            btnLabe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            flPosition.addView(view);
        }
    }

}
