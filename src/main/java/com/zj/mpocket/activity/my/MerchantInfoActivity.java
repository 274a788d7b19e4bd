/*
 * Shows a merchant profile passed in the merInfo extra, the payment methods of the current settle
 * way fetched from the server, and up to two store photos. storePics mirrors merchantInfo's
 * comma-separated shopimage and drives both the photo views and their click handlers. Uploading
 * goes through MerInfoEditPresenter: the button opens its chooser, and onActivityResult and
 * onRequestPermissionsResult forward to it. A finished upload arrives in uploadSuccess, which
 * saves the extended list and redraws through showStorePics.
 */
package com.zj.mpocket.activity.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.PayWayAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.impl.MerInfoEditImpl;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.model.SettleWay;
import com.zj.mpocket.presenter.MerInfoEditPresenter;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.view.BigPhotoDialog;
import com.zj.mpocket.view.CustomGridView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户信息：调用方传入的商户资料、当前结算方式的支付方式与费率，以及最多两张门店照片（可上传）；修改进入编辑页。
 */
@Deprecated
public class MerchantInfoActivity extends BaseActivity implements MerInfoEditImpl {
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLocationAddr)
    TextView tvLocationAddr;
    @BindView(R.id.tvMerchantIndustry)
    TextView tvMerchantIndustry;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvTellphone)
    TextView tvTellphone;
    @BindView(R.id.tvIdentityCard)
    TextView tvIdentityCard;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvBankAccountName)
    TextView tvBankAccountName;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.ivIDcard)
    ImageView ivIDcard;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.btnUploadStorePic)
    ImageView btnUploadStorePic;
    @BindView(R.id.llContainOne)
    LinearLayout llContainOne;
    @BindView(R.id.ivStorePic1)
    ImageView ivStorePic1;
    @BindView(R.id.ivStorePic2)
    ImageView ivStorePic2;
    @BindView(R.id.tvMerchantProperty)
    TextView tvMerchantProperty;
    @BindView(R.id.tvServerPhone)
    TextView tvServerPhone;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.tvSaleman)
    TextView tvSaleman;

    /**
     * Set once from the intent in initViews, which reads it without a null check, so the extra is
     * required. uploadSuccess updates its shopimage after a successful save.
     */
    MerchantModel merchantInfo;
    /** 门店照片的相对路径（shopimage 以逗号分隔） */
    String[] storePics = {};
    private MerInfoEditPresenter mPresenter;

    @Override
    protected void initViews() {
        // The presenter gets this activity as its MerInfoEditImpl callback.
        mPresenter = new MerInfoEditPresenter(this);
        merchantInfo = (MerchantModel) getIntent().getSerializableExtra("merInfo");
        tvStoreName.setText(text(merchantInfo.getName()));
        tvLocation.setText(text(merchantInfo.getProvince()) + text(merchantInfo.getCity()));
        tvLocationAddr.setText(text(merchantInfo.getAddr()));
        tvMerchantIndustry.setText(text(merchantInfo.getIndustry_name()));
        tvRealName.setText(text(merchantInfo.getContacts()));
        // Masks the middle four digits of any 3+4+4 digit run; for example, 12345678901 becomes
        // 123****8901. Shorter numbers are shown unchanged.
        tvTellphone.setText(text(merchantInfo.getTellphone()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvIdentityCard.setText(text(merchantInfo.getIdentity_card()));
        tvEmail.setText(text(merchantInfo.getEmail()));
        tvBankAccountName.setText(text(merchantInfo.getBank_acc()));
        tvBankName.setText(text(merchantInfo.getBank_type()));
        tvBankNum.setText(text(merchantInfo.getBank_num()));
        tvMerchantProperty.setText(text(merchantInfo.getAttribute()));
        tvServerPhone.setText(text(merchantInfo.getPhone()));
        tvSaleman.setText(text(merchantInfo.getSalesman()));
        // Each image loads only when its path is non-empty. Paths are relative, get
        // Constant.IMG_HEADER in front, and come with a default drawable.
        if (!CommonUtil.isEmpty(merchantInfo.getId_card_image()))
            ImageLoadUtil.loadImage(ivIDcard, Constant.IMG_HEADER + merchantInfo.getId_card_image(), R.drawable.register_idcard_front_default);
        if (!CommonUtil.isEmpty(merchantInfo.getMerchant_license()))
            ImageLoadUtil.loadImage(ivLicense, Constant.IMG_HEADER + merchantInfo.getMerchant_license(), R.drawable.register_business_lincese);
        // Must run before any photo can be tapped, since the click handlers index storePics.
        showStorePics(merchantInfo.getShopimage());

        // Result code "00" marks success. Only the first settle way's class list fills the grid; a
        // failure, a different code or an empty list leaves the grid without an adapter.
        NetApi.getCurrentSettleWay(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    JSONObject object = new JSONObject(new String(bytes));
                    if ("00".equals(object.getString("resultCode"))) {
                        List<SettleWay> settleWays = JSON.parseArray(object.getString("settleWayList"), SettleWay.class);
                        if (settleWays != null && settleWays.size() > 0) {
                            gridView.setAdapter(new PayWayAdapter(settleWays.get(0).getSettleClassList(), MerchantInfoActivity.this));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Shows empty values as "". For example, the location is province plus city, so a missing city
     * leaves just the province.
     */
    private static String text(String value) {
        return CommonUtil.isEmpty(value) ? "" : value;
    }

    private void showStorePics(String shopimage) {
        // Rebuilds storePics from the comma list and shows one view per path. "a.jpg,b.jpg" shows
        // both photos and hides the upload button. "a.jpg" shows the first, hides the second and
        // keeps the button. Empty input hides the container. Paths past the second stay in
        // storePics but are not shown.
        storePics = CommonUtil.isEmpty(shopimage) ? new String[0] : shopimage.split(",");
        ImageView[] views = {ivStorePic1, ivStorePic2};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(i < storePics.length ? View.VISIBLE : View.GONE);
            if (i < storePics.length)
                ImageLoadUtil.loadImage(views[i], Constant.IMG_HEADER + storePics[i], R.drawable.img_add);
        }
        llContainOne.setVisibility(storePics.length > 0 ? View.VISIBLE : View.GONE);
        // 最多两张
        btnUploadStorePic.setVisibility(storePics.length < views.length ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnUploadStorePic)
    public void showSelectDialog() {
        mPresenter.showChooseTypeDialog(this, R.id.btnUploadStorePic);
    }

    @OnClick(R.id.ivStorePic1)
    public void ivStorePic1() {
        // ivStorePic1 is visible only when storePics has at least one entry, so index 0 exists
        // whenever it can be tapped.
        BigPhotoDialog.createBigPhotoDialog(this, Constant.IMG_HEADER + storePics[0]).show();
    }

    @OnClick(R.id.ivStorePic2)
    public void ivStorePic2() {
        // Likewise, this view is visible only when there are two or more paths.
        BigPhotoDialog.createBigPhotoDialog(this, Constant.IMG_HEADER + storePics[1]).show();
    }

    @OnClick(R.id.tvChange)
    public void onClick() {
        startActivity(new Intent(this, MerchantInfoEditActivity.class).putExtra("merInfo", merchantInfo));
    }

    /** 上传后的门店照片加到商户的 shopimage 并保存 */
    @Override
    public void uploadSuccess(String path, int id) {
        // With no photos, the new list is just the uploaded path; otherwise the path is appended,
        // so a.jpg plus b.jpg gives a.jpg,b.jpg.
        final String shopimage = storePics.length == 0 ? path : merchantInfo.getShopimage() + "," + path;
        showWaitDialog();
        NetApi.updateShopImage(this, shopimage, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    JSONObject object = new JSONObject(new String(bytes));
                    CommonUtil.showToastMessage(MerchantInfoActivity.this, object.getString("msg"));
                    // The model and views change only after the server returns "00", so a refused
                    // save leaves the shown photos as they were. The server's msg is shown as a
                    // toast in either case.
                    if ("00".equals(object.getString("resultCode"))) {
                        merchantInfo.setShopimage(shopimage);
                        showStorePics(shopimage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // A failure without a body passes an empty JSON object to showErrorResponse.
                showErrorResponse(bytes == null ? "{}" : new String(bytes));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can handle the photo picked after showChooseTypeDialog.
        mPresenter.onPhotoResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission answers are forwarded to the presenter the same way.
        mPresenter.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info;
    }

    @Override
    protected int getTitleResId() {
        return R.string.merchant_info;
    }
}
