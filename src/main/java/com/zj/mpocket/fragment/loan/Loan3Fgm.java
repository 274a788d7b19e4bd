/*
 * Lets the user supply two loan-application photos for one step of the loan flow, shows them,
 * uploads new ones and saves their server paths into the shared LoanActivity presenter. showType
 * picks the pair: initData reads the stored paths and captions for it, and showImage loads both
 * images. A tap on either read button sets choseType and opens a camera-or-gallery chooser. The
 * picked or captured file is decoded, passed through ImageUtils.compressImage into a new file and
 * sent by uplaodImage, whose response replaces wUrl1 or wUrl2 according to choseType. The next
 * button writes both paths and a flow number into the apply info and posts it, then moves to the
 * next page; showType 5 first goes through checkIdcard.
 */
package com.zj.mpocket.fragment.loan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.Constant;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.loan.LoanActivity;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 */
public class Loan3Fgm extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Request codes: 3 and 4 tag the permission requests for gallery and camera, and 5 and 6 tag
     * the camera and gallery activity results, so each callback can tell which action to resume.
     */
    private static final int REQUEST_ALUMN = 3;
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;
    private static final int REQUEST_BY_CAMERA = 5;
    private static final int REQUEST_PICTURE_CHOOSE = 6;
    private ImageView img_1, img_2;
    private TextView tv1, tv2;
    private TextView tv11, tv22;
    /**
     * Server paths of the first and second photo. An empty value means that photo is not uploaded
     * yet, and submitCheck refuses to continue.
     */
    private String wUrl1, wUrl2;

    /**
     * Eight captions used in pairs, read as titleTip[showType - 1] and titleTip[showType]; with
     * showType 7 the second index is 7, the last entry, so showType must not exceed 7.
     */
    private int[] titleTip = {R.string.loaner_photo_id_before, R.string.loaner_photo_id_behind
            , R.string.loaner_photo_card, R.string.loaner_photo_man
            , R.string.loaner_photo_store_lincess, R.string.loaner_photo_store
            , R.string.loaner_photo_household_first, R.string.loaner_photo_household_me
    };

    /**
     * Placeholder drawables, indexed the same way as titleTip and passed to
     * ImageLoadUtil.loadImage for the matching slot.
     */
    private int[] imgDefault = {R.drawable.loan_idcard_before, R.drawable.loan_idcard_behind
            , R.drawable.loan_bank_card, R.drawable.loan_photo_man
            , R.drawable.loan_business_before, R.drawable.loan_business_behind
            , R.drawable.waterfall_default_16x9, R.drawable.waterfall_default_16x9
    };

    /**
     * 0 when the first photo's button was tapped last and 1 for the second; uplaodImage reads it
     * on success to decide which path and view it updates.
     */
    private int choseType;
    /**
     * File the camera writes to. It is kept across recreation under the "currentFile" key because
     * onActivityResult reads its path after the camera returns.
     */
    private File currentFile = null;
    /**
     * Step number from the arguments, defaulting to 1. The switches handle 1, 3, 5 and 7, and each
     * step covers the photo pair showType and showType + 1.
     */
    private int showType = 1;
    private ImageView before_right, behind_right;
    /**
     * Holds the dialog shown by checkIdcard so that its option listeners can dismiss it.
     */
    Dialog dialog;

    /**
     * Stores showType under ARG_PARAM1; initView reads it back, so a recreated fragment keeps its
     * step.
     */
    public static Loan3Fgm newInstance(int showType) {
        Loan3Fgm fragment = new Loan3Fgm();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved by onSaveInstanceState, so a capture that finishes
        // after recreation still has a path to read.
        if (savedInstanceState != null && savedInstanceState.getString("currentFile") != null) {
            currentFile = new File(savedInstanceState.getString("currentFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFile != null) {
            outState.putString("currentFile", currentFile.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_img;
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            showType = getArguments().getInt(ARG_PARAM1);
        }
        img_1 = (ImageView) rootView.findViewById(R.id.img_before);
        img_2 = (ImageView) rootView.findViewById(R.id.img_behind);
        tv1 = (TextView) rootView.findViewById(R.id.tv1);
        tv11 = (TextView) rootView.findViewById(R.id.tv11);
        tv2 = (TextView) rootView.findViewById(R.id.tv2);
        tv22 = (TextView) rootView.findViewById(R.id.tv22);
        rootView.findViewById(R.id.tv_read_before).setOnClickListener(this);
        rootView.findViewById(R.id.tv_read_behind).setOnClickListener(this);
        rootView.findViewById(R.id.btn_loan_next).setOnClickListener(this);
        before_right = (ImageView) rootView.findViewById(R.id.chouse_before);
        behind_right = (ImageView) rootView.findViewById(R.id.chouse_behind);
        initData();
    }

    /**
     * Fills in the step numbers and captions, then copies this step's pair of stored paths from
     * the presenter's apply info into wUrl1 and wUrl2. For example, showType 5 shows "5" and "6",
     * the captions titleTip[4] and titleTip[5], and the business license and place paths. Any
     * other showType leaves the paths untouched. It is also called after a failed upload, which
     * drops paths that were uploaded but not yet submitted.
     */
    private void initData() {
        tv1.setText("" + showType);
        tv2.setText("" + (showType + 1));
        tv11.setText(getString(titleTip[showType - 1]));
        tv22.setText(getString(titleTip[showType]));
        LoanActivity activity = (LoanActivity) getActivity();
        switch (showType) {
            case 1:
                wUrl1 = activity.presenter.getApplyInfo().getId_card_face_name();
                wUrl2 = activity.presenter.getApplyInfo().getId_card_opposite_name();
                break;
            case 3:
                wUrl1 = activity.presenter.getApplyInfo().getBacc_photo_name();
                wUrl2 = activity.presenter.getApplyInfo().getPerson_photo_name();
                break;
            case 5:
                wUrl1 = activity.presenter.getApplyInfo().getBuss_license_photo_name();
                wUrl2 = activity.presenter.getApplyInfo().getBuss_place_photo_name();
                break;
            case 7:
                wUrl1 = activity.presenter.getApplyInfo().getHousebook_homepage();
                wUrl2 = activity.presenter.getApplyInfo().getHousebook_oneselfpage();
                break;
        }
        showImage(true, true);
    }

    /**
     * Each flag is set while its image loads, so whichever load ends last hides the shared wait
     * dialog.
     */
    boolean firstImageLoading, secondImageLoading;

    /**
     * Reloads the first image, the second, or both. Each listener sets the matching mark view to
     * img_right or img_wrong and hides the wait dialog only when the other image is not still
     * loading.
     */
    private void showImage(boolean image_1, boolean image_2) {
        if (image_1) {
            // The first image's URL is Constant.IMG_HEADER followed by wUrl1, with
            // imgDefault[showType - 1] as the placeholder.
            ImageLoadUtil.loadImage(img_1, Constant.IMG_HEADER + wUrl1, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    firstImageLoading = true;
                    showWaitDialog("正在加载图片");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    firstImageLoading = false;
                    if (!secondImageLoading)
                        hideWaitDialog();
                    before_right.setBackgroundResource(R.drawable.img_wrong);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    firstImageLoading = false;
                    if (!secondImageLoading)
                        hideWaitDialog();
                    before_right.setBackgroundResource(R.drawable.img_right);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    firstImageLoading = false;
                }
            }, imgDefault[showType - 1]);
        }
        if (image_2) {
            // The second image's URL prefix is the download_image_domain preference stored under
            // user_info_gh, with wUrl2 appended and imgDefault[showType] as the placeholder.
            ImageLoadUtil.loadImage(img_2
                    , PreferenceUtil.getPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "download_image_domain", null) + wUrl2
                    , new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    secondImageLoading = true;
                    showWaitDialog("正在加载图片");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    secondImageLoading = false;
                    if (!firstImageLoading)
                        hideWaitDialog();
                    behind_right.setBackgroundResource(R.drawable.img_wrong);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    secondImageLoading = false;
                    if (!firstImageLoading)
                        hideWaitDialog();
                    behind_right.setBackgroundResource(R.drawable.img_right);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    secondImageLoading = false;
                }
            }, imgDefault[showType]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read_before:
                choseType = 0;
                showDialog();
                break;
            case R.id.tv_read_behind:
                choseType = 1;
                showDialog();
                break;
            case R.id.btn_loan_next:
                submitCheck();
                break;
        }
    }

    /**
     * Offers camera at index 0 and gallery at index 1. When CommonUtil.isCameraPermission returns
     * false the action does not run here; onRequestPermissionsResult resumes it under the request
     * code passed in.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (CommonUtil.isCameraPermission(getActivity(), REQUEST_EXTERNAL_CAMERA_AND_STORAGE))
                            byCamera();
                        break;
                    case 1:
                        if (CommonUtil.isCameraPermission(getActivity(), REQUEST_ALUMN))
                            byAlumn();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Resumes the action the chooser could not start. Only the first grant result is checked, and
     * an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALUMN:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byAlumn();
                } else {
                    CommonUtil.showToastMessage(getActivity(), "访问相册权限被拒绝");
                }
                break;
            case REQUEST_EXTERNAL_CAMERA_AND_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    CommonUtil.showToastMessage(getActivity(), "拍照权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Starts a gallery pick for images; the result comes back under REQUEST_PICTURE_CHOOSE with
     * the content URI in the intent data.
     */
    public void byAlumn() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, REQUEST_PICTURE_CHOOSE);
    }

    /**
     * Creates a new target file before launching the camera and hands its file URI over as
     * EXTRA_OUTPUT. The photo is later found through currentFile, not through the result intent.
     */
    public void byCamera() {
        currentFile = ImageUtils.getNewPhotoPath("");
        if (currentFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentFile));
        startActivityForResult(intent, REQUEST_BY_CAMERA);
    }

    /**
     * Ignores results that are not RESULT_OK. Both sources resolve to a file path, which is
     * decoded, written to a fresh file through ImageUtils.compressImage with 80 and then uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Stays empty for any other request code, so decodeFile returns null and the failure
            // toast is shown.
            String filePath = "";
            switch (requestCode) {
                case REQUEST_PICTURE_CHOOSE: //相册
                    filePath = ImageUtils.getRealFilePath(getContext(), data.getData());
                    break;
                case REQUEST_BY_CAMERA: //拍照
                    filePath = currentFile.getAbsolutePath();
                    break;
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                File bitmapPath = ImageUtils.getNewPhotoPath("");
                if (bitmap == null || bitmapPath == null) {
                    showToast("失败，请重试");
                    return;
                }
                ImageUtils.compressImage(bitmapPath.getAbsolutePath(), bitmap, 80);

                uplaodImage(bitmapPath);

            } catch (IOException e) {
                showToast("失败，请重试");
                e.printStackTrace();
            }

        }
    }

    /**
     * Uploads the file behind a wait dialog. On resultCode "00" it uses full_picture_path when
     * present and non-empty, otherwise path, and stores and reloads only the slot picked by
     * choseType. Any other code shows the server msg. Unparseable JSON, or a failure that has a
     * response body, resets both paths through initData.
     */
    public void uplaodImage(File file) {
        showWaitDialog("正在上传图片");
        NetApi.uploadImage(getContext(), file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.log(result);
                        JSONObject object = new JSONObject(result);
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("msg");
                        if ("00".equals(resultCode)) {
                            String downLinkUrl = null;
                            if (object.has("full_picture_path")) {
                                downLinkUrl = object.getString("full_picture_path");
                            }
                            if (!StringUtils.isEmpty(downLinkUrl)) {
                                if (choseType == 0) {
                                    wUrl1 = downLinkUrl;
                                    showImage(true, false);
                                } else {
                                    wUrl2 = downLinkUrl;
                                    showImage(false, true);
                                }
                            } else {
                                if (choseType == 0) {
                                    wUrl1 = object.getString("path");
                                    showImage(true, false);
                                } else {
                                    wUrl2 = object.getString("path");
                                    showImage(false, true);
                                }
                            }

                        } else {
                            showToast("图片上传失败:" + msg);
                        }
                    } catch (JSONException e) {
                        initData();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // A failure without a response body only closes the dialog and keeps the current
                // paths.
                if (responseBody != null) {
                    showToast("图片上传失败");
                    LogUtil.log(new String(responseBody));
                    initData();
                }
            }
        });
    }


    /**
     * Requires both paths and names the missing one's caption in the toast. It then stores the
     * paths with the next flow number in the apply info and posts the whole info through
     * NetApi.loanApply.
     */
    private void submitCheck() {
        if (StringUtils.isEmpty(wUrl1)) {
            showToast("尚未上传" + getString(titleTip[showType - 1]));
            return;
        }
        if (StringUtils.isEmpty(wUrl2)) {
            showToast("尚未上传" + getString(titleTip[showType]));
            return;
        }
        if (getActivity() != null) {
            final LoanActivity activity = (LoanActivity) getActivity();
            LoanerApplyInfo loanerApplyInfo = activity.presenter.getApplyInfo();
            // Maps step to flow: 1 gives 4, 3 gives 5, 5 gives 6 and 7 gives 25. Any other
            // showType sends the info without changing paths or flow.
            switch (showType) {
                case 1:
                    loanerApplyInfo.setId_card_face_name(wUrl1);
                    loanerApplyInfo.setId_card_opposite_name(wUrl2);
                    loanerApplyInfo.setFlow(4);
                    break;
                case 3:
                    loanerApplyInfo.setBacc_photo_name(wUrl1);
                    loanerApplyInfo.setPerson_photo_name(wUrl2);
                    loanerApplyInfo.setFlow(5);
                    break;
                case 5:
                    loanerApplyInfo.setBuss_license_photo_name(wUrl1);
                    loanerApplyInfo.setBuss_place_photo_name(wUrl2);
                    loanerApplyInfo.setFlow(6);
                    break;
                case 7:
                    loanerApplyInfo.setHousebook_homepage(wUrl1);
                    loanerApplyInfo.setHousebook_oneselfpage(wUrl2);
                    loanerApplyInfo.setFlow(25);
                    break;
            }
            activity.presenter.setApplyInfo(loanerApplyInfo);

            showWaitDialog();
            NetApi.loanApply(getContext(), activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String result = new String(responseBody);
                            JSONObject object = new JSONObject(result);
                            LogUtil.log("result----" + result);
                            String resultCode = object.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                // Only step 5 checks the ID number before moving on; the other
                                // steps go straight to the next page.
                                if (showType == 5) {
                                    checkIdcard(activity.presenter.getApplyInfo().getId_card()); //检查身份证号的状态
                                } else {
                                    activity.changeToPage();
                                }
                            } else {
                                showToast(object.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        LogUtil.log("result----" + new String(responseBody));
                    }
                }
            });
        }
    }

    /**
     * Decides the next step from the server's nextFlow. "0" passes 3 to activity.appendPages and
     * moves on. Any other value lets the user pick between the two options of the dialog, which
     * pass 1 and 2. A missing nextFlow throws inside the try and is only printed.
     */
    private void checkIdcard(String idCard) {
        final LoanActivity activity = (LoanActivity) getActivity();
        NetApi.checkIdcade(getContext(), idCard, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String s = new String(responseBody);
                        JSONObject object = new JSONObject(s);
                        LogUtil.log("result----" + s);
                        String resultCode = object.getString("resultCode");
                        if ("00".equals(resultCode)) {
                            if ("0".equals(object.getString("nextFlow"))) {
                                activity.appendPages(3);
                                activity.changeToPage();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.showdialog_ok, null);
                                LinearLayout nativeLin = (LinearLayout) view.findViewById(R.id.nativeLin);
                                LinearLayout unNativeLin = (LinearLayout) view.findViewById(R.id.unnativeLin);
                                nativeLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // dialog is the field assigned from builder.show() below,
                                        // and it is read only when the click happens.
                                        dialog.dismiss();
                                        activity.appendPages(1);
                                        activity.changeToPage();
                                    }
                                });
                                unNativeLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        activity.appendPages(2);
                                        activity.changeToPage();
                                    }
                                });
                                builder.setView(view);
                                dialog = builder.show();
                            }
                        } else {
                            showToast(object.getString("msg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    LogUtil.log("result----" + new String(responseBody));
                }
            }
        });
    }


}
