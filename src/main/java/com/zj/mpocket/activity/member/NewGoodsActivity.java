/*
 * Lets a user fill in a new goods entry: a stock-count field with a live length counter, a radio
 * group that switches between a goods panel and a ticket-limit panel, an expiry time picker, and a
 * front image taken by camera or picked from the gallery. initViews sets up the save action, the
 * picker and the edit listeners once. Getting an image runs as a chain: the chooser dialog calls
 * selectPicture, which checks permission and then either launches the source or leaves
 * onRequestPermissionsResult to launch it, and onActivityResult builds a thumbnail and shows it in
 * iv_front. imagePath and thumbPath are shared along that chain, so byCamera must set imagePath
 * before the camera result comes back.
 */
package com.zj.mpocket.activity.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.GalleryActivity;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.MyRadioGroup;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewGoodsActivity extends BaseActivity {
    /**
     * Shows the chosen expiry time; tapping it opens timePicker through OnClick.
     */
    @BindView(R.id.time_out)
    TextView  timeOut;
    /**
     * Its text length drives the counter in editSize.
     */
    @BindView(R.id.store_count)
    EditText  storeCount;
    /**
     * Shows the stock-count length as "<length>/1000".
     */
    @BindView(R.id.edit_size)
    TextView  editSize;
    /**
     * Container whose natural size is measured in initEdit and copied onto iv_front.
     */
    @BindView(R.id.rl_upload_front_ic_card)
    RelativeLayout  uploadFrontIcCard;
    /** 照相 */
    public final static int REQUEST_CODE_GETIMAGE_BY_CAMERA = 3;
    /** 相册 */
    public final static int REQUEST_CODE_GETIMAGE_BY_SDCARD = 2;
    /**
     * Permission request code for the gallery path. It has the same value as the camera result
     * code, but permission results and activity results come through different callbacks.
     */
    private final static int REQUEST_ALUMN   = 3;
    /**
     * Permission request code for the camera path, handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;
    /**
     * These values match the order of the chooser dialog items: index 0 is the first item (camera)
     * and index 1 is the second (gallery).
     */
    public static final int ACTION_TYPE_PHOTO        = 0;
    public static final int ACTION_TYPE_ALBUM_SINGLE = 1;
    int       selectedType = ACTION_TYPE_PHOTO;
    /**
     * Tapping it opens the chooser dialog; it then shows the thumbnail of the chosen image.
     */
    @BindView(R.id.iv_front)
    ImageView iv_front;

    /**
     * Switches which of goodsLin and limitLin is visible.
     */
    @BindView(R.id.MyRadioGroup)
    com.zj.mpocket.view.MyRadioGroup MyRadioGroup;
    @BindView(R.id.goods_lin)
    LinearLayout  goodsLin;
    @BindView(R.id.ticket_limit_lin)
    LinearLayout  limitLin;




    String    pendingText = "";
    /**
     * Measured size of uploadFrontIcCard, applied to iv_front so the preview fills the upload
     * area.
     */
    int frontWidth;
    int frontHeight;

    /**
     * File URI passed to the camera as EXTRA_OUTPUT, so the photo is written to that file.
     */
    Uri       imageUri;
    /**
     * Source image path: set by byCamera before capture, or from the gallery result;
     * onActivityResult reads it.
     */
    String    imagePath;
    /**
     * Path of the thumbnail last built and shown.
     */
    String    thumbPath;

    /**
     * The picker is built here, before any tap on time_out can reach timePicker.show.
     */
    @Override
    protected void initViews() {

        setRightText(R.string.save);
        initTimePopupWindow();
        initEdit();

    }

    private void initEdit() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED, so the size of 0 is ignored and the container reports its
        // wrap size even if layout has not run yet.
        uploadFrontIcCard.measure(w, h);
        frontHeight = uploadFrontIcCard.getMeasuredHeight();
        frontWidth = uploadFrontIcCard.getMeasuredWidth();
        // The preview gets a fixed pixel size equal to the container, for example 300 by 200 if
        // the container measured so.
        iv_front.setLayoutParams(
                new RelativeLayout.LayoutParams(frontWidth, frontHeight));
        storeCount.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every change. For example, 12 characters show "12/1000". This listener
                // only displays the 1000; it does not enforce it.
                editSize.setText(s.length()+"/1000");
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        MyRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // The goods button shows the goods panel and the ticket button the limit panel.
                // Any other id leaves both panels as they are.
                if (checkedId == R.id.goods_button) {
                    goodsLin.setVisibility(View.VISIBLE);
                    limitLin.setVisibility(View.GONE);
                }
                if (checkedId == R.id.ticket_button) {
                    limitLin.setVisibility(View.VISIBLE);
                    goodsLin.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Single handler for both bound clickable views; ids that are not listed fall through to
     * default and do nothing.
     */
    @OnClick({R.id.iv_front, R.id.time_out})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                showChooseTypeDialog();
                break;
            case R.id.time_out:
                // timePicker is non-null here because initViews builds it first.
                timePicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * The index of the tapped item is passed on as which: 0 for the first item and 1 for the
     * second, matching ACTION_TYPE_PHOTO and ACTION_TYPE_ALBUM_SINGLE. The null cancel listener
     * only dismisses the dialog.
     */
    public void showChooseTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"拍照", "相册"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectPicture(which);
                    }
                });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * If the permission check returns false, nothing is launched here. The request code passed to
     * the check is the one onRequestPermissionsResult uses to launch the same action later. Other
     * indexes do nothing.
     */
    private void selectPicture(int i) {
        switch (i) {
            case ACTION_TYPE_PHOTO:
                //拍照
                if (CommonUtil.isCameraPermission(this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                    byCamera();
                }
                break;
            case ACTION_TYPE_ALBUM_SINGLE:
                //从相册中选择
                if (CommonUtil.isCameraPermission(this, REQUEST_ALUMN)) {
                    byAlumn();
                }
                break;
        }
    }

    /**
     * The gallery returns the chosen path in the "imgPath" extra, which onActivityResult reads.
     */
    public void byAlumn() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // 只能单选
        intent.putExtra("single", true);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_SDCARD);
    }
    /**
     * imagePath is stored before launch because, with EXTRA_OUTPUT set, the camera result does not
     * carry the file path back.
     */
    public void byCamera() {

        File file = ImageUtils.getNewPhotoPath("");
        // If no file could be created, nothing is launched and imagePath keeps its earlier value.
        if (file == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        imageUri = Uri.fromFile(file);
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_CAMERA);
    }
    /**
     * Both branches follow the same steps: decode the source, then write a thumbnail under
     * external storage unless one already exists, then show the decoded thumbnail. A null bitmap
     * skips the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: the path comes from the result intent, not from the field.
        if (requestCode == REQUEST_CODE_GETIMAGE_BY_SDCARD) {
            // Without an intent there is no path to read, so the preview is left unchanged.
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("imgPath");
            if (filePath != null) {
                imagePath = filePath;
                Bitmap bitmap = null;
                // The threshold is 800 * 1024 = 819200 bytes. Larger files are decoded with
                // decodeByStream and smaller ones with getBitmap.
                if (new File(imagePath).length() > 800 * 1024) {
                    bitmap = ImageUtils.decodeByStream(imagePath);
                } else {
                    bitmap = ImageUtils.getBitmap(this, imagePath);
                }
                if (bitmap != null) { // 创建缩略图
                    final String dir = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/koudai/camera/";
                    // The thumbnail name is "thumb_", a hash of the source path and the source
                    // file name. For example, /sdcard/DCIM/a.jpg becomes
                    // /koudai/camera/thumb_<hash>_a.jpg under external storage.
                    final String thumbFileName = "thumb_" + Integer.toHexString(imagePath.hashCode()) + "_"
                            + imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
                    thumbPath = dir + thumbFileName;
                    // An existing thumbnail for the same source path is reused. If
                    // creation fails, the user is told and the preview stays as it was.
                    if (!new File(thumbPath).exists()) {
                        try {
                            ImageUtils.createImageThumbnail(this, imagePath, thumbPath, bitmap, 90);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("创建缩略图失败，请重试");
                            return;
                        }
                    }
                    iv_front.setImageBitmap(ImageUtils.decodeByStream(thumbPath));
                }
            }
        } else if (requestCode == REQUEST_CODE_GETIMAGE_BY_CAMERA) {
            // Camera branch: the path was set in byCamera. If it is empty, no capture was
            // prepared.
            if (CommonUtil.isEmpty(imagePath)) {
                return;
            }
            Bitmap bitmap = null;
            if (new File(imagePath).length() > 800 * 1024) {
                bitmap = ImageUtils.decodeByStream(imagePath);
            } else {
                bitmap = ImageUtils.getBitmap(this, imagePath);
            }
            if (bitmap != null) { // 创建缩略图
                final String dir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/koudai/camera/";
                // Unlike the gallery branch, no hash is added. For example, a capture named
                // IMG_1.jpg gets thumb_IMG_1.jpg, and an existing file with that name is reused.
                final String thumbFileName = "thumb_"
                        + imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
                thumbPath = dir + thumbFileName;
                if (!new File(thumbPath).exists()) {
                    try {
                        ImageUtils.createImageThumbnail(this, imagePath, thumbPath, bitmap, 90);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("创建缩略图失败，请重试");
                        return;
                    }
                }
                iv_front.setImageBitmap(ImageUtils.decodeByStream(thumbPath));
            }
        }
    }
    /**
     * Only the first grant result is checked. A granted result repeats the launch that
     * selectPicture held back, and a denial shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALUMN://相册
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
                // Request codes not used by this screen go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Built once in initTimePopupWindow; the custom layout's buttons call returnData and dismiss
     * on it.
     */
    TimePickerView timePicker;
    /**
     * Static and shared. It parses the timeright text passed to onTimeSelect into a Date.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The range runs from the fixed start date to one year ahead of now, and the picker opens at
     * that upper bound.
     */
    private void initTimePopupWindow() {// 通过时间选择器

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so 1 is the second month. The time of day stays as it
        // was when the Calendar was created.
        startDate.set(2014, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // A year from today is the latest expiry that can be picked.
        endDate.set(endDate.get(Calendar.YEAR)+1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));


        //时间选择器 ，自定义布局
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String label,String timeleft,String timeright) {//选中事件回调



                try {
                    // The date argument is replaced by the parsed timeright text. If parsing
                    // fails, the stack trace is printed and timeOut keeps its old text.
                    date = dateFormat.parse(timeright);
                    timeOut.setText(TimeUtils.dateToStrYYYYMMDDHHMMSS(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // tv_finish hands the selection on through returnData and then closes the
                        // picker; iv_cancel only closes it.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView custom_time = (TextView) v.findViewById(R.id.custom_time);
                        // custom_time is hidden, so its listener below only matters if it is made
                        // visible again.
                        custom_time.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        custom_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .setHasAll(false)
                .build();


    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Layout inflated by BaseActivity; its ids must include every view bound for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.new_goods_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.new_mall;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
