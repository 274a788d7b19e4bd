/*
 * Runs a store settings form: five text inputs whose labels highlight with focus, a radio group
 * that switches between a picture section and an H5 section, a character counter, a start/end time
 * picker and a photo grid. Pictures come from the camera or from GalleryActivity through
 * showChooseTypeDialog and selectPicture. onActivityResult turns each picture into a thumbnail
 * file under external storage. isReplacingCover decides whether that thumbnail replaces btnAdd's
 * image or is appended to the grid. isBegin tells the shared time picker callback which text view
 * to fill.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.GalleryActivity;
import com.zj.mpocket.adapter.StorePhotoAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.timeView.CustomListener;
import com.zj.mpocket.timeView.TimePickerView;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.MyGridView;
import com.zj.mpocket.view.MyRadioGroup;
import com.zj.mpocket.view.RadiusImageWidget;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StoreSettingActivity extends BaseActivity {
    @BindView(R.id.start_time)
    TextView beginTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.one_edit)
    EditText oneEdit;
    @BindView(R.id.one_text)
    TextView oneText;
    @BindView(R.id.three_edit)
    EditText threeEdit;
    @BindView(R.id.three_text)
    TextView threeText;
    @BindView(R.id.two_edit)
    EditText twoEdit;
    @BindView(R.id.two_text)
    TextView twoText;
    @BindView(R.id.four_edit)
    EditText fourEdit;
    @BindView(R.id.four_text)
    TextView fourText;
    @BindView(R.id.five_edit)
    EditText fiveEdit;
    @BindView(R.id.five_text)
    TextView fiveText;
    @BindView(R.id.grid)
    MyGridView mGrid;
    /**
     * Set by OnClick just before the shared picker is shown. onTimeSelect writes to beginTime when
     * it is true and to endTime when it is false.
     */
    private boolean isBegin = false;
    @BindView(R.id.btn_add)
    RadiusImageWidget btnAdd;
    /**
     * Built once by initTimePopupWindow during initViews, before any click can call show on it.
     */
    TimePickerView timePicker;
    /**
     * Set by btn_add and cleared when a picture result yields a bitmap or a grid cell is tapped.
     * While it is set, the next picture replaces the cover instead of joining the grid.
     */
    boolean isReplacingCover = false;
    /**
     * Thumbnail paths for the grid. onActivityResult appends here and then calls
     * notifyDataSetChanged on photoAdapter, which was built from this list.
     */
    List<String> imagePaths = new ArrayList<>();
    @BindView(R.id.myRadioGroup)
    MyRadioGroup myRadioGroup;
    @BindView(R.id.setting_button)
    RadioButton settingButton;
    @BindView(R.id.h5_button)
    RadioButton h5Button;
    @BindView(R.id.h5_lin)
    LinearLayout h5Lin;
    @BindView(R.id.img_lin)
    LinearLayout imgLin;
    StorePhotoAdapter photoAdapter;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.store_count)
    EditText store_count;
    /**
     * Integer counter field that starts at 0.
     */
    int pendingCount = 0;
    String currentTitle = "";
    String imgPath;
    /**
     * Item indices of the dialog in showChooseTypeDialog: 0 is the first item (camera) and 1 is
     * the second (album).
     */
    public static final int ACTION_TYPE_PHOTO = 0;
    public static final int ACTION_TYPE_ALBUM_SINGLE = 1;
    /**
     * Used only as a permission request code, in selectPicture and onRequestPermissionsResult.
     */
    private static final int REQUEST_ALUMN = 3;
    /**
     * Parses the dateTime string that the time picker passes to onTimeSelect.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final int REQUEST_CODE_GETIMAGE_BY_SDCARD = 2;
    public static final int REQUEST_CODE_GETIMAGE_BY_CAMERA = 3;
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;
    /**
     * photoUri and imgPath are set by byCamera. The camera writes its picture to that file, and
     * the camera branch of onActivityResult reads imgPath back instead of reading the result
     * Intent.
     */
    Uri photoUri;
    /**
     * Path of the last thumbnail written or reused by onActivityResult; the cover branch decodes
     * it into btnAdd.
     */
    String thumbPath;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_setting_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.member_setting;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        initTimePopupWindow();
        initSelected();
        initGrid();
    }

    private void initGrid() {
        photoAdapter = new StorePhotoAdapter(this, imagePaths);
        mGrid.setAdapter(photoAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid tap ends a pending cover replacement, so a picture chosen from the grid
                // is appended to it.
                isReplacingCover = false;
                // When the list is empty, any tap opens the dialog. Otherwise the dialog opens
                // only when fewer than ten paths exist and the tapped position equals the count,
                // which is the cell after the last photo. With 3 paths, position 3 opens it and
                // positions 0 to 2 do nothing. With 10 paths, no tap opens it.
                int index = imagePaths.size();
                if (index == 0) {

                    showChooseTypeDialog();
                } else {
                    if (index < 10) {
                        if (position == index) {

                            showChooseTypeDialog();
                        }
                    }
                }
            }
        });
    }

    public void showChooseTypeDialog() {
        String[] items = new String[]{"拍照", "相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped item, matched against ACTION_TYPE_PHOTO and
                // ACTION_TYPE_ALBUM_SINGLE.
                selectPicture(which);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void selectPicture(int which) {
        switch (which) {
            case ACTION_TYPE_PHOTO:
                // When the check returns false, nothing starts here. onRequestPermissionsResult
                // later starts byCamera or byAlumn for the matching request code, once the first
                // grant result is granted.
                if (CommonUtil.isCameraPermission(this, REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                    byCamera();
                }
                break;
            case ACTION_TYPE_ALBUM_SINGLE:
                if (CommonUtil.isCameraPermission(this, REQUEST_ALUMN)) {
                    byAlumn();
                }
                break;
        }
    }


    public void byAlumn() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Asks the gallery for one picture. Its path comes back as the "imgPath" extra under
        // REQUEST_CODE_GETIMAGE_BY_SDCARD.
        intent.putExtra("single", true);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BY_SDCARD);
    }

    public void byCamera() {
        File imageFile = ImageUtils.getNewPhotoPath("");
        // When no file is returned, a toast is shown and the camera is not opened, so photoUri and
        // imgPath keep their earlier values.
        if (imageFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        photoUri = Uri.fromFile(imageFile);
        imgPath = imageFile.getAbsolutePath();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera to write the picture to this file rather than returning it
        // in the result Intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(openCameraIntent, REQUEST_CODE_GETIMAGE_BY_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GETIMAGE_BY_SDCARD) {
            // A null result Intent ends here, leaving the grid, btnAdd and the flag unchanged.
            if (data == null) {
                return;
            }
            String imgPath = data.getStringExtra("imgPath");

            if (imgPath != null) {
                Bitmap bitmap;
                // Stored in the field as well, because the thumbnail name below is built from
                // this.imgPath.
                this.imgPath = imgPath;
                // Files over 100 * 1024 * 8 = 819,200 bytes are decoded with decodeByStream, and
                // smaller ones with getBitmap. A 1,000,000-byte picture takes the first path and a
                // 500,000-byte picture the second.
                if (new File(imgPath).length() > 100 * 1024 * 8) {
                    bitmap = ImageUtils.decodeByStream(imgPath);
                } else {
                    bitmap = ImageUtils.getBitmap(this, imgPath);
                }
                // A null bitmap ends the result with no thumbnail and no change to the UI.
                if (bitmap != null) {
                    // Thumbnails go to <external storage>/koudai/camera/ as "thumb_" plus a hash of
                    // the source path and the source file name. For example, .../DCIM/IMG_1.jpg
                    // becomes thumb_<hash>_IMG_1.jpg.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai" + "/camera/";
                    String thumbName = "thumb_" + Integer.toHexString(this.imgPath.hashCode()) + "_" + this.imgPath.substring(this.imgPath.lastIndexOf(File.separator) + 1);
                    thumbPath = path + thumbName;
                    File file = new File(thumbPath);
                    // An existing thumbnail for the same source path is reused.
                    if (!file.exists()) {
                        try {
                            // If this throws, a toast is shown and the method returns before the
                            // flag or the grid is touched.
                            ImageUtils.createImageThumbnail(this, this.imgPath, thumbPath, bitmap, 90);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("创建文件失败，请重试");
                            return;
                        }
                    }
                    // The cover branch clears the flag, so the next picture goes to the grid
                    // unless btn_add is tapped again.
                    if (isReplacingCover) {
                        btnAdd.setImageBitmap(ImageUtils.decodeByStream(thumbPath));
                        isReplacingCover = false;
                    } else {
                        imagePaths.add(thumbPath);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_GETIMAGE_BY_CAMERA) {

            // Reads the field set by byCamera, or by the most recent album result. An empty value
            // stops here.
            if (CommonUtil.isEmpty(imgPath)) {
                return;
            }
            Bitmap bitmap;

            // Uses the same 819,200-byte split between decodeByStream and getBitmap as the album
            // branch.
            if (new File(imgPath).length() > 100 * 1024 * 8) {
                bitmap = ImageUtils.decodeByStream(imgPath);
            } else {
                bitmap = ImageUtils.getBitmap(this, imgPath);
            }
            if (bitmap != null) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudai" + "/camera/";
                // Unlike the album branch, there is no hash in the name: .../IMG_1.jpg becomes
                // thumb_IMG_1.jpg. Any file already at that name is reused rather than rewritten.
                String thumbName = "thumb_" + imgPath.substring(imgPath.lastIndexOf(File.separator) + 1);
                thumbPath = path + thumbName;
                File file = new File(thumbPath);
                if (!file.exists()) {
                    try {
                        ImageUtils.createImageThumbnail(this, imgPath, thumbPath, bitmap, 90);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("创建文件失败，请重试");
                        return;
                    }
                }
                // Same choice as in the album branch: replace btnAdd's image and clear the flag,
                // or append to imagePaths and refresh the grid.
                if (isReplacingCover) {
                    btnAdd.setImageBitmap(ImageUtils.decodeByStream(thumbPath));
                    isReplacingCover = false;
                } else {
                    imagePaths.add(thumbPath);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALUMN:
                // Only the first grant result is checked. An empty array or a denial shows a
                // toast, and nothing opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byAlumn();
                } else {
                    CommonUtil.showToastMessage(this, "访问相册权限被拒绝");
                }
                break;
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same rule for the camera request code: only a granted first result starts
                    // byCamera.
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(this, "拍照权限被拒绝");
                }
                break;
            default:
                // Any other request code goes to BaseActivity unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initSelected() {
        // For each of the five input and label pairs, the selected state of both views follows the
        // input's focus, so the layout can style the pair together.
        oneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    oneEdit.setSelected(true);
                    oneText.setSelected(true);
                } else {
                    oneEdit.setSelected(false);
                    oneText.setSelected(false);
                }
            }
        });
        twoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    twoEdit.setSelected(true);
                    twoText.setSelected(true);
                } else {
                    twoEdit.setSelected(false);
                    twoText.setSelected(false);
                }
            }
        });
        threeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    threeEdit.setSelected(true);
                    threeText.setSelected(true);
                } else {
                    threeEdit.setSelected(false);
                    threeText.setSelected(false);
                }
            }
        });
        fourEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fourEdit.setSelected(true);
                    fourText.setSelected(true);
                } else {
                    fourEdit.setSelected(false);
                    fourText.setSelected(false);
                }
            }
        });
        fiveEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fiveEdit.setSelected(true);
                    fiveText.setSelected(true);
                } else {
                    fiveEdit.setSelected(false);
                    fiveText.setSelected(false);
                }
            }
        });
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup radioGroup, int i) {
                // setting_button shows imgLin and h5_button shows h5Lin. The two checks are
                // separate, so any other id hides both sections.
                if (i == R.id.setting_button) {
                    imgLin.setVisibility(View.VISIBLE);
                } else {
                    imgLin.setVisibility(View.GONE);
                }
                if (i == R.id.h5_button) {
                    h5Lin.setVisibility(View.VISIBLE);
                } else {
                    h5Lin.setVisibility(View.GONE);
                }

            }
        });
        // Shows the resource text until the first edit; after that the listener writes the live
        // count.
        tv_count.setText(R.string.member_1000);
        store_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, so 25 characters show "25/1000". The counter only
                // displays the length and does not cut the input.
                int wordNum = s.length();//输入的字数
                tv_count.setText(wordNum + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.btn_add, R.id.sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The flag is set before the dialog opens. A grid tap before the result arrives
                // clears it, and the picture then joins the grid.
                isReplacingCover = true;
                showChooseTypeDialog();
                break;
            case R.id.sure:
                // Opens ResultStoreUpActivity with type "4". No form values are put into the
                // Intent.
                uploadImgAndcommit();
                break;
            case R.id.start_time:
                // isBegin must be set before show so that the shared callback fills the right text
                // view.
                isBegin = true;
                timePicker.show();

                break;
            case R.id.end_time:
                isBegin = false;
                timePicker.show();
                break;
        }
    }

    private void uploadImgAndcommit() {
        startActivity(new Intent(this, ResultStoreUpActivity.class).putExtra("type", "4"));
    }

    private void initTimePopupWindow() {// 通过时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends one day before today. Calendar rolls day 0 back to the last day of the
        // previous month, so on the first of a month the end is that last day. setDate below also
        // opens the picker at this end.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH) - 1);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String day, String time, String dateTime) {
                try {
                    // dateTime must match "yyyy-MM-dd HH:mm". On a ParseException the error is only
                    // logged and neither text changes.
                    Date dates = dateFormat.parse(dateTime);
                    if (isBegin) {
                        beginTime.setText(TimeUtils.dateHm(dates));

                    } else {
                        endTime.setText(TimeUtils.dateHm(dates));

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView custom_time = (TextView) v.findViewById(R.id.custom_time);

                        custom_time.setVisibility(View.GONE);
                        // Only the finish button calls returnData before dismissing. Cancel and
                        // custom_time only dismiss, so neither text view changes through them.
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
                .isCenterLabel(false)
                .setHasAll(false)
                .build();

    }


}
