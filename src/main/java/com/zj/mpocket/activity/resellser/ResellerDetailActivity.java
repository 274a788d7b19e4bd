/*
 * Shows the detail screen for one floor, identified by an id string passed as the PARAM extra of
 * the launching intent. initViews sizes the header image, reads the id and gives the list an empty
 * adapter, then initData requests the detail. On a "00" result code, floorInfo fills the header
 * views through initBaseDate, commissionList is kept for the commission dialog, and layoutList
 * refills the adapter. Clicks open the report screen (after a reseller login check), the phone
 * dialer, or the commission dialog. A RESULT_OK return from the report screen under request code 1
 * closes this screen too.
 */
package com.zj.mpocket.activity.resellser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.ApiHttpClient;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ResellerLayoutAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.CommissionModel;
import com.zj.mpocket.model.FloorModel;
import com.zj.mpocket.model.LayoutModel;
import com.zj.mpocket.utils.ChineseUtils;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.CommissionDialog;
import com.zj.mpocket.view.DividerItemDecoration;
import com.zj.mpocket.view.LoadMoreRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResellerDetailActivity extends BaseActivity{
    /**
     * Extra key that getIntent writes the floor id under and initViews reads back.
     */
    public static final String PARAM = "param";
    @BindView(R.id.ivMainPhoto)
    ImageView ivMainPhoto;
    @BindView(R.id.tvCountClent)
    TextView tvCountClent;
    @BindView(R.id.tvCountCor)
    TextView tvCountCor;
    @BindView(R.id.tvCountDeal)
    TextView tvCountDeal;
    @BindView(R.id.tvAverHouse)
    TextView tvAverHouse;
    @BindView(R.id.tvHouseTag)
    TextView tvHouseTag;
    @BindView(R.id.tvHouseAdr)
    TextView tvHouseAdr;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvCommission1)
    TextView tvCommission1;
    @BindView(R.id.tvCommission2)
    TextView tvCommission2;
    @BindView(R.id.rvList)
    LoadMoreRecyclerView rvList;
    @BindView(R.id.lly_main_layout)
    LinearLayout llyMainLayout;
    /**
     * Taken from the intent in initViews and sent as the request parameter in initData.
     */
    String floorId;
    /**
     * Null until a successful detail response is parsed, and stays null if floorInfo parses to
     * null.
     */
    FloorModel floor;
    ResellerLayoutAdapter adapter;
    /**
     * Kept from the detail response only to be handed to the commission dialog on click.
     */
    List<CommissionModel> commissions;

    /**
     * Static factory so callers attach the floor id under PARAM without knowing the key.
     */
    public static Intent getIntent(Context context, String param){
        Intent i = new Intent(context, ResellerDetailActivity.class);
        i.putExtra(PARAM, param);
        return i;
    }

    @Override
    protected void initViews() {
        int screenWidth = CommonUtil.getScreenPortraitWidth(this);
        // Gives the header a 16:9 ratio against the portrait width, multiplying before dividing to
        // keep precision; for example, a width of 1080 gives 9720 / 16 = 607 after integer
        // division.
        ivMainPhoto.getLayoutParams().height = (screenWidth*9)/16;
        floorId = getIntent().getStringExtra(PARAM);


        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // Auto load-more is off because the list is filled once from the detail response and is
        // never paged.
        rvList.setAutoLoadMoreEnable(false);
        // The adapter starts empty so the list can be attached before any data arrives;
        // refreshData fills it later.
        adapter = new ResellerLayoutAdapter(new ArrayList<LayoutModel>());
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, 1, R.color.ui_base_gray));
        // Runs last, after the adapter exists, because the response handler writes into that
        // adapter.
        initData();
    }

    private void initData() {
        showWaitDialog();
        NetApi.getFloorDetail(this, floorId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // Hidden before any parsing, so a JSONException thrown below still leaves the
                    // dialog dismissed.
                    hideWaitDialog();
                    if (bytes != null) {
                        String response = new String(bytes);
                        LogUtil.log("getFloorDetail----" + response);
                        JSONObject jsonRsp = new JSONObject(response);
                        // getString throws JSONException if either key is missing; the catch below
                        // then only prints it, and nothing is shown to the user.
                        String rspCode = jsonRsp.getString("resultCode");
                        String msg = jsonRsp.getString("msg");

                        if ("00".equals(rspCode)) {
                            // floor must be assigned before initBaseDate, which reads it.
                            floor = JSON.parseObject(jsonRsp.getString("floorInfo"), FloorModel.class);
                            initBaseDate();
                            commissions = JSON.parseArray(jsonRsp.getString("commissionList"), CommissionModel.class);
                            List<LayoutModel> layouts = JSON.parseArray(jsonRsp.getString("layoutList"), LayoutModel.class);

                            // The layout section is made visible only for a non-empty list;
                            // otherwise it keeps the visibility the layout file gives it.
                            if(layouts!=null&&layouts.size()>0){
                                llyMainLayout.setVisibility(View.VISIBLE);
                                adapter.refreshData(layouts);
                            }


                        } else {
                            showToast(msg);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // An error body, when there is one, is both logged and shown raw as a toast; a
                // failure without a body stays silent apart from closing the dialog.
                if (bytes != null) {
                    LogUtil.error(new String(bytes));
                    showToast(new String(bytes));
                }
            }
        });
    }

    private void initBaseDate() {
        // Guards against floorInfo having parsed to null, so that nothing below dereferences it.
        if(floor==null)return;
        setTitle(floor.getName());


        ImageLoadUtil.loadImage(ivMainPhoto, ApiHttpClient.RESELLER_IMG_HEAD+floor.getMain_url(), R.drawable.waterfall_default_16x9);
        tvCountClent.setText("意向客户："+StringUtils.getInt(floor.getCount_order()));
        tvCountCor.setText("合作："+StringUtils.getInt(floor.getCount_cooperate()));
        tvCountDeal.setText("最近成交："+StringUtils.getInt(floor.getCount_trade()));

        tvAverHouse.setText(StringUtils.getInt(floor.getAverage_price()));

        // Builds "min-max" followed by the unit text, with 0 for an empty bound; for example, min
        // 80 and max 120 give "80-120", and an empty min gives "0-120".
        String size = "";
        size += ((CommonUtil.isEmpty(floor.getMini_size()))?"0":floor.getMini_size())+"-";
        size += ((CommonUtil.isEmpty(floor.getMax_size()))?"0":floor.getMax_size())+"平方米 ";

        String room  = "";
        // Each room bound is formatted by ChineseUtils.formatInteger, and an empty bound drops
        // both its number and its connecting text, so with only a max set only the max part
        // appears.
        room += (CommonUtil.isEmpty(floor.getMini_room()))?"":ChineseUtils.formatInteger(Integer.parseInt(floor.getMini_room()))+"房至";
        room += (CommonUtil.isEmpty(floor.getMax_room()))?"":ChineseUtils.formatInteger(Integer.parseInt(floor.getMax_room()))+"房";

        tvHouseTag.setText(size+room);
        tvHouseAdr.setText("地址:"+floor.getAddr());

        tvDiscount.setText(floor.getDiscount_desc());
        // The discount line is shown only when the description is non-empty.
        tvDiscount.setVisibility(StringUtils.isEmpty(floor.getDiscount_desc())? View.GONE:View.VISIBLE);

        // Only tvCommission1 is filled here; tvCommission2 is not written anywhere in this class.
        tvCommission1.setText(StringUtils.getInt(floor.getCommission()));

    }


    @OnClick({R.id.tvSubmit, R.id.tvPhone, R.id.lly_commission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The report screen opens only when NetApi.resellerIsLogin passes. Request code 1
                // is the code onActivityResult checks.
                if(NetApi.resellerIsLogin(this, true)){
                    startActivityForResult(ResellerReportActivity.getInstance(this, floor), 1);
                }

                break;
            case R.id.tvPhone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number comes from a string resource. ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call.
                Uri data = Uri.parse("tel:" + getString(R.string.setting_phone));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.lly_commission:
                // The dialog needs the floor's commission text, so clicks before the detail has
                // loaded do nothing.
                if (floor == null) break;
                CommissionDialog.Builder builder = new CommissionDialog.Builder(this, "佣金说明", floor.getCommission_describe(), commissions);
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful report (request code 1 with RESULT_OK) also finishes this detail screen, so
        // the user goes back past it.
        if(requestCode == 1&&resultCode== Activity.RESULT_OK){
            finish();
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reseller_detail;
    }

    @Override
    protected int getTitleResId() {
        // Empty placeholder title; initBaseDate replaces it with the floor name once the detail
        // loads.
        return R.string.empty;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
