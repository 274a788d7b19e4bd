/*
 * Shows the read-only details of one goods item. The item arrives as the serializable "content"
 * extra, and the screen fills in its class, name, prices, description and image. It then inflates
 * one block per property type, each holding a vertical list of that type's properties. When the
 * item's dishes status is "1", the header's right button reads edit and opens
 * OrderAddWaresActivity with the same item. A broadcast with action "order_templet_getdata" closes
 * the screen; the receiver is registered in initViews and unregistered in onDestroy, so those two
 * calls must stay paired. Tapping the class row opens OrderChooseClassActivity for a result under
 * ORDER_CHOOSE_CLASS.
 */
package com.zj.mpocket.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.OrderAddAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.RadiusImageWidget;

public class OrderAddWaresEditActivity extends BaseActivity {
    /**
     * Request code sent with startActivityForResult and matched again in onActivityResult.
     */
    public final static int ORDER_CHOOSE_CLASS = 0x00;

    @BindView(R.id.goods_class)
    RelativeLayout goodsClass;
    @BindView(R.id.add_goods)
    LinearLayout addGoods;
    @BindView(R.id.type_name)
    TextView type_name;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.et_budget_price)
    TextView etPrice;
    @BindView(R.id.sale_price)
    TextView salePrice;
    @BindView(R.id.edit_content)
    TextView editContent;
    @BindView(R.id.btn_add)
    RadiusImageWidget btnAdd;

    /**
     * Holds the item_add_views container of the most recently inflated property block, because
     * each pass of the loop in addMainViews overwrites it.
     */
    LinearLayout itemViews;

    /**
     * Item shown on this screen. It is read from the launching intent in initViews, and every
     * later step reads from it, so initView and addMainViews must run after that read.
     */
    OrderGoodsContent goodsContent;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_wares;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_see_title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Finishes this screen whenever a broadcast matching the filter built in initViews arrives.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("order_templet_getdata");
        // This registration has to be matched by the unregisterReceiver call in onDestroy, or the
        // activity's receiver outlives it.
        registerReceiver(finishReceiver, filter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        goodsContent = (OrderGoodsContent) getIntent().getSerializableExtra("content");
        if(goodsContent.getDishes_status().equals("1")){
            setRightText(R.string.edit);
        }
        if (goodsContent != null && goodsContent.getDishes_status().equals("1")) {
            findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderAddWaresEditActivity.this, OrderAddWaresActivity.class);
                    // The edit screen is handed this same item, so it starts from the values shown
                    // here.
                    intent.putExtra("content", goodsContent);
                    startActivity(intent);
                }
            });
        }
        // Placeholder icon shown until initView replaces it with the item's image, if the item has
        // one.
        btnAdd.setImageResource(R.drawable.icon_add);

        initView();
    }

    private void initView() {
        type_name.setText(goodsContent.getType_name());
        goodsName.setText(goodsContent.getDishes_name());
        // The price is formatted only when it is non-empty, while the sale price is formatted
        // unconditionally.
        if (!StringUtils.isEmpty(goodsContent.getPrice())) {
            salePrice.setText(StringUtils.getDouble(goodsContent.getPrice()));
        }
        etPrice.setText(StringUtils.getDouble(goodsContent.getSale_price()));
        editContent.setText(goodsContent.getDishes_desc());
        if (!TextUtils.isEmpty(goodsContent.getDishes_img())) {
            if(goodsContent.getDishes_img().startsWith("http")){
                ImageLoadUtil.loadImage(btnAdd,goodsContent.getDishes_img(),R.drawable.order_item_img);
                btnAdd.setBorderWidthDP(0);
                btnAdd.setCornerRadiiDP(5, 5, 5, 5);
            }else{
                // Relative image paths are resolved against the stored public storage host
                String cosPath = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB",null);
                ImageLoadUtil.loadImage(btnAdd,"http://"+cosPath+goodsContent.getDishes_img(), R.drawable.order_item_img);
                btnAdd.setBorderWidthDP(0);
                btnAdd.setCornerRadiiDP(5, 5, 5, 5);
            }

        }
        addMainViews();

    }

    /**
     * Clicks on both goods_class and add_text are routed here, but only a goods_class click has an
     * effect: it opens the category picker.
     */
    @OnClick({R.id.goods_class, R.id.add_text})
    public void OnClick(View view) {
        if (view.getId() == R.id.goods_class) {
            Intent intent = new Intent(this, OrderChooseClassActivity.class);
            startActivityForResult(intent, ORDER_CHOOSE_CLASS);
        }
    }

    /**
     * For each property type, in list order, this inflates one add_order_propertytypes block,
     * labels it with the type's model, and gives it a vertical RecyclerView backed by an
     * OrderAddAdapter over that type's properties. The block is then appended to addGoods. With
     * three property types, three blocks are stacked; with an empty list, nothing is added.
     * Because the block is inflated with a null parent, the layout_ attributes on the layout's
     * root are not applied.
     */
    private void addMainViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < goodsContent.getPropertytypes().size(); i++) {
            View itemView = inflater.inflate(R.layout.add_order_propertytypes, null);
            TextView priceText = (TextView) itemView.findViewById(R.id.text_price);
            RecyclerView mainList = (RecyclerView) itemView.findViewById(R.id.manage_main_list);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mainList.setLayoutManager(llm);
            OrderAddAdapter adapter = new OrderAddAdapter(this, goodsContent.getPropertytypes().get(i).getPropertys());
            mainList.setAdapter(adapter);
            priceText.setText(goodsContent.getPropertytypes().get(i).getModel());
            itemViews = (LinearLayout) itemView.findViewById(R.id.item_add_views);
            addGoods.addView(itemView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the category request is looked at; a cancelled pick is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ORDER_CHOOSE_CLASS) {
                data.getStringExtra("goodsClass");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews so that the receiver stops once the
        // screen is gone.
        unregisterReceiver(finishReceiver);
    }

    private void addGoods() {
    }
}
