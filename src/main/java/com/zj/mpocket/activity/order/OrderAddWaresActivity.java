/*
 * Builds or edits one goods item: category, name, struck-through and sale prices, description, one
 * picture and any number of property groups whose rows each hold a name and a price difference.
 * Started with a "content" extra, it fills the form for editing; without one, the form starts
 * blank. A picked or camera picture is cropped square on a worker thread, then the handler makes a
 * thumbnail and derives its COS path into dishesImg. On save, uploadData validates the form and
 * serialises it into requestJson, then either calls subCommit through a Handler or first uploads
 * the thumbnail to COS and lets the upload callbacks decide. The fields theLarge, thumbnailPath,
 * dishesImg and requestJson carry state between these asynchronous steps.
 */
package com.zj.mpocket.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.soundcloud.android.crop.Crop;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.COSutils.PutObject;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.OrderGoodsContent;
import com.zj.mpocket.model.OrderType;
import com.zj.mpocket.model.Property;
import com.zj.mpocket.model.Propertytype;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.OrderInputDialog;
import com.zj.mpocket.view.RadiusImageWidget;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：    添加或编辑商品
 */

public class OrderAddWaresActivity extends BaseActivity {
    @BindView(R.id.goods_class)
    RelativeLayout goodsClass;//商品分类
    @BindView(R.id.goods_name)
    EditText goodsName;//商品名称
    /**
     * Sent as price only when non-blank; in edit mode it is filled from getPrice only when that
     * value is non-empty.
     */
    @BindView(R.id.et_price_all)
    EditText orderContent;//划线价
    @BindView(R.id.et_budget_all)
    EditText budgetAll;//售价
    /**
     * Free-text description, sent as dishes_desc only when it is non-blank after trimming.
     */
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.lin_boot)
    LinearLayout lin_boot;//底部按钮
    /**
     * Each child is one inflated item_order_goods group; getProperdata reads the groups in child
     * order and bindGroupListeners walks all of them.
     */
    @BindView(R.id.add_goods)
    LinearLayout addGoods;//动态主布局
    /**
     * uploadData checks this text, not orderType, for an empty category; the code here sets it
     * only in initData or from the category picker result.
     */
    @BindView(R.id.text_goods_class)
    TextView textGoodsClass;//类型
    /**
     * Tapping it opens the camera/album chooser; it shows the add icon, the stored picture in edit
     * mode, or the new thumbnail bitmap.
     */
    @BindView(R.id.btn_add)
    RadiusImageWidget mImageView;//添加图片按钮


    /**
     * Permission request code for the album check; a grant for it makes onRequestPermissionsResult
     * open the album picker.
     */
    private static final int REQUEST_ALUMN = 3;
    private static final int REQUEST_CAMERA = 2;// 拍照
    /**
     * Request code for the category picker; onActivityResult reads the chosen OrderType from its
     * goodsClass extra.
     */
    public static final int ORDER_CHOOSE_CLASS = 0;

    /**
     * Static so the confirm listener built in OnClick can reach the dialog it belongs to; each
     * add_text tap replaces it.
     */
    private static OrderInputDialog dialog;
    /**
     * Rows of the group getProperdata is reading; replaced for each group and cleared after
     * uploadData serialises the request.
     */
    List<Property> properties;
    List<String> propertyNames = new ArrayList<>();
    /**
     * Path of the full-size image in progress: the camera output, then the crop destination; the
     * crop handler deletes this file once a thumbnail exists.
     */
    private String theLarge;
    /**
     * Local path of the thumb_ file derived from theLarge's file name.
     */
    private String theThumbnail;
    private File imgFile;
    /**
     * Camera output file chosen by byCamera.
     */
    private File currentFile = null;
    /**
     * Row container of the most recently inflated group; each addGoods or addPropertytype pass
     * overwrites it.
     */
    LinearLayout propertyContainer;
    Property currentProperty;
    Propertytype currentPropertytype;
    /**
     * Reused list that getProperdata fills and returns; goodsContent keeps a reference to this
     * same object.
     */
    List<Propertytype> propertytypeList = new ArrayList<>();
    private static PutObject mPutObject;
    /**
     * Shared COS service, initialised in initViews and handed to the upload by mHandler.
     */
    private static BizService bizService;

    /**
     * Also the request code byAlumn starts with; inside the crop handler it marks the message
     * carrying the thumbnail bitmap.
     */
    public static final int COMPRESS_PHOTO = 6;//压缩拍照后的图片结果
    public static final int UPLOAD_PHOTO = 5;
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;

    /**
     * Set only when the crop handler writes a new thumbnail; a non-empty value makes uploadData
     * upload this file to COS before saving.
     */
    String thumbnailPath = "";
    /**
     * COS object path of the picture: taken from the edited item or built in the crop handler,
     * sent in the request and used as the upload destination.
     */
    String dishesImg;
    /**
     * JSON body built by uploadData and posted by subCommit; it is assigned before any Handler can
     * trigger the submit.
     */
    String requestJson;
    OrderType orderType;
    OrderGoodsContent goodsContent;
    /**
     * Ids of the edited item; stays unset for a new item, so that request carries no ids.
     */
    String goodsIds;
    /**
     * COS folder prefix read from preferences in initViews; the first segment of every new
     * dishesImg.
     */
    String dishesPath;
    private static final int REQUEST_PICTURE_CHOOSE = 6;
    private static final int REQUEST_BY_CAMERA = 5;// 从相机获取
    /**
     * Codes handled in onActivityResult: 1 is the album (path in the imgPath extra), 2 the camera
     * (theLarge set beforehand); CROP_RESULT is the handler message sent after a finished crop.
     */
    public static final int REQUEST_CODE_GETIMAGE_BY_CAMERA = 2;
    public static final int REQUEST_CODE_GETIMAGE_BY_SDCARD = 1;
    public static final int CROP_RESULT = 4;
    String imageName;

    /**
     * Failure end of the COS upload: hides the wait dialog and reports that the picture upload
     * failed, on the thread that created this Handler.
     */
    private final Handler handlerDiaFial = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                hideWaitDialog();
                showToast("图片上传失败");
            }
        }
    };

    /**
     * Receives the COS success message and continues with the server save.
     */
    private final Handler handlerDia = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                subCommit();
            }
        }
    };

    /**
     * Starts the thumbnail upload for uploadData, with dishesImg as the COS target path and
     * thumbnailPath as the local source file.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                putObjectForSamllFile(bizService, dishesImg, thumbnailPath);
            }
        }
    };

    /**
     * Used when no new thumbnail exists, so the save goes straight to the server with no COS
     * upload.
     */
    private final Handler handlerUP = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                subCommit();
            }
        }
    };

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_wares_edit;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_manager_add;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The static service is set up here, before any save can reach mHandler, which passes it
        // to putObjectForSamllFile.
        bizService = BizService.instance();
        bizService.init(getApplicationContext());
        // Non-null only when editing; its presence switches the title and fills the form.
        goodsContent = (OrderGoodsContent) getIntent().getSerializableExtra("content");
        mImageView.setImageResource(R.drawable.icon_add);

        dishesPath = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "cos_dishes_path", null);
        if (goodsContent != null) {
            setTitle("编辑商品");
            initData();
        }

    }

    @OnClick({R.id.btn_add, R.id.add_text, R.id.goods_class, R.id.text_sure, R.id.text_up})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Both buttons save; they differ only in the dishes_status sent, "1" here and "0" for
            // text_up.
            case R.id.text_sure:
                uploadData("1");
                break;
            case R.id.text_up:
                uploadData("0");
                break;
            case R.id.btn_add:
                showChooseTypeDialog();
                break;
            case R.id.add_text:
                // The confirm listener rejects a blank name with a toast; the dialog is dismissed
                // whether or not the name was accepted.
                dialog = OrderInputDialog.createInputDialog(OrderAddWaresActivity.this, "商品属性", "请输入商品分类名称",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(dialog.getPwd().toString().trim())) {
                                    showToast("商品名称不能为空");
                                } else {
                                    InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // 切换软键盘显示状态
                                    inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    // Adds a new property group under the entered name, starting
                                    // with one empty row.
                                    addGoods(dialog.getPwd().toString().trim());
                                }
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
            case R.id.goods_class:
                Intent intent = new Intent(OrderAddWaresActivity.this, OrderChooseClassActivity.class);
                startActivityForResult(intent, ORDER_CHOOSE_CLASS);
                break;
            default:
                break;
        }
    }


    /**
     * Position 0 checks the camera permission with code 2 and opens the camera with request code
     * 2; position 1 checks with code 3 and opens the album with request code 1. If a check fails
     * nothing opens here; only code 3 is resumed on grant by onRequestPermissionsResult.
     */
    private void selectPicture(int position) {
        switch (position) {
            case 0:
                boolean cameraGranted = CommonUtil.isCameraPermission(this, 2);
                if (cameraGranted) {
                    // theLarge must be set before the camera starts, because the camera result
                    // carries no path and onActivityResult crops whatever file theLarge names.
                    File photoFile = ImageUtils.getNewPhotoPath("");
                    theLarge = photoFile.getAbsolutePath();
                    ImageUtils.openCamera(theLarge, OrderAddWaresActivity.this, 2);
                }
                break;
            case 1:
                boolean albumGranted = CommonUtil.isCameraPermission(this, 3);
                if (albumGranted) {
                    ImageUtils.openAlumn(this, 1);
                }
                break;
            default:
                break;
        }

    }

    public void showChooseTypeDialog() {
        // Item order matters: positions 0 and 1 map to camera and album in selectPicture.
        final String[] items = {"拍照", "相册"};
        AlertDialog.Builder dialog_list = new AlertDialog.Builder(this);
        dialog_list.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                selectPicture(position);
            }
        });
        dialog_list.setNegativeButton("取消",null);
        dialog_list.show();
    }

    /**
     * Alternative chooser built on the framework AlertDialog: the camera goes through byCamera
     * (request 5) and the album through byAlumn (request 6), after permission checks with codes 4
     * and 3.
     */
    public void showDialog() {
        String[] items = {"拍照", "相册"};
        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder((this));
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        boolean cameraGranted = CommonUtil.isCameraPermission(OrderAddWaresActivity.this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE);
                        if (cameraGranted) {
                            byCamera();
                        }
                        break;
                    case 1:
                        boolean albumGranted = CommonUtil.isCameraPermission(OrderAddWaresActivity.this, REQUEST_ALUMN);
                        if (albumGranted) {
                            byAlumn();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        alertDialog.show();
    }

    public void byCamera() {
        // A null file stops here before the intent is built, since EXTRA_OUTPUT needs a target
        // file.
        currentFile = ImageUtils.getNewPhotoPath("");

        if (currentFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentFile));
        startActivityForResult(intent, UPLOAD_PHOTO);
    }

    public void byAlumn() {
        Intent photoPickIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickIntent.setType("image/*");
        startActivityForResult(photoPickIntent, COMPRESS_PHOTO);
    }

    public void initData() {
        // Fills the form from goodsContent; optional price and description are only set when
        // non-empty so the hints stay visible.
        textGoodsClass.setText(goodsContent.getType_name());
        goodsName.setText(goodsContent.getDishes_name());
        budgetAll.setText(goodsContent.getSale_price());
        if (!StringUtils.isEmpty(goodsContent.getPrice())) {
            orderContent.setText(goodsContent.getPrice());
        }
        if (!StringUtils.isEmpty(goodsContent.getDishes_desc())) {
            edit_content.setText(goodsContent.getDishes_desc());
        }
        // Only the category id is restored; the label shown comes from type_name above, and that
        // label is what uploadData validates.
        orderType = new OrderType();
        orderType.setIds(goodsContent.getDishes_type());
        if (goodsContent.getPropertytypes() != null && goodsContent.getPropertytypes().size() > 0) {
            addPropertytype(goodsContent.getPropertytypes());
        }
        // Keeping the ids makes uploadData send them, so the save updates this item instead of
        // adding one.
        goodsIds = goodsContent.getIds();
        orderType.getIds();
        dishesImg = goodsContent.getDishes_img();
        if (!TextUtils.isEmpty(dishesImg)) {
            String cosPath = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "cos_PATH_PUB", null);
            if (dishesImg.startsWith("http")) {
                ImageLoadUtil.loadImage(mImageView, dishesImg, R.drawable.order_item_img);
                mImageView.setBorderWidthDP(0);
                mImageView.setCornerRadiiDP(5, 5, 5, 5);
            } else {
                ImageLoadUtil.loadImage(mImageView, "http://" + cosPath + dishesImg, R.drawable.order_item_img);
                mImageView.setBorderWidthDP(0);
                mImageView.setCornerRadiiDP(5, 5, 5, 5);
            }
        }

    }

    /**
     * Rebuilds saved property groups as views, one item_order_goods per group and one filled row
     * per property, in the same layout that addGoods creates and getProperdata reads.
     */
    private void addPropertytype(List<Propertytype> propertytype) {
        for (int i = 0; i < propertytype.size(); i++) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(this).inflate(
                    R.layout.item_order_goods, null);
            TextView type_name = (TextView) view.findViewById(R.id.type_name);
            type_name.setText(propertytype.get(i).getModel());
            propertyContainer = (LinearLayout) view.findViewById(R.id.item_add_views);
            for (int j = 0; j < propertytype.get(i).getPropertys().size(); j++) {
                View typeNameView = LayoutInflater.from(this).inflate(
                        R.layout.add_order_edit_propertys, null);
                TextView text_content = (TextView) typeNameView.findViewById(R.id.text_content);
                TextView sale_price = (TextView) typeNameView.findViewById(R.id.sale_price);
                text_content.setText(propertytype.get(i).getPropertys().get(j).getName());
                sale_price.setText(propertytype.get(i).getPropertys().get(j).getDifference());
                propertyContainer.addView(typeNameView);
            }
            addGoods.addView(view);
            // Runs after each group so every group added so far has listeners; setOnClickListener
            // replaces earlier listeners, so binding again does not stack handlers.
            bindGroupListeners();
        }

    }

    /**
     * Validates category, name and sale price, builds a new OrderGoodsContent from the form, and
     * serialises it into requestJson; the submit then runs through a Handler, directly or after
     * the COS upload.
     */
    private void uploadData(String status) {
        if (StringUtils.isEmpty(textGoodsClass.getText().toString().trim())) {
            showToast("商品分类不能为空");
            return;
        }
        String goodsNameEdit = goodsName.getText().toString().trim();
        if (StringUtils.isEmpty(goodsNameEdit)) {
            showToast("商品名称不能为空");
            return;
        }
        String budgetAllEdit = budgetAll.getText().toString().trim();
        if (StringUtils.isEmpty(budgetAllEdit)) {
            showToast("售价不能为空");
            return;
        }
        // A fresh object is built, so only the fields copied below, including ids and image, reach
        // the request.
        goodsContent = new OrderGoodsContent();


        String price = orderContent.getText().toString().trim();
            if (!StringUtils.isEmpty(price)) {
                goodsContent.setPrice(price);
            }
            String edit_demand = this.edit_content.getText().toString().trim();
            if (!StringUtils.isEmpty(edit_demand)) {
                goodsContent.setDishes_desc(edit_demand);
            }

        // Holds the new picture's path when one was cropped, else the edited item's path, or null
        // for a new item without a picture.
        goodsContent.setDishes_img(dishesImg);
        goodsContent.setDishes_name(goodsNameEdit);
        String merchant_id = PreferenceUtil.getPrefString(this, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", null);
        goodsContent.setMerchantId(merchant_id);
        goodsContent.setDishes_type(orderType.getIds());
        goodsContent.setSale_price(budgetAllEdit);
        goodsContent.setDishes_status(status);

        // null means some row had an empty name or price; an empty list, with no groups at all, is
        // accepted.
        List<Propertytype> properdata = getProperdata();
        if (properdata != null) {
            goodsContent.setPropertytypes(properdata);

            if (!StringUtils.isEmpty(goodsIds)) {
                goodsContent.setIds(goodsIds);
            }
            // Serialising before the clears below matters: goodsContent holds the same
            // propertytypeList object, so clearing first would send empty groups.
            requestJson = JSON.toJSONString(goodsContent);
            if (propertytypeList != null) {
                propertytypeList.clear();
            }
            if (properties != null) {
                properties.clear();
            }

            // With no newly written thumbnail there is nothing to upload; otherwise the wait
            // dialog covers upload and save, and the COS callbacks decide whether subCommit runs.
            if (StringUtils.isEmpty(thumbnailPath)) {
                Message msg = new Message();
                msg.what = 0;
                handlerUP.sendMessage(msg);
            } else {
                // Called from a click on the UI thread, runOnUiThread runs this at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWaitDialog("");
                    }
                });
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        } else {
            showToast("属性名称或者价格不能为空");
        }

    }

    /**
     * 上传小文件到 COS
     */
    public void putObjectForSamllFile(BizService service, final String cosPath, final String srcPath) {
        // Builds one PUT to the public bucket, signed with the public signature, and hands it to
        // the COS client; the listener sends success on to handlerDia (save) and failure to
        // handlerDiaFial (toast).
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(service.bucketPublic);
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(srcPath);
        putObjectRequest.setInsertOnly("1");      //是否覆盖
        putObjectRequest.setSign(service.getSignPub());

        IUploadTaskListener listener = new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest COSRequest, long currentSize, long totalSize) {
                // e.g. 512 of 2048 bytes gives 25; with totalSize 0 the double division yields
                // infinity or NaN, which the long cast turns into Long.MAX_VALUE or 0, affecting
                // only this log.
                long progress = (long) (100.0 * currentSize / totalSize);
                Log.w("XIAO", "progress =" + progress + "%");
            }

            @Override
            public void onCancel(COSRequest COSRequest, COSResult cosResult) {
                // A cancelled upload only hides the dialog: no save runs and no toast is shown.
                hideWaitDialog();
                Log.w("XIAO", "上传出错：" + " ret =" + cosResult.code + "; msg =" + cosResult.msg);
            }

            @Override
            public void onSuccess(COSRequest COSRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                String str = " 上传结果：" + " ret=" + result.code + "; msg =" + result.msg + "\n"
                        + " access_url= " + (result.access_url == null ? "null" : result.access_url + "\n")
                        + " resource_path= " + (result.resource_path == null ? "null" : result.resource_path + "\n")
                        + " url= " + (result.url == null ? "null" : result.url);
                Log.w("XIAO", str);
                // The save is posted rather than called, so subCommit runs on the thread that
                // created handlerDia.
                Message msg = new Message();
                msg.what = 0;
                handlerDia.sendMessage(msg);
            }

            @Override
            public void onFailed(COSRequest COSRequest, COSResult cosResult) {
                hideWaitDialog();
                Message msg = new Message();
                msg.what = 0;
                handlerDiaFial.sendMessage(msg);
            }
        };
        putObjectRequest.setListener(listener);
        service.cosClient.putObject(putObjectRequest);
    }

    /**
     * Adds a group under the given name with one empty row, so a new group starts with the single
     * row initDelete insists on keeping.
     */
    private void addGoods(final String typeName) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_order_goods, null);
        TextView type_name = (TextView) view.findViewById(R.id.type_name);
        type_name.setText(typeName);

        propertyContainer = (LinearLayout) view.findViewById(R.id.item_add_views);
        View typeNameView = LayoutInflater.from(this).inflate(
                R.layout.add_order_edit_propertys, null);
        propertyContainer.addView(typeNameView);
        addGoods.addView(view);
        bindGroupListeners();
    }

    /**
     * Rebinds every group: its add_t label appends an empty row, its delete icon removes the whole
     * group, and initDelete wires its rows.
     */
    private void bindGroupListeners() {
        for (int i = 0; i < addGoods.getChildCount(); i++) {
            final View childAt = addGoods.getChildAt(i);
            ImageView delete = (ImageView) childAt
                    .findViewById(R.id.delete);
            final LinearLayout propertyRows = (LinearLayout) childAt
                    .findViewById(R.id.item_add_views);
            TextView add_t = (TextView) childAt
                    .findViewById(R.id.add_t);

            // After adding the row, all rows of this group are rebound so the new row's delete and
            // add work.
            add_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View typeNameView = LayoutInflater.from(OrderAddWaresActivity.this).inflate(
                            R.layout.add_order_edit_propertys, null);
                    propertyRows.addView(typeNameView);
                    initDelete(propertyRows);

                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the group with all its rows; no minimum number of groups is kept.
                    addGoods.removeView(childAt);
                }
            });
            initDelete(propertyRows);
        }
    }

    /**
     * Wires each row's delete and add controls within one group; rebinding after each insert gives
     * new rows their listeners.
     */
    private void initDelete(final LinearLayout propertyRows) {

        for (int i = 0; i < propertyRows.getChildCount(); i++) {
            final View childAt = propertyRows.getChildAt(i);
            ImageView delete = (ImageView) childAt
                    .findViewById(R.id.delete);
            TextView add = (TextView) childAt
                    .findViewById(R.id.add);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // e.g. with one row left the count is 1, below 2, so only the toast shows;
                    // with two rows one is removed, keeping at least one row per group.
                    if (propertyRows.getChildCount() < 2) {
                        showToast("至少保留一个属性");
                    } else {
                        propertyRows.removeView(childAt);
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View item = LayoutInflater.from(OrderAddWaresActivity.this).inflate(
                            R.layout.add_order_edit_propertys, null);
                    propertyRows.addView(item);
                    initDelete(propertyRows);
                }
            });
        }
    }


    /**
     * Walks groups and rows in view order, building one Propertytype per group with one Property
     * per row from the trimmed name and price difference. Returns null at the first row missing
     * either value; otherwise returns the shared propertytypeList itself.
     */
    public List<Propertytype> getProperdata() {
        // 清掉上次校验失败时残留的属性分组
        propertytypeList.clear();
        for (int i = 0; i < addGoods.getChildCount(); i++) {
            currentPropertytype = new Propertytype();

            final View childAt = addGoods.getChildAt(i);
            final TextView type_name = (TextView) childAt.findViewById(R.id.type_name);
            currentPropertytype.setModel(type_name.getText().toString().trim());
            // A new list per group, so groups never share one property list.
            properties = new ArrayList<>();
            final LinearLayout propertyRows = (LinearLayout) childAt
                    .findViewById(R.id.item_add_views);
            for (int j = 0; j < propertyRows.getChildCount(); j++) {
                LogUtil.error("size" + propertyRows.getChildCount());
                currentProperty = new Property();
                final View childAt1 = propertyRows.getChildAt(j);
                TextView text_content = (TextView) childAt1.findViewById(R.id.text_content);
                TextView sale_price = (TextView) childAt1.findViewById(R.id.sale_price);
                propertyNames.add(text_content.getText().toString().trim());
                if (StringUtils.isEmpty(text_content.getText().toString().trim()) || StringUtils.isEmpty(sale_price.getText().toString().trim())) {
                    showToast("属性名称或者价格不能为空");
                    return null;
                }
                currentProperty.setName(text_content.getText().toString().trim());
                currentProperty.setDifference(sale_price.getText().toString().trim());

                properties.add(currentProperty);
            }

            currentPropertytype.setPropertys(properties);
            propertytypeList.add(currentPropertytype);

        }
        return propertytypeList;
    }


    /**
     * Non-OK results are ignored. The category result is applied on the UI thread; image results
     * go to a new worker thread, which starts for every OK result even when requestCode matches
     * none of its branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ORDER_CHOOSE_CLASS) {
            orderType = (OrderType) data.getSerializableExtra("goodsClass");
            textGoodsClass.setText(orderType.getType_name());
            LogUtil.error("orderType" + orderType.getIds());
        }

        new Thread() {
            private String selectedImagePath;

            @Override
            public void run() {
                // The album picker returns the file path in the imgPath extra; the crop writes to
                // a new file and theLarge switches to it, leaving the picked file untouched.
                if (requestCode == REQUEST_CODE_GETIMAGE_BY_SDCARD) { //选择相册后，对相片进行剪裁
                    if (data == null) {
                        return;
                    }
                    selectedImagePath = data.getStringExtra("imgPath");

                    if (selectedImagePath != null) {
                        theLarge = selectedImagePath;
                    }
                    if (!StringUtils.isEmpty(theLarge)) {
                        File tailoringFile = ImageUtils.getNewPhotoPath("");
                        if (tailoringFile == null) {
                            showToast("创建图片失败，请重试");
                            return;
                        }
                        Uri destUri = Uri.fromFile(tailoringFile);
                        Uri sourceUri = Uri.fromFile(new File(theLarge));
                        theLarge = tailoringFile.getPath();
                        // An aspect of 9 by 9 gives a square crop; the crop result comes back
                        // through onActivityResult with Crop.REQUEST_CROP.
                        Crop.of(sourceUri, destUri).withAspect(9, 9).start(OrderAddWaresActivity.this);
                        return;
                    }
                } else if (requestCode == REQUEST_CODE_GETIMAGE_BY_CAMERA) { //拍照获取图片后，对相片进行剪裁

                    // theLarge was set in selectPicture before the camera opened; when it is empty
                    // nothing follows.
                    if (StringUtils.isEmpty(theLarge)) {
                    } else {
                        Uri sourceUri = Uri.fromFile(new File(theLarge));
                        // Source and destination are the same file, so the crop overwrites the
                        // camera photo.
                        Crop.of(sourceUri, sourceUri).withAspect(9, 9).start(OrderAddWaresActivity.this);
                        return;
                    }
                } else if (requestCode == Crop.REQUEST_CROP) {
                    // The work is posted to handler because it touches views, and the handler's
                    // messages run on the thread that created it.
                    if (resultCode == RESULT_OK) {
                        Message msg = new Message();
                        msg.what = CROP_RESULT;
                        handler.sendMessage(msg);
                    }
                }
            }
        }.start();

    }

    /**
     * Handles the two codes this screen resumes after a grant; other codes, including 2 from the
     * camera check in selectPicture, go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 3 is also what selectPicture passes for the album check, so a grant for that
            // request continues by opening the album picker.
            case REQUEST_ALUMN: {
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openAlumn(this, REQUEST_CODE_GETIMAGE_BY_SDCARD);
                } else {
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                return;
            }
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                return;
            }
            default: {

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * CROP_RESULT makes a scaled thumbnail of the cropped file in koudai/camera on external
     * storage, deletes the crop, and reposts the bitmap as COMPRESS_PHOTO, which shows it and
     * builds its COS path.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CROP_RESULT) {
                // If the bitmap is null, handling stops without a toast: no thumbnail, no preview,
                // and dishesImg stays as it was.
                Bitmap bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 270);
                if (bitmap != null) {
                    String dirs = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai/camera/";
                    // e.g. theLarge ending in IMG_1.jpg gives thumb_IMG_1.jpg in that folder; a
                    // name already starting with thumb_ is reused when that file exists.
                    String tempImageFileName = theLarge.substring(theLarge.lastIndexOf(File.separator) + 1);
                    String tempImageFilePath = dirs + tempImageFileName;
                    if (tempImageFileName.startsWith("thumb_") && new File(tempImageFilePath).exists()) {
                        theThumbnail = tempImageFilePath;
                        imgFile = new File(theThumbnail);
                    } else {
                        tempImageFileName = "thumb_" + tempImageFileName;
                        tempImageFilePath = dirs + tempImageFileName;
                        theThumbnail = tempImageFilePath;
                        // An existing thumbnail is reused without rewriting; thumbnailPath is
                        // assigned only in the branch below, which writes a new one.
                        if (new File(theThumbnail).exists()) {
                            imgFile = new File(theThumbnail);
                        } else {
                            try {
                                ImageUtils.createImageThumbnail(OrderAddWaresActivity.this, theLarge, theThumbnail, bitmap, 90);
                                imgFile = new File(theThumbnail);
                                thumbnailPath = imgFile.getPath();
                            } catch (IOException e) {
                                e.printStackTrace();
                                showToast("图片处理失败");
                                return;
                            }
                        }
                    }

                    // Only the thumbnail is kept; the cropped full-size file is removed.
                    new File(theLarge).delete();

                    Message message = new Message();
                    message.what = COMPRESS_PHOTO;
                    message.obj = bitmap;
                    handler.sendMessage(message);
                }
            } else if (msg.what == COMPRESS_PHOTO) {
                if (msg.obj != null) {
                    mImageView.setImageBitmap((Bitmap) msg.obj);
                    imageName = "";
                    String shortTime = TimeUtils.getCurrentShortTime();
                    String longTime = TimeUtils.getLongTime();//图片名字

                    // e.g. dishesPath "p" with times "a" and "b" gives
                    // "p/a/image_merchant_idb.jpg"; this value is both the request's image field
                    // and the upload target.
                    dishesImg = dishesPath + "/" + shortTime + "/image_merchant_id" + longTime + ".jpg";
                }
            } else {
            }
        }
    };


    /**
     * Posts requestJson to the save API. A resultCode of "00" in the JSON body toasts, broadcasts
     * order_templet_getdata so listeners reload, and closes the screen; any other code shows the
     * server's msg.
     */
    private void subCommit() {//提交
        showWaitDialog();
        NetApi.dishesSave(OrderAddWaresActivity.this, requestJson, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                try {
                    hideWaitDialog();
                    // A null body only hides the dialog: no toast, and the screen stays open.
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log("allOrderList----" + result);
                        JSONObject object = new JSONObject(result);
                        if ("00".equals(object.getString("resultCode"))) {
                            showToast("保存成功");
                            sendBroadcast(new Intent("order_templet_getdata"));
                            finish();
                        } else {
                            showToast(object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                showToast("保存失败");
            }
        });
    }


}
