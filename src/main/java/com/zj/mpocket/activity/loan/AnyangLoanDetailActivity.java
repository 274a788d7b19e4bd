/*
 * Collects a loan application. It pre-fills applicant fields from the "user_info_gh" preferences
 * and lets the user pick amount, term and use from lists carried by the LoanInfoModel passed as
 * "applyinfo". The user also picks a region, requests an SMS code and attaches three photos: ID
 * front, ID back and license. choseType records which photo slot the next camera or album result
 * fills, and onActivityResult compresses that image into a new file. submit validates the form and
 * starts a chain of NetApi.uploadImage calls (front, back, license); each success stores the
 * returned server path and starts the next step, and the last calls subCommit to post everything.
 * A second chain, driven by the handler, mHandler and mHandlerFail Handlers, uploads the local
 * paths through PutObject, with trpe naming the current stage so the upload callbacks can route
 * it.
 */
package com.zj.mpocket.activity.loan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.COSutils.CosUploadListener;
import com.zj.mpocket.COSutils.PutObject;
import com.zj.mpocket.Globe;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.thread.CountdownThread;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;
import com.roomorama.optionselector.OptionsPopupWindow;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CosUploadListener so that PutObject, registered in initViews, reports upload success,
 * failure, progress and cancel here.
 */
public class AnyangLoanDetailActivity extends BaseActivity implements CosUploadListener {

