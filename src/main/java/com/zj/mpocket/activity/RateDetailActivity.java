/*
 * Collects a payee account form (account type, payee name, account number, province/city/district,
 * bank and branch) plus one image for each entry of the upload parameter list that arrives in the
 * launching Intent's rateInfo. initViews reads the Intent extras and stored preferences, then
 * builds one image row per upload parameter. Tapping a row records its index, offers camera or
 * gallery, and passes through the permission callback when needed. onActivityResult compresses the
 * picked image into compressedFile, and upLoad then posts it and replaces that row's list entry
 * with one carrying the returned file id. submitInfo validates the form, requires a file id on
 * every entry and posts the JSON; the address field is filled by a three-step popup driven by
 * addressLevel.
 */
package com.zj.mpocket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.AddressAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Address;
import com.zj.mpocket.model.ImgModel;
import com.zj.mpocket.model.RateImgUpload;
import com.zj.mpocket.model.RateInfo;
import com.zj.mpocket.model.RateInfoUpload;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费率信息填写
 */
public class RateDetailActivity extends BaseActivity {

    /**
     * Request codes are kept distinct so the permission callback and onActivityResult can tell the
     * gallery, camera-permission, camera-capture and gallery-pick flows apart.
     */
    private static final int REQUEST_ALUMN = 3;// 请求相册权限码
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;// 请求相机权限码
    private static final int REQUEST_BY_CAMERA = 5;// 拍照上传
    private static final int REQUEST_PICTURE_CHOOSE = 6;// 图库选择图片
    @BindView(R.id.img_add_lin)
    LinearLayout addLin;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.etContactName)
    EditText etContactName;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.tvBankName)
    EditText tvBankName;
    @BindView(R.id.tvProvinceCity)
    TextView provinceCity;
    @BindView(R.id.etBankBranch)
    EditText etBankBranch;

    @BindView(R.id.ll_whole)
    LinearLayout wholeView;
    RateInfo rateInfo;
    private String typeCode;
    String specialId;
    /**
     * initViews calls equals on this, so the launching Intent must supply an "allowSubmit" extra;
     * when it is "RE", recordId and this flag are also sent on submit.
     */
    String allowSubmit;// 需要修改的话标识
    String recordId;//待修改的数据ID
    /**
     * Same list as rateInfo's upload parameters; row i in addLin is built from entry i, and upLoad
     * replaces entry i in place once its image is accepted.
     */
    List<RateImgUpload> uploadParameterList;
    List<Address> areaList = new ArrayList<>();
    /**
     * Counts picks made in the address popup: 0 means the province list is showing, 1 a province
     * is picked, 2 a city is picked; a third pick completes the address and resets it to 0.
     */
    int addressLevel = 0;
    /**
     * Starting names; each is overwritten by the matching popup pick before the three are joined
     * into the address field.
     */
    String provinceName = "广东省";
    String cityName = "广州市";
    String districtName = "天河区";
    /**
     * Target file for the camera, created in byCamera and read back in onActivityResult.
     */
    private File currentFile = null;
    /**
     * Preview size for every row, taken from the last row measured in showImgList.
     */
    int imageHeight;
    int imageWidth;
    List<String> accountTypeNames = new ArrayList<>();
    List<RateImgUpload> pendingUploads = new ArrayList<>();//待提交的图片数据
    /**
     * Reassigned for each inflated row, so after the loop it holds only the last row's layout.
     */
    RelativeLayout uploadFrontLayout;
    /**
     * Kept so that tapping the city label can reload the city list of this province.
     */
    Address selectedProvince;
    Address selectedCity;

    AddressAdapter addressAdapter;

    String merchantId;
    String creatorId;
    /**
     * photoBitmap, frontImageView and compressedFile are set in onActivityResult and then read by
     * upLoad and its response callback.
     */
    Bitmap photoBitmap;
    ImageView frontImageView;
    File compressedFile;


    @Override
    protected int getLayoutId() {
        return R.layout.ratedetail_activity;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // rateInfo is required: its account type list and upload parameter list are both walked
        // right away.
        rateInfo = (RateInfo) getIntent().getSerializableExtra("rateInfo");
        String title = getIntent().getStringExtra("title");
        specialId = getIntent().getStringExtra("specialId");
        allowSubmit = getIntent().getStringExtra("allowSubmit");
        // recordId is only read in the "RE" case; otherwise it stays null and is never sent.
        if (allowSubmit.equals("RE")) {
            recordId = getIntent().getStringExtra("id");
        }
        setTitle(title);
        // Both ids default to null when the preference is missing and are copied into every
        // uploaded image entry and the final submission.
        creatorId = PreferenceUtil.getPrefString(RateDetailActivity.this, "user_info_gh", RateDetailActivity.this.MODE_PRIVATE, "ids", null);
        merchantId = PreferenceUtil.getPrefString(RateDetailActivity.this, "user_info_gh", RateDetailActivity.this.MODE_PRIVATE, "merchant_id", null);
        // Names are added in the same order as the account type list, so the index a dialog
        // returns maps straight back to getCode in OnClick.
        for (int i = 0; i < rateInfo.getAccountTypeList().size(); i++) {
            //添加账户类型下拉选项数据
            accountTypeNames.add(rateInfo.getAccountTypeList().get(i).getDesc());
        }
        showImgList();
    }

    //拿到相应控件的宽高度
    private void setImageHAndW() {
        // Measures with UNSPECIFIED specs because the row is not yet attached to addLin, so no
        // parent size is available and the natural size of the layout is used.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        uploadFrontLayout.measure(w, h);

        imageHeight = uploadFrontLayout.getMeasuredHeight();
        imageWidth = uploadFrontLayout.getMeasuredWidth();
    }

    private void showImgList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        uploadParameterList = rateInfo.getUploadParameterList();
        // Each iteration inflates a row, labels it with the parameter text and appends it to
        // addLin, keeping row order equal to list order.
        for (int i = 0; i < rateInfo.getUploadParameterList().size(); i++) {
            View view = inflater.inflate(R.layout.rate_img_item, null);
            uploadFrontLayout = view.findViewById(R.id.rl_upload_front_ic_card);
            TextView tvImgName = view.findViewById(R.id.img_name);
            tvImgName.setText(rateInfo.getUploadParameterList().get(i).getUploadParameter());
            setImageHAndW();
            addLin.addView(view);
        }
        // Listeners are attached only after every row is added, since upLoadImg walks addLin's
        // children.
        upLoadImg();
    }


    private void upLoadImg() {

        for (int i = 0; i < addLin.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own row index instead of the
            // changing loop variable.
            final int index = i;
            View subView = addLin.getChildAt(i);
            ImageView imageView = subView.findViewById(R.id.upload_idCard_front);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before the dialog opens so onActivityResult picks the preview view
                    // and upLoad the list entry for the row that was tapped.
                    clickedUploadIndex = index;
                    showDialog();
                }
            });
        }
    }

    /**
     * Stays -1 until a row's image is tapped.
     */
    int clickedUploadIndex = -1;

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item order sets the switch below: which 0 means camera and 1 means gallery.
        String[] items = new String[]{"拍照", "相册"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The request code passed here is the one onRequestPermissionsResult
                        // matches in order to resume byCamera or byAlumn after the user answers.
                        if (CommonUtil.isCameraPermission(RateDetailActivity.this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                            byCamera();
                        }
                        break;
                    case 1:
                        if (CommonUtil.isCameraPermission(RateDetailActivity.this, REQUEST_ALUMN)) {
                            byAlumn();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /*权限请求结果*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /**
         * 解析开启权限返回数据
         * @Params requestCode 权限请求码
         * @Params permissions 权限信息
         * @Params grantResults 请求结果
         */
        switch (requestCode) {
            case REQUEST_ALUMN: { //读写手机存储的权限回调
                // grantResults can be empty when the permission request is interrupted, so the
                // length is checked before reading the first result; only that first result is
                // considered.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意授权
                    byAlumn();
                } else {
                    //用户禁止了权限请求
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                break;
            }
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE: { //请求相机的权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意授权
                    byCamera();
                } else {
                    //用户禁止了权限请求
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                break;
            }
            default:
                // Codes not owned by this screen are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
     * 激活相册操作
     */
    public void byAlumn() {
        // ACTION_PICK on the external images table returns the chosen image as a content Uri in
        // the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICTURE_CHOOSE);
    }

    /*
     * 激活相机操作
     */
    public void byCamera() {
        /**第一步 创建File对象，用于存储拍照后的图片  */
        currentFile = ImageUtils.getNewPhotoPath("");//把路径传出去，赋值给currentFile
        // getNewPhotoPath returning null means no file could be prepared, so the camera is not
        // started.
        if (currentFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }

        //使用FileProvider获取Uri
        Uri uri = FileProvider.getUriForFile(RateDetailActivity.this, "com.kdgh.mpocket.fileprovider", currentFile);
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to currentFile, which is why
        // onActivityResult reads that file rather than the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 将拍取的照片保存到指定URI
        // The grant flags let the camera app write through the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_BY_CAMERA);
    }

    /*
     * 获取相机或相册返回数据
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks fall through and change nothing.
        if (resultCode == Activity.RESULT_OK) {
            String imgPath = "";
            switch (requestCode) {
                case REQUEST_BY_CAMERA:
                    // Camera case: the image lives in the file prepared by byCamera.
                    imgPath = currentFile.getAbsolutePath();
                    LogUtil.log("imgpath" + imgPath);
                    break;
                case REQUEST_PICTURE_CHOOSE:
                    // Gallery case: the returned content Uri is resolved to a file path so it can
                    // be decoded below.
                    imgPath = ImageUtils.getRealFilePath(this, data.getData());
                    break;
                default:
                    break;
            }

            try {
                photoBitmap = BitmapFactory.decodeFile(imgPath);
                // A new file receives the compressed copy, so the source image is not overwritten;
                // the value 80 is passed to the compression as the quality setting.
                compressedFile = ImageUtils.getNewPhotoPath("");
                //压缩图片后再上传
                ImageUtils.compressImage(compressedFile.getAbsolutePath(), photoBitmap, 80);
            } catch (IOException e) {
                // Any IOException from preparing or compressing the copy ends the flow before
                // anything is uploaded.
                showToast("失败，请重试");
                e.printStackTrace();
                return;
            }

            // BitmapFactory.decodeFile returns null for a path it cannot decode, and in that case
            // no preview is sized and no upload starts.
            if (photoBitmap != null) {
                // The preview view is taken from the row at clickedUploadIndex and resized to the
                // measured row dimensions before the upload result is loaded into it.
                frontImageView = (ImageView) addLin.getChildAt(clickedUploadIndex).findViewById(R.id.iv_front);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);//定义预览大小
                frontImageView.setLayoutParams(params);
                upLoad();

            }
        }
    }

    private void upLoad() {
        showWaitDialog("正在上传图片");
        // Posts compressedFile; the response handler below fills frontImageView and the list entry
        // for that same row.
        NetApi.uploadImageRate(RateDetailActivity.this, compressedFile, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String s = new String(bytes);
                        LogUtil.log("upload~~" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        // The upload result is nested: the outer JSON's "resultVo" string is
                        // parsed again as an ImgModel.
                        ImgModel imCardUpload = JSON.parseObject(jsonObject.getString("resultVo"), ImgModel.class);
                        // Only resultCode "00" counts as success; the first item of its data list
                        // supplies both the preview path and the file id.
                        if ("00".equals(imCardUpload.getResultCode())) {
                            //显示后台返回的图片数据
                            ImageLoadUtil.loadImage(frontImageView, imCardUpload.getData().get(0).getPath(), R.drawable.icon_defall);
                            // A new entry is built instead of editing the old one, copying
                            // uploadParameter and propertyName from the entry at that index and
                            // adding the file id and creator.
                            RateImgUpload rateImgUpload = new RateImgUpload();
                            rateImgUpload.setFileId(imCardUpload.getData().get(0).getFileId());
                            rateImgUpload.setUploadParameter(uploadParameterList.get(clickedUploadIndex).getUploadParameter());
                            rateImgUpload.setCreator(creatorId);
                            rateImgUpload.setPropertyName(uploadParameterList.get(clickedUploadIndex).getPropertyName());
                            // Replacing the entry at the same index is what lets the check in
                            // submitInfo see a file id for this row.
                            uploadParameterList.set(clickedUploadIndex, rateImgUpload);
                        } else {
                            // A rejected upload shows the server's "msg" only when that key
                            // exists; otherwise it fails without a message.
                            if(jsonObject.has("msg")){
                            showToast(jsonObject.getString("msg"));}
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not the expected JSON is reported like a failed
                        // upload.
                        showToast("上传失败，请重新上传");
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("上传失败，请重新上传");
            }
        });
    }


    @OnClick({R.id.tvAccountType, R.id.tvNextStep, R.id.tvProvinceCity})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvAccountType:
                // Array order matches accountTypeNames, so items[which] and the account type at
                // index which describe the same choice.
                final String[] items = accountTypeNames.toArray(new String[accountTypeNames.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //点击一个监听具体实现
                        tvAccountType.setText(items[which]);
                        // typeCode is only set here; submitInfo checks the displayed text, not
                        // typeCode, before sending.
                        typeCode = rateInfo.getAccountTypeList().get(which).getCode();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.tvNextStep:

                submitInfo();
                break;
            case R.id.tvProvinceCity:
                selectAddress();
                break;
        }
    }

    //提交费率信息
    private void submitInfo() {
        // Checks run in form order and stop at the first empty field, so only one message shows
        // per attempt.
        String type = tvAccountType.getText().toString().trim();
        String receiptName = etContactName.getText().toString().trim();
        String bankNum = etBankNum.getText().toString().trim();
        String city = provinceCity.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String bankBranch = etBankBranch.getText().toString().trim();

        if (StringUtils.isEmpty(type)) {
            showToast("账户类型不能为空");
            return;
        }
        if (StringUtils.isEmpty(receiptName)) {
            showToast("收款户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(bankNum)) {
            showToast("收款账号不能为空");
            return;
        }
        if (StringUtils.isEmpty(city)) {
            showToast("所在省市不能为空");
            return;
        }
        if (StringUtils.isEmpty(bankName)) {
            showToast("开户银行不能为空");
            return;
        }
        if (StringUtils.isEmpty(bankBranch)) {
            showToast("开户支行不能为空");
            return;
        }
        RateInfoUpload rateInfoUpload = new RateInfoUpload();
        rateInfoUpload.setSpecialId(specialId);
        rateInfoUpload.setReceiptType(typeCode);
        rateInfoUpload.setAccountName(receiptName);
        rateInfoUpload.setAccountNum(bankNum);
        rateInfoUpload.setCity(city);
        rateInfoUpload.setAccountBank(bankName);
        rateInfoUpload.setOpenBank(bankBranch);
        // The flag and the record id are only added in "RE" mode; other modes send neither.
        if(allowSubmit.equals("RE")){
            rateInfoUpload.setAllowSubmit(allowSubmit);
            rateInfoUpload.setId(recordId);
        }
        //判断是否所有的所需要上传的资质文件都已经得到返回数据了
        if (uploadParameterList.size()>0) {
            for (int i = 0; i < uploadParameterList.size(); i++) {
                if (StringUtils.isEmpty(uploadParameterList.get(i).getFileId())) {
                    showToast("请先上传所需要的资质文件");
                    return;
                }
            }
        }

        rateInfoUpload.setSpecialFileVoList(uploadParameterList);
        rateInfoUpload.setMerchantId(merchantId);
        rateInfoUpload.setCreator(creatorId);
        // The whole RateInfoUpload, image list included, is sent as one JSON string.
        upLoadInfo(JSON.toJSONString(rateInfoUpload));
    }

    private void upLoadInfo(String params) {
        showWaitDialog();
        NetApi.upRateInfo(RateDetailActivity.this, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String resultStr = new String(bytes);
                    LogUtil.log("upRateInfo----" + resultStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        // On "00" the result screen opens with status "W" and this activity
                        // finishes, so Back does not return to the filled form.
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            startActivity(new Intent(RateDetailActivity.this, RateResultActivity.class)
                                    .putExtra("status", "W"));
                            finish();
                        } else {
                            // Other result codes show "msg" only if the response contains it; a
                            // JSON parse failure is only printed.
                            if(jsonObject.has("msg")){
                            showToast(jsonObject.getString("msg"));}
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("接口请求失败");
            }
        });
    }

    //选择城市
    private void selectAddress() {
        final PopupWindow popupWindow = new PopupWindow(this);
        // The main window is dimmed to this alpha while the popup is open; onDismiss restores it
        // to 1.
        final float alpha = 0.7f;// 显示popupWindow时设置主页面的透明度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes 60% of the display height; for example, a 1920-pixel-tall display gives
        // 1920 * 6 / 10 = 1152 pixels.
        popupWindow.setHeight(height * 6 / 10);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(this).inflate(
                R.layout.popu_address, null);
        final TextView tvProvince = view.findViewById(R.id.tv_province);
        final TextView tvCity = view.findViewById(R.id.tv_city);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        // 设置popupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        RecyclerView recycler = view.findViewById(R.id.recylerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The adapter starts with the current areaList; each later response reassigns areaList and
        // refreshes the adapter, so a click position in onItemClick indexes the list the adapter
        // is showing.
        addressAdapter = new AddressAdapter(RateDetailActivity.this, areaList);
        recycler.setAdapter(addressAdapter);
        addressAdapter.setOnRecyclerViewListener(new AddressAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Example flow: clicking a province moves addressLevel from 0 to 1 and loads its
                // cities; clicking a city moves it to 2 and loads districts; clicking a district
                // makes it 3, which resets it to 0 and writes province, city and district into the
                // field.
                Address selectedAddress = areaList.get(position);
                addressLevel++;
                if (addressLevel <= 2) {
                    if (addressLevel == 1) {
                        provinceName = selectedAddress.getAreaName();
                        selectedProvince = selectedAddress;
                        tvProvince.setText(provinceName);
                        tvProvince.setVisibility(View.VISIBLE);
                        // The city label is hidden after a new province pick because any earlier
                        // city choice no longer applies.
                        tvCity.setVisibility(View.GONE);
                        // The address field is cleared at levels 1 and 2 so a partial pick never
                        // stays in the field; it is only refilled when a district is chosen.
                        provinceCity.setText("");
                    } else if (addressLevel == 2) {
                        cityName = selectedAddress.getAreaName();
                        selectedCity = selectedAddress;
                        tvCity.setText(cityName);
                        tvCity.setVisibility(View.VISIBLE);
                        provinceCity.setText("");
                    }
                    // The list is emptied while the next level loads, so the old entries are not
                    // shown as choices in the meantime.
                    addressAdapter.refreshData(new ArrayList<Address>());
                    addressAdapter.notifyDataSetChanged();
                    getCityOrDistrictData(selectedAddress);
                } else {
                    addressLevel = 0;
                    districtName = selectedAddress.getAreaName();
                    // Joins the three names with no separator, for example "广东省" + "广州市" + "天河区".
                    provinceCity.setText(provinceName + cityName + districtName);
                    popupWindow.dismiss();
                }
            }
        });
        //获取省份列表
        getProvinceData();

        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the province label goes back to level 0 and reloads the province list,
                // so the next click picks a province again.
                addressLevel = 0;
                getProvinceData();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city label returns to level 1 and reloads the cities of
                // selectedProvince, so the next click picks a city again.
                addressLevel = 1;
                getCityOrDistrictData(selectedProvince);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, whether by cancel, an outside touch or a finished pick,
        // restoring full opacity and resetting addressLevel so the next opening starts at the
        // province list.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                addressLevel = 0;
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        // Shown at the bottom of the root layout, with the window dimmed just before.
        popupWindow.showAtLocation(wholeView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the child areas of the given address by its area code; it serves both the city and
     * district levels.
     */
    private void getCityOrDistrictData(Address selectedAddress) {
        showWaitDialog();
        NetApi.getAddress(RateDetailActivity.this, selectedAddress.getAreaCode(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String resultStr = new String(bytes);
                    LogUtil.log("getAddressResult----" + resultStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            // Areas come from the "codeAreas" array of a "00" response; a missing
                            // or empty array leaves an empty list and a toast.
                            List<Address> parseArray = JSON.parseArray(jsonObject.getString("codeAreas"), Address.class);
                            if (parseArray != null && parseArray.size() > 0) {
                                areaList = parseArray;
                                addressAdapter.refreshData(parseArray);
                            } else {
                                areaList = new ArrayList<>();
                                addressAdapter.refreshData(areaList);
                                showToast("获取到空数据");
                            }
                            addressAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // A failed request undoes the level increase from the click that started it; for
                // example, a city click moves addressLevel from 1 to 2, and a failure brings it
                // back to 1 so a city can be picked again.
                addressLevel = addressLevel - 1;
                showToast("获取地址失败");
            }
        });

    }

    //获取省份
    private void getProvinceData() {
        showWaitDialog();
        // The top-level list is requested with the fixed code "1" instead of a selected Address;
        // unlike getCityOrDistrictData, a failure here leaves addressLevel unchanged.
        NetApi.getAddress(RateDetailActivity.this, "1", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    String resultStr = new String(bytes);
                    LogUtil.log("getAddressResult----" + resultStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        if ("00".equals(jsonObject.getString("resultCode"))) {
                            List<Address> parseArray = JSON.parseArray(jsonObject.getString("codeAreas"), Address.class);
                            if (parseArray != null && parseArray.size() > 0) {
                                areaList = parseArray;
                                addressAdapter.refreshData(parseArray);
                            } else {
                                areaList = new ArrayList<>();
                                addressAdapter.refreshData(areaList);
                                showToast("获取到空数据");
                            }
                            addressAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("获取地址失败");
            }
        });
    }

}