    @BindView(R.id.loan_store_name)
    TextView loanStoreName;
    @BindView(R.id.loan_name)
    TextView loanName;
    @BindView(R.id.loan_cd)
    TextView loanCrad;
    @BindView(R.id.loan_phone)
    EditText loanPhone;
    @BindView(R.id.loan_store_address)
    TextView address;
    @BindView(R.id.loan_store_address_street)
    EditText addressStreet;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.loan_number)
    EditText loanCode;
    @BindView(R.id.loan_number_text)
    TextView loanNumber;
    @BindView(R.id.loan_money)
    TextView loanMoney;
    @BindView(R.id.loan_time)
    TextView loanTime;
    @BindView(R.id.loan_do)
    TextView loanDo;
    @BindView(R.id.loan_img_front)
    ImageView loanFront;
    @BindView(R.id.loan_img_back)
    ImageView loanBack;
    @BindView(R.id.loan_img_license)
    ImageView loanLicense;


    /**
     * Initial region shown by the CityPicker; selectAddress opens the picker only while all three
     * are non-null, and each selection overwrites them.
     */
    String province = "广东省";
    String city = "广州市";
    String district = "天河区";

    /**
     * Built in initPopupWindow from the account_type_list array; its select listener does nothing.
     */
    OptionsPopupWindow optionsPicker;

    /**
     * Photo slot for the next image result: 0 ID front, 1 ID back, 2 license. Set by the image
     * clicks before showDialog and kept across instance-state save and restore.
     */
    private int choseType;
    /**
     * Target file the camera writes to; saved in onSaveInstanceState so onActivityResult can still
     * find it if the activity is recreated while the camera is open.
     */
    private File currentFile = null;

    /**
     * Read from preferences in initViews and logged there.
     */
    String loanPicPath;
    LoanInfoModel loanInfo;
    /**
     * REQUEST_EXTERNAL_CAMERA_AND_STORAGE and REQUEST_ALUMN are permission request codes matched
     * in onRequestPermissionsResult; REQUEST_BY_CAMERA and REQUEST_PICTURE_CHOOSE are
     * activity-result codes matched in onActivityResult.
     */
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 0x04;
    private static final int REQUEST_ALUMN = 0x03;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 0x01;
    private static final int REQUEST_BY_CAMERA = 0x05;
    private static final int REQUEST_PICTURE_CHOOSE = 0x06;
    /**
     * Original, uncompressed image path per slot; an empty string means the slot is not filled,
     * which is what submit checks. The handler chain uploads these paths through PutObject.
     */
    String frontLocalPath = "";
    String backLocalPath = "";
    String licenseLocalPath = "";
    BizService bizService;
    PutObject putObject;
    /**
     * Object keys passed, together with the matching local path, to putObjectForSamllFile in the
     * handler chain.
     */
    String frontCosKey;
    String backCosKey;
    String licenseCosKey;
    /**
     * Compressed copy of each slot's image, set in onActivityResult at the same time as the
     * matching local path; these are the files sent by the NetApi upload chain.
     */
    File frontFile;
    File backFile;
    File licenseFile;
    /**
     * Scratch values from the latest image result; bitmap is set to null when compression fails,
     * so no slot is updated.
     */
    Bitmap bitmap;
    File compressedFile;
    /**
     * Server paths returned by each upload step; subCommit sends all three.
     */
    private String pathFront;
    private String pathBack;
    private String pathLicense;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anyang_loan;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loan_right_now;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Every list-picker case in OnClick dereferences loanInfo, so the starting intent must
        // carry "applyinfo".
        loanInfo = (LoanInfoModel) getIntent().getSerializableExtra("applyinfo");
        loanPicPath = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_pic_path", null);
        LogUtil.error("loanPath" + loanPicPath);
        // BizService is a shared instance initialised with the application context; PutObject then
        // reports back to this activity.
        bizService = BizService.instance();
        bizService.init(getApplicationContext());
        putObject = new PutObject();
        putObject.setCosUploadListener(this);
        initPopupWindow();
        initInfo();
    }

    protected int getNavigationIconResId() {
        return 0;
    }

    /*设置默认信息*/
    private void initInfo() {
        // Name, ID number and store name are read-only TextViews, so subCommit sends these stored
        // values back unchanged; a missing value shows as empty text.
        String storename = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_name", null);
        loanStoreName.setText(StringUtils.isEmpty(storename) ? "" : storename);
        String idcard = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_idcard", null);
        loanCrad.setText(StringUtils.isEmpty(idcard) ? "" : idcard);
        String realname = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_really_name", null);
        loanName.setText(StringUtils.isEmpty(realname) ? "" : realname);
        String phone = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_phone", null);
        loanPhone.setText(StringUtils.isEmpty(phone) ? "" : phone);
         // This local city shadows the city field, so the stored city text does not change the
         // picker's initial region.
         String city = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_city", null);
        address.setText(city);
         String addressStreetstr = PreferenceUtil.getPrefString(AnyangLoanDetailActivity.this, "user_info_gh", MODE_PRIVATE, "loan_anyang_address", null);
        addressStreet.setText(addressStreetstr);
    }

    private void initPopupWindow() {
        this.optionsPicker = new OptionsPopupWindow(this);
        // Converts the string array into the ArrayList that setPicker takes.
        String[] areas = getResources().getStringArray(R.array.account_type_list);
        ArrayList<String> area = new ArrayList<>();
        for (String area2 : areas) {
            area.add(area2);
        }

        this.optionsPicker.setPicker(area);
        this.optionsPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
            }
        });
    }


    /**
     * Single click handler for all bound views. Each image case sets choseType before opening the
     * source dialog so the later result lands in the right slot.
     */
    @OnClick({R.id.loan_img_front, R.id.loan_img_back, R.id.loan_img_license, R.id.next, R.id.loan_store_address, R.id.loan_number_text, R.id.loan_time, R.id.loan_do, R.id.loan_money})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.loan_store_address:
                selectAddress();
                break;
            case R.id.loan_number_text:
                /*获取验证码*/
                getSMSCode();

                break;
            case R.id.loan_time:
                // Options come from splitting the model's string with StringUtils.string2arry;
                // when that string is empty the tap does nothing. The chosen item text becomes the
                // value that submit checks and subCommit sends.
                if (!StringUtils.isEmpty(loanInfo.getMax_limit_time())) {
                    final String[] items = StringUtils.string2arry(loanInfo.getMax_limit_time());
                    final AlertDialog.Builder listDialog =
                            new AlertDialog.Builder(AnyangLoanDetailActivity.this);
                    listDialog.setTitle("请选择借款期限");
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            loanTime.setText(items[which]);
                        }
                    });
                    listDialog.create();
                    listDialog.show();
                }

                break;
            case R.id.loan_do:
                if (!StringUtils.isEmpty(loanInfo.getLoan_use())) {
                    final String[] items = StringUtils.string2arry(loanInfo.getLoan_use());
                    final AlertDialog.Builder listDialog =
                            new AlertDialog.Builder(AnyangLoanDetailActivity.this);
                    listDialog.setTitle("请选择借款用途");
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            loanDo.setText(items[which]);
                        }
                    });
                    listDialog.create();
                    listDialog.show();
                }

                break;
            case R.id.loan_money:
                if (!StringUtils.isEmpty(loanInfo.getMax_loan_amt())) {
                    final String[] items = StringUtils.string2arry(loanInfo.getMax_loan_amt());
                    final AlertDialog.Builder listDialog =
                            new AlertDialog.Builder(AnyangLoanDetailActivity.this);
                    listDialog.setTitle("请选择借款金额");
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            loanMoney.setText(items[which]);
                        }
                    });
                    listDialog.create();
                    listDialog.show();
                }
                break;
            case R.id.next:
                submit();
                break;
            case R.id.loan_img_back:
                choseType = 1;
                showDialog();
                break;
            case R.id.loan_img_front:
                choseType = 0;
                showDialog();
                break;
            case R.id.loan_img_license:
                choseType = 2;
                showDialog();
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast: the trimmed phone must pass
     * isMyMobileNO, then the code, street, amount, term and use must be non-empty. Only when all
     * three photo slots are filled does the upload chain start with the front image.
     */
    private void submit() {
        if (StringUtils.isEmpty(loanPhone.getText().toString().trim()) || !StringUtils.isMyMobileNO(loanPhone.getText().toString().trim())) {
            showToast("请填写正确的手机号");
            return;
        }
        if(StringUtils.isEmpty(loanCode.getText().toString().trim())){
            showToast("请填写正确的验证码");
            return;
        }
        if(StringUtils.isEmpty(addressStreet.getText().toString().trim())){
            showToast("请填写详细的街道地址");
            return;
        }
        if(StringUtils.isEmpty(loanMoney.getText().toString().trim())){
            showToast("请选择贷款金额");
            return;
        }
        if(StringUtils.isEmpty(loanTime.getText().toString().trim())){
            showToast("请选择贷款期限");
            return;
        }
        if(StringUtils.isEmpty(loanDo.getText().toString().trim())){
            showToast("请选择贷款用途");
            return;
        }
        // The slot check uses the local paths, while the upload uses the compressed files;
        // onActivityResult sets both together, so a filled path means a compressed file exists.
        if(StringUtils.isEmpty(frontLocalPath)){
            showToast("请先上传身份证正面");
        }else{
            if(StringUtils.isEmpty(backLocalPath)){
                showToast("请先上传身份证反面");
            }else{
                if(StringUtils.isEmpty(licenseLocalPath)){
                    showToast("请先上传营业执照");
                }else{
                    upLoadImg(frontFile);
                }
            }
        }

    }

    /**
     * First upload step. On resultCode "00" it stores the returned path in pathFront and uploads
     * backFile; any other code shows the server msg and ends the chain. Null bodies and JSON
     * errors also end it, the latter only with a printed stack trace.
     */
    private void upLoadImg(File file) {
        showWaitDialog("正在上传身份证正面");
        NetApi.uploadImage(this, file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The wait dialog is hidden first so the next step can show its own message.
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log(result);
                        JSONObject obj = new JSONObject(result);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        if ("00".equals(resultCode)) {
                            pathFront = obj.getString("path");
                            upLoadBack(backFile);
                        } else {
                            hideWaitDialog();
                            CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "身份证正面上传失败:" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "身份证正面上传失败:");
            }
        });
    }

    /**
     * Second step, like upLoadImg: on "00" it stores pathBack and continues with licenseFile;
     * otherwise it shows the error and stops.
     */
    private void upLoadBack(File file) {
        showWaitDialog("正在上传身份证反面");
        NetApi.uploadImage(this, file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log(result);
                        JSONObject obj = new JSONObject(result);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        if ("00".equals(resultCode)) {
                            pathBack = obj.getString("path");
                            upLoadLic(licenseFile);
                        } else {
                            hideWaitDialog();
                            CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "身份证反面上传失败:" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "身份证反面上传失败");
            }
        });
    }

    /**
     * Last upload step: on "00" it stores pathLicense and calls subCommit, which needs all three
     * server paths filled.
     */
    private void upLoadLic(File file) {
        showWaitDialog("正在上传营业执照");
        NetApi.uploadImage(this, file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    if (bytes != null) {
                        String result = new String(bytes);
                        LogUtil.log(result);
                        JSONObject obj = new JSONObject(result);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        if ("00".equals(resultCode)) {
                            pathLicense = obj.getString("path");
                            subCommit();
                        } else {
                            hideWaitDialog();
                            CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "营业执照上传失败:" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                CommonUtil.showToastMessage(AnyangLoanDetailActivity.this, "营业执照上传失败");
            }
        });
    }

    /**
     * Reads every field at send time and posts it with loanInfo.getIds() and the three server
     * paths. Region and street are joined with no separator, so region "X" and street "Y" are sent
     * as "XY". On "00" it opens the success screen and finishes; otherwise it shows the server
     * msg.
     */
    private void subCommit(){
        String name = loanName.getText().toString().trim();
        String idno = loanCrad.getText().toString().trim();
        String phone = loanPhone.getText().toString().trim();
        String code = loanCode.getText().toString().trim();
        String storename = loanStoreName.getText().toString().trim();
        String addres = address.getText().toString().trim();
        String street = addressStreet.getText().toString().trim();
        String money = loanMoney.getText().toString().trim();
        String time = loanTime.getText().toString().trim();
        String lonaDo = loanDo.getText().toString().trim();
        showWaitDialog("正在提交贷款信息...");
        NetApi.loanCommit(this, loanInfo.getIds(), name, idno, phone, code, addres + street, money, time, lonaDo, pathFront, pathBack, pathLicense, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                hideWaitDialog();
                if (bytes != null) {
                    try {
                        String res = new String(bytes);
                        LogUtil.log("result----" + res);
                        JSONObject obj = new JSONObject(res);
                        String resultCode = obj.getString("resultCode");

                        if ("00".equals(resultCode)) {
                            startActivity(new Intent(AnyangLoanDetailActivity.this, LoanAnyangSuccessActivity.class));
                            finish();
                        } else {
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // The response body, if any, is only logged; the user sees a generic retry
                // message.
                showToast("提交失败，请重试");
                if (bytes != null) {
                    LogUtil.log("result----" + new String(bytes));
                }
            }
        });

    }

    /**
     * Item 0 is the camera and item 1 the album. Each uses its own request code, so when the
     * permission check fails, onRequestPermissionsResult can resume the same action once the
     * permission is granted.
     */
    public void showDialog() {//选择拍照或相册的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0://拍照
                        if (CommonUtil.isCameraPermission(AnyangLoanDetailActivity.this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                            byCamera();
                        }
                        break;
                    case 1://相册
                        if (CommonUtil.isCameraPermission(AnyangLoanDetailActivity.this, REQUEST_ALUMN)) {
                            byAlumn();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The result comes back as REQUEST_PICTURE_CHOOSE, and onActivityResult resolves its URI to a
     * file path with ImageUtils.getRealFilePath.
     */
    public void byAlumn() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICTURE_CHOOSE);
    }

    /**
     * Creates the output file before launching the camera; if creation fails nothing is launched.
     * The FileProvider URI and the read/write grant flags let the camera app write into the file,
     * and onActivityResult later reads the path from currentFile.
     */
    public void byCamera() {
        //拍照 生成图片路径
        currentFile = ImageUtils.getNewPhotoPath("");
        if (currentFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, "com.kdgh.mpocket.fileprovider", currentFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_BY_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALUMN://从相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byAlumn();
                } else {
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                break;
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE://拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentFile is only saved when a camera capture has created it; choseType is always
        // saved.
        if (currentFile != null) {
            outState.putString("currentFile", currentFile.getAbsolutePath());
        }
        outState.putInt("choseType", choseType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key leaves currentFile as it is, and choseType falls back to its current
        // value.
        String saved = savedInstanceState.getString("currentFile");
        if (saved != null) {
            currentFile = new File(saved);
        }
        choseType = savedInstanceState.getInt("choseType", choseType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. For any other request code path stays empty.
        if (resultCode == RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case REQUEST_BY_CAMERA://拍照
                    path = currentFile.getAbsolutePath();
                    LogUtil.log("imgpath" + path);
                    break;
                case REQUEST_PICTURE_CHOOSE:
                    Uri uri = data.getData();
                    path = ImageUtils.getRealFilePath(this, uri);
                    break;
            }
            // 压缩图片
            try {
                // The image is decoded from the original path and written to a fresh file at
                // quality 80. If that file cannot be created, an IOException is thrown, which
                // clears bitmap so no slot changes.
                bitmap = BitmapFactory.decodeFile(path);
                compressedFile = ImageUtils.getNewPhotoPath("");
                if (compressedFile == null) {
                    throw new IOException("photo file not created");
                }
                ImageUtils.compressImage(compressedFile.getAbsolutePath(), bitmap, 80);
            } catch (IOException e) {
                showToast("失败，请重试");
                bitmap = null;
                e.printStackTrace();
            }

            // A slot is filled only when decoding produced a bitmap and compressing succeeded.
            if (bitmap != null) {
                // The slot chosen by choseType gets the compressed file and the original path, and
                // its preview is decoded again from the original path. Picking again for the same
                // slot replaces both values.
                if (choseType == 0) {
                    frontFile = compressedFile;
                    frontLocalPath = path;
                    loanFront.setImageBitmap(ImageUtils.decodeByStream(path));
                }
                if (choseType == 1) {
                    backFile = compressedFile;
                    backLocalPath = path;
                    loanBack.setImageBitmap(ImageUtils.decodeByStream(path));
                }
                if (choseType == 2) {
                    licenseFile = compressedFile;
                    licenseLocalPath = path;
                    loanLicense.setImageBitmap(ImageUtils.decodeByStream(path));
                }
            }
        }
    }

    /**
     * Opens a province/city/district picker seeded with the current region; the province list
     * wraps around, while the city and district lists do not.
     */
    private void selectAddress() {
        if (province != null && city != null && district != null) {
            //选择省市区
            final CityPicker cityPicker = new CityPicker.Builder(AnyangLoanDetailActivity.this)
                    .textSize(14)
                    .title("")
                    .titleBackgroundColor("#FFFFFF")
                    .confirTextColor("#1376e5")
                    .cancelTextColor("#1376e5")
                    .province(province)
                    .city(city)
                    .district(district)
                    .textColor(Color.parseColor("#000000"))
                    .provinceCyclic(true)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)
                    .itemPadding(10)
                    .onlyShowProvinceAndCity(false)
                    .build();
            cityPicker.show();
            //监听方法，获取选择结果
            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(String... citySelected) {
                    //省份
                    String provinceN = citySelected[0];
                    //城市
                    String cityN = citySelected[1];
                    //区县
                    String districtN = citySelected[2];
                    // The label shows the three parts trimmed and joined with no spaces. The
                    // street field is cleared because it belonged to the previous region.
                    address.setText(provinceN.trim() + cityN.trim() + districtN.trim());
                    if (city != null) {
                        city.equals(cityN);
                    }
                    province = provinceN.trim();
                    city = cityN.trim();
                    district = districtN.trim();
                    addressStreet.setText("");
                    province = provinceN;

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /*获取短信验证码*/
    private void getSMSCode() {
        // On a valid phone it disables the button, starts a 60-second countdown thread that posts
        // to countdownHandler, and requests the code at the same time; the countdown runs whatever
        // the request returns.
        if (StringUtils.isEmpty(loanPhone.getText().toString()) || !StringUtils.isMyMobileNO(loanPhone.getText().toString())) {
            showToast("手机号输入不正确");
        } else {
            loanNumber.setEnabled(false);
            // This shared Globe flag gates countdownHandler: while it is false, tick and end
            // messages are dropped.
            Globe.INSTANCE.setIsFinish(true);
            countdownThread = new CountdownThread(countdownHandler, 60);
            new Thread(countdownThread).start();
            NetApi.getSMSCode(AnyangLoanDetailActivity.this, loanPhone.getText().toString().trim(), "B03", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    if (bytes != null) {
                        try {
                            String res = new String(bytes);
                            LogUtil.log("getSMSCode----" + res);
                            JSONObject obj = new JSONObject(res);
                            String resultCode = obj.getString("resultCode");
                            String msg = obj.getString("msg");
                            if ("00".equals(resultCode)) {
                                showToast("获取验证码成功");
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    showToast("获取验证码失败，请重试");
                }
            });
        }
    }

    /*验证码倒计时*/
    private CountdownThread countdownThread;
    /**
     * MSG_TICK carries the remaining seconds in arg1; for example, arg1 = 42 shows "42秒".
     * MSG_END restores the label and re-enables the button.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the Globe flag is false leave the label and button
            // unchanged.
            if (!Globe.INSTANCE.getIsFinish()) {
                return;
            }
            switch (msg.what) {
                case CountdownThread.MSG_TICK:
                    loanNumber.setText(msg.arg1 + "秒");
                    break;
                case CountdownThread.MSG_END:
                    loanNumber.setText(getString(R.string.getcode));
                    loanNumber.setEnabled(true);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Stage of the current PutObject upload (0 front, 1 back, 2 license), set by handler before
     * each put. Because there is one field, only one COS upload is tracked at a time.
     */
    private int trpe;

    @Override
    public void onUploadSuccess(COSRequest cosRequest, COSResult cosResult) {
        if (trpe == 0) {
            LogUtil.error("断点3");
            Message msg = new Message();
            msg.what = trpe;
            mHandler.sendMessage(msg);
        }
        if (trpe == 1) {
            Message msg = new Message();
            msg.what = trpe;
            mHandler.sendMessage(msg);
        }
        if (trpe == 2) {
            Message msg = new Message();
            msg.what = trpe;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Advances the COS chain: success at stage n sends n + 1 to handler. For example, stage 0
     * success starts the back upload, and stage 2 success sends 3, which calls subCommit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setWaitDialogMessage("身份证正面上传成功");
                    Message msg1 = new Message();
                    msg1.what = 1;
                    handler.sendMessage(msg1);
                    break;
                case 1:
                    setWaitDialogMessage("身份证反面上传成功");
                    Message msg2 = new Message();
                    msg2.what = 2;
                    handler.sendMessage(msg2);
                    break;
                case 2:
                    setWaitDialogMessage("营业执照上传成功");
                    Message msg3 = new Message();
                    msg3.what = 3;
                    handler.sendMessage(msg3);
                    break;
            }
        }
    };

    @Override
    public void onUploadFail(COSRequest cosRequest, COSResult cosResult) {
        if (trpe == 0) {
            Message msg = new Message();
            msg.what = trpe;
            mHandlerFail.sendMessage(msg);
        }
        if (trpe == 1) {
            Message msg = new Message();
            msg.what = trpe;
            mHandlerFail.sendMessage(msg);
        }
        if (trpe == 2) {
            Message msg = new Message();
            msg.what = trpe;
            mHandlerFail.sendMessage(msg);
        }
    }

    /**
     * Hides the wait dialog and names the failed document; nothing further is sent, so the chain
     * stops at that stage.
     */
    private Handler mHandlerFail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideWaitDialog();
                    CommonUtil.showToastMessageCenter(AnyangLoanDetailActivity.this, "身份证正面上传失败，请重新上传");
                    break;
                case 1:
                    hideWaitDialog();
                    CommonUtil.showToastMessageCenter(AnyangLoanDetailActivity.this, "身份证反面上传失败，请重新上传");
                    break;
                case 2:
                    hideWaitDialog();
                    CommonUtil.showToastMessageCenter(AnyangLoanDetailActivity.this, "营业执照上传失败，请重新上传");
                    break;
            }
        }
    };

    @Override
    public void onUploadProgress(long l) {

    }

    @Override
    public void onUploadCancel(COSRequest cosRequest, COSResult cosResult) {

    }

    /**
     * Entry point of the COS chain: message 0 shows an empty wait dialog and starts stage 0 on
     * handler.
     */
    private final Handler handlerDia = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showWaitDialog("");
                Message msg1 = new Message();
                msg1.what = 0;
                handler.sendMessage(msg1);
            }
        }
    };

    /**
     * Stages 0 to 2 each set trpe before starting their put, so the upload callbacks know which
     * stage finished; stage 3 submits the application.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    trpe = 0;
                    /* 身份证正面上传腾讯云 */
                    setWaitDialogMessage("正在上传身份证正面");
                    putObject.putObjectForSamllFile(bizService, frontCosKey, frontLocalPath);
                    break;
                case 1:
                    trpe = 1;
                    /* 身份证反面上传腾讯云 */
                    setWaitDialogMessage("正在上传身份证反面");
                    putObject.putObjectForSamllFile(bizService, backCosKey, backLocalPath);
                    break;
                case 2:
                    trpe = 2;
                    /* 营业执照上传腾讯云 */
                    setWaitDialogMessage("正在上传营业执照");
                    putObject.putObjectForSamllFile(bizService, licenseCosKey, licenseLocalPath);
                    break;
                case 3:
                    /* 提交贷款申请 */
                    subCommit();
                    break;
            }
        }
    };
}
