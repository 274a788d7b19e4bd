/*
 * One step of a loan application flow: it collects photos of documents, uploads each photo, and
 * sends the resulting image paths to the server inside the hosting LoanActivity's apply info. The
 * int passed to newInstance chooses the mode. Mode 1 asks for a house certificate, a
 * property-owner choice and, for some owners, a marriage certificate. Any other value asks for two
 * household-book pages. In both modes the chosen slot (choseType) flows from a tap, through the
 * camera or album picker and onActivityResult, into compression, upload and a preview reload.
 * Submitting writes the stored paths into the presenter's LoanerApplyInfo, sets a flow number,
 * posts it, and on result code "00" asks the activity to change page.
 */
package com.zj.mpocket.fragment.loan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.zj.mpocket.view.popupWindow.ListViewPop2;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every mode-dependent method branches on showTypeM, which is set in getLayoutId; initView and the
 * click and result handlers rely on it already holding the mode chosen by the fragment argument.
 */
public class Loan7Fgm extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Passed to CommonUtil.isCameraPermission when the camera item is chosen in showDialog.
     */
    private static final int REQUEST_EXTERNAL_CAMERA_AND_STORAGE = 4;
    /**
     * Request codes 5 and 6 go to startActivityForResult and are matched again in onActivityResult
     * to tell a camera shot from an album pick.
     */
    private static final int REQUEST_BY_CAMERA = 5;
    private static final int REQUEST_PICTURE_CHOOSE = 6;
    /**
     * Passed to the permission check before the album picker opens.
     */
    private static final int REQUEST_ALUMN = 3;
    private ImageView img_1, img_2,img_3,img_4;
    /**
     * Placeholder drawables handed to ImageLoadUtil for the household-book previews; showImage2
     * uses index 0 for img_3 and index 1 for img_4.
     */
    private int[] imgDefault = new int[]{R.drawable.loan_houseboke_before,R.drawable.loan_houseboke_before};
    /**
     * Placeholder drawables for mode 1; showImage uses index 0 for the house certificate preview
     * and index 1 for the marriage certificate preview.
     */
    private int[] imgDefault2 = new int[]{R.drawable.loan_housepro_before,R.drawable.loan_marrbook};
    /**
     * marriageLayout is the marriage-certificate row; it is shown or hidden as the property-owner
     * choice changes.
     */
    LinearLayout ownerLayout,marriageLayout;
    ListViewPop2 ownerPopup;
    /**
     * Text of the selected entry of R.array.loan_hk; initData sets it to entry 0, the dropdown
     * updates it, and submitCheck validates it and stores it in the apply info.
     */
    String propertyOwnerOption;
    /**
     * The before_right and behind_right markers (and the versions ending in 2 for the other mode)
     * get the img_right or img_wrong background when the matching preview finishes or fails to
     * load.
     */
    private ImageView before_right,behind_right,before_right2,behind_right2,img6;
    private TextView text6, tv1, tv2, tv11, tv22;
    private ScrollView scrollview;
    /**
     * Target file for the camera app; kept as a field, and saved in the instance state, so
     * onActivityResult can still find the photo after the activity is recreated.
     */
    private File currentFile = null;
    /**
     * wUrl1 and wUrl2 hold the mode-1 house and marriage certificate paths, and wUrl11 and wUrl22
     * the two household-book pages; each is appended to Constant.IMG_HEADER to build the preview
     * URL.
     */
    private String wUrl1, wUrl2,owner,wUrl11, wUrl22;
    /**
     * 0 means the first slot (the tv_read_before tap) and 1 the second (tv_read_behind); the
     * upload handlers read it to decide which path field receives the new image.
     */
    private int choseType;
    private int showType = 1;
    /**
     * Shared by both preview loads in either mode so the single wait dialog closes only when
     * neither image is still loading.
     */
    boolean beforeImageLoading,behindImageLoading;
    /**
     * Defaults to 1 when the fragment has no arguments, so the house-certificate layout is used.
     */
    private int showTypeM = 1;
    /**
     * param1 == 1 selects the house-certificate layout; any other value selects the household-book
     * layout.
     */
    public static Loan7Fgm newInstance(int param1) {
        Loan7Fgm fragment = new Loan7Fgm();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds currentFile from the path saved in onSaveInstanceState, so a camera result that
        // arrives after recreation still has a file to read.
        if (savedInstanceState != null && savedInstanceState.getString("currentFile") != null) {
            currentFile = new File(savedInstanceState.getString("currentFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null file is saved; if no photo was started, the key is absent and onCreate
        // leaves currentFile null.
        if (currentFile != null) {
            outState.putString("currentFile", currentFile.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutId() {
        // getLayoutId also reads the fragment argument, because it runs before initView needs the
        // mode.
        if (getArguments() != null) {
            showTypeM = getArguments().getInt(ARG_PARAM1);
        }
        // Besides choosing the layout, each branch records the mode in the "user_info_gh"
        // preferences under key "loan" as "1" or "2".
        if (showTypeM == 1) {
            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan", "1");
            return R.layout.fragment_loan_7;
        } else {
            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "loan", "2");
            return R.layout.fragment_loan_img;
        }
    }

    @Override
    protected void initView(View mContentView) {
        // Both layouts reuse the ids tv_read_before, tv_read_behind, btn_loan_next, chouse_before
        // and chouse_behind, so the mode decides which fields the shared ids are bound to.
        if (showTypeM == 1) {
            mContentView.findViewById(R.id.btn_loan_next).setOnClickListener(this);
            scrollview = (ScrollView) mContentView.findViewById(R.id.scrollview);
            marriageLayout= (LinearLayout) mContentView.findViewById(R.id.me_house);
            img_1 = (ImageView) mContentView.findViewById(R.id.img_before);
            img_2 = (ImageView) mContentView.findViewById(R.id.img_behind);
            ownerLayout= (LinearLayout) mContentView.findViewById(R.id.lin6);
            text6= (TextView) mContentView.findViewById(R.id.text6);
            img6= (ImageView) mContentView.findViewById(R.id.img6);
            mContentView.findViewById(R.id.tv_read_before).setOnClickListener(this);
            mContentView.findViewById(R.id.tv_read_behind).setOnClickListener(this);
            before_right = (ImageView) mContentView.findViewById(R.id.chouse_before);
            behind_right = (ImageView) mContentView.findViewById(R.id.chouse_behind);
            // initData is called only after every view above is found, because it writes to text6
            // and marriageLayout and starts the preview loads.
            initData();
        } else {
            img_3 = (ImageView) mContentView.findViewById(R.id.img_before);
            img_4 = (ImageView) mContentView.findViewById(R.id.img_behind);
            tv1 = (TextView) mContentView.findViewById(R.id.tv1);
            tv11 = (TextView) mContentView.findViewById(R.id.tv11);
            tv2 = (TextView) mContentView.findViewById(R.id.tv2);
            tv22 = (TextView) mContentView.findViewById(R.id.tv22);
            mContentView.findViewById(R.id.tv_read_before).setOnClickListener(this);
            mContentView.findViewById(R.id.tv_read_behind).setOnClickListener(this);
            mContentView.findViewById(R.id.btn_loan_next).setOnClickListener(this);
            before_right2 = (ImageView) mContentView.findViewById(R.id.chouse_before);
            behind_right2 = (ImageView) mContentView.findViewById(R.id.chouse_behind);
            initData2();
        }
    }

    private void initData2(){
        // Casts to LoanActivity to reach its presenter; the two saved household-book paths
        // pre-fill the slots, so a returning user sees the earlier uploads.
        final LoanActivity activity = (LoanActivity) getActivity();
        // Step numbers shown beside the two upload rows.
        tv1.setText("7");
        tv2.setText("8");
        tv11.setText(getString(R.string.loaner_photo_household_first));
        tv22.setText(getString(R.string.loaner_photo_household_me));
        wUrl11=activity.presenter.getApplyInfo().getHousebook_homepage();
        wUrl22=activity.presenter.getApplyInfo().getHousebook_oneselfpage();
        // Loads both previews; after an upload only the changed slot is reloaded.
        showImage2(true,true);
    }
    /**
     * The flags say which slots to reload; each load updates the shared loading flags, the wait
     * dialog and that slot's right/wrong marker.
     */
    private void showImage2(boolean back,boolean behind) {
        if (back){
            // Example: both loads start and both flags become true; if the first finishes while
            // behindImageLoading is still true, the dialog stays; when the second finishes,
            // beforeImageLoading is already false, so it hides the dialog.
            ImageLoadUtil.loadImage(img_3, Constant.IMG_HEADER+wUrl11, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    beforeImageLoading=true;
                    showWaitDialog("正在加载图片");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    beforeImageLoading=false;
                    if(!behindImageLoading) {
                        hideWaitDialog();
                    }
                    before_right2.setBackgroundResource(R.drawable.img_wrong);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    beforeImageLoading=false;
                    if(!behindImageLoading) {
                        hideWaitDialog();
                    }
                    before_right2.setBackgroundResource(R.drawable.img_right);
                }

                // A cancelled load only clears its flag; the dialog and the marker are left as
                // they are.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    beforeImageLoading=false;
                }
            },imgDefault[0]);
        }

        if (behind){
            // Same handling as the first slot, with the flag roles swapped, so whichever load ends
            // last hides the dialog.
            ImageLoadUtil.loadImage(img_4, Constant.IMG_HEADER+wUrl22, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    behindImageLoading=true;
                    showWaitDialog("正在加载图片");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    behindImageLoading=false;
                    if(!beforeImageLoading) {
                        hideWaitDialog();
                    }
                    behind_right2.setBackgroundResource(R.drawable.img_wrong);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    behindImageLoading=false;
                    if(!beforeImageLoading) {
                        hideWaitDialog();
                    }
                    behind_right2.setBackgroundResource(R.drawable.img_right);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    behindImageLoading=false;
                }
            },imgDefault[1]);
        }

    }

    /**
     * Pre-fills mode 1 from the apply info, sets up the property-owner dropdown and then loads
     * both certificate previews.
     */
    private void initData() {
        final LoanActivity activity = (LoanActivity) getActivity();
        wUrl1 = activity.presenter.getApplyInfo().getHouse_certificate();
        wUrl2 = activity.presenter.getApplyInfo().getMarriage_certificate();
        owner = activity.presenter.getApplyInfo().getProperty_owner();
        // With a saved owner, the marriage row is shown at start only when the owner equals the
        // same literal that submitCheck treats as needing a marriage certificate.
        if(!StringUtils.isEmpty(owner)){
            if(owner.equals("配偶")){
                marriageLayout.setVisibility(View.VISIBLE);
            }
            // In both branches the displayed owner and propertyOwnerOption start at entry 0 of
            // R.array.loan_hk, whatever owner was saved.
            final String[] houseProperty = getResources().getStringArray(R.array.loan_hk);
            if (!StringUtils.isEmpty(owner)) {
                text6.setText(houseProperty[0]);
            }else{
                text6.setText(houseProperty[0]);
            }
            propertyOwnerOption = houseProperty[0];
            // A tap opens a ListViewPop2 list of the owner options below the row; the arrow shows
            // pop_down while the list is open and goes back to pop_up on dismiss.
            ownerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.error("width16843097");
                    // The width is read at tap time, when the row has been laid out, so the popup
                    // can match the row's width.
                    final int width=ownerLayout.getWidth();
                    img6.setBackgroundResource(R.drawable.pop_down);
                    ownerPopup=new ListViewPop2(getContext(), new ListViewPop2.CallBack() {
                        @Override
                        public void onItemClick(int postion) {
                            // Position 0 hides the marriage row and any other position shows it;
                            // either way the chosen text becomes propertyOwnerOption.
                            text6.setText(houseProperty[postion]);
                            if (postion==0){
                                propertyOwnerOption = houseProperty[postion];
                                marriageLayout.setVisibility(View.GONE);
                            }else{
                                propertyOwnerOption = houseProperty[postion];
                                marriageLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    },houseProperty,width);
                    ownerPopup.showAsDropDown(ownerLayout);
                    ownerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            img6.setBackgroundResource(R.drawable.pop_up);
                        }
                    });
                }
            });
        }else{
        final String[] houseProperty = getResources().getStringArray(R.array.loan_hk);
        if (!StringUtils.isEmpty(owner)) {
            text6.setText(houseProperty[0]);
        }else{
            text6.setText(houseProperty[0]);
        }
        propertyOwnerOption = houseProperty[0];
        ownerLayout.getWidth();
        // Same dropdown as the branch above, installed when the apply info has no saved owner.
        ownerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int width=ownerLayout.getWidth();
                img6.setBackgroundResource(R.drawable.pop_down);
                ownerPopup=new ListViewPop2(getContext(), new ListViewPop2.CallBack() {
                    @Override
                    public void onItemClick(int postion) {
                        text6.setText(houseProperty[postion]);
                        if (postion==0){
                            propertyOwnerOption = houseProperty[postion];
                            marriageLayout.setVisibility(View.GONE);
                        }else{
                            propertyOwnerOption = houseProperty[postion];
                            marriageLayout.setVisibility(View.VISIBLE);
                        }
                    }
                },houseProperty,width);
                ownerPopup.showAsDropDown(ownerLayout);
                ownerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        img6.setBackgroundResource(R.drawable.pop_up);
                    }
                });
            }
        });
        }
        // Loads both previews from the paths just read; empty paths still produce a URL built on
        // Constant.IMG_HEADER.
        showImage(true, true);

    }


    /**
     * Mode-1 version of showImage2: loads img_1 and img_2 from wUrl1 and wUrl2 and marks
     * before_right and behind_right.
     */
    private void showImage(boolean back,boolean behind) {
        if (back){
            ImageLoadUtil.loadImage(img_1, Constant.IMG_HEADER+wUrl1, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    beforeImageLoading=true;
                    showWaitDialog("正在加载图片");
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    beforeImageLoading=false;
                    if(!behindImageLoading) {
                        hideWaitDialog();
                    }
                    // A failed load marks the slot as wrong; submitCheck checks only whether the
                    // path is empty, not this marker.
                    before_right.setBackgroundResource(R.drawable.img_wrong);
                }
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    beforeImageLoading=false;
                    if(!behindImageLoading) {
                        hideWaitDialog();
                    }
                    before_right.setBackgroundResource(R.drawable.img_right);
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    beforeImageLoading=false;
                }
            },imgDefault2[0]);
        }

        if (behind){
            // Second slot: the marriage certificate preview; it hides the dialog only when the
            // first slot is not still loading.
            ImageLoadUtil.loadImage(img_2, Constant.IMG_HEADER+wUrl2, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    behindImageLoading=true;
                    showWaitDialog("正在加载图片");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    behindImageLoading=false;
                    if(!beforeImageLoading) {
                        hideWaitDialog();
                    }
                    behind_right.setBackgroundResource(R.drawable.img_wrong);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    behindImageLoading=false;
                    if(!beforeImageLoading) {
                        hideWaitDialog();
                    }
                    behind_right.setBackgroundResource(R.drawable.img_right);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            },imgDefault2[1]);
        }

    }


    @Override
    public void onClick(View v) {
        if (showTypeM == 1) {
            switch (v.getId()) {
                case R.id.btn_loan_next:
                    submitCheck();
                    break;
                case R.id.tv_read_before:
                    // choseType is set before the picker opens, because the upload result later
                    // arrives asynchronously and reads it to choose the slot.
                    choseType = 0;
                    showDialog();
                    break;
                case R.id.tv_read_behind:
                    choseType = 1;
                    showDialog();
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.btn_loan_next:
                    submitCheck2();
                    break;
                case R.id.tv_read_before:
                    choseType = 0;
                    showDialog();
                    break;
                case R.id.tv_read_behind:
                    choseType = 1;
                    showDialog();
                    break;
            }
        }
    }
    /**
     * Requires both household-book paths, showing a toast and stopping at the first one missing,
     * then posts the apply info with flow 25.
     */
    private void submitCheck2(){
        if (StringUtils.isEmpty(wUrl11)) {
            showToast("尚未上传" + getString(R.string.loaner_photo_household_first));
            return;
        }
        if (StringUtils.isEmpty(wUrl22)) {
            showToast("尚未上传" + getString(R.string.loaner_photo_household_me));
            return;
        }
        // The activity can be gone by the time of the tap; in that case nothing is posted.
        if(getActivity()!=null){
            final LoanActivity activity = (LoanActivity) getActivity();
            LoanerApplyInfo loan = activity.presenter.getApplyInfo();
            // Writes into the presenter's apply info object and stores it back before posting, so
            // later steps see these paths.
            loan.setHousebook_homepage(wUrl11);//首页
            loan.setHousebook_oneselfpage(wUrl22);//就是我的页面
            loan.setFlow(25);
            activity.presenter.setApplyInfo(loan);
            showWaitDialog();
            // Result code "00" moves the activity to its next page; any other code shows the
            // server msg. Parse errors are only printed, and a failed request only hides the
            // dialog and logs the body.
            NetApi.loanApply(getContext(), activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            LogUtil.log("result----" + res);
                            String resultCode = json.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                activity.changeToPage();
                            } else {
                                showToast(json.getString("msg"));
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filePath = "";
        if (showTypeM == 1) {
            // Cancelled camera or album results are ignored.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_BY_CAMERA://相机拍照返回
                        // currentFile was set by byCamera, or restored in onCreate if the activity
                        // was recreated while the camera was open.
                        filePath = currentFile.getAbsolutePath();
                        break;
                    case REQUEST_PICTURE_CHOOSE://从本地相册选取
                        // The album intent returns a content URI; ImageUtils.getRealFilePath turns
                        // it into a filesystem path that BitmapFactory can open.
                        filePath = ImageUtils.getRealFilePath(getContext(), data.getData());
                        break;
                    default:
                        break;
                }
                try {
                    // BitmapFactory.decodeFile returns null when the path cannot be decoded; only
                    // an IOException from the steps below is caught and shown as a retry toast.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    File newFile = ImageUtils.getNewPhotoPath("");
                    ImageUtils.compressImage(newFile.getAbsolutePath(), bitmap, 80);
                    uplaodImage(newFile);
                } catch (IOException e) {
                    showToast("失败，请重试");
                    e.printStackTrace();
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_BY_CAMERA://相机拍照返回
                        filePath = currentFile.getAbsolutePath();
                        break;
                    case REQUEST_PICTURE_CHOOSE://从本地相册选取
                        filePath = ImageUtils.getRealFilePath(getContext(), data.getData());
                        break;
                    default:
                        break;
                }
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    File newFile = ImageUtils.getNewPhotoPath("");
                    ImageUtils.compressImage(newFile.getAbsolutePath(), bitmap, 80);
                    // The household-book mode uploads directly, without fetching an upload address
                    // first.
                    uplaodImage2(newFile);
                } catch (IOException e) {
                    showToast("失败，请重试");
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Uploads one file and, on result code "00", stores the returned path in the slot picked by
     * choseType, then reloads only that preview.
     */
    public void  uplaodImage2(final File file) {
        showWaitDialog("正在上传图片");
        NetApi.uploadImage(getContext(), file, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if(responseBody!=null){
                    try {
                        String res = new String(responseBody);
                        LogUtil.log(res);
                        JSONObject json = new JSONObject(res);
                        String resultCode = json.getString("resultCode");
                        // msg is read before resultCode is checked, so a reply without msg raises
                        // JSONException and goes to the catch branch.
                        String msg = json.getString("msg");
                        String imgUrl=null;
                        if("00".equals(resultCode)){
                            // full_picture_path is preferred when present and non-empty; otherwise
                            // the plain path field is used.
                            if(json.has("full_picture_path")){
                                imgUrl=json.getString("full_picture_path");
                            }
                            if(!StringUtils.isEmpty(imgUrl)){
                                if(choseType==0){
                                    wUrl11=imgUrl;
                                    showImage2(true,false);
                                }else{
                                    wUrl22=imgUrl;
                                    showImage2(false,true);
                                }
                            }else {
                                if(choseType==0){
                                    wUrl11=json.getString("path");
                                    showImage2(true,false);
                                }else{
                                    wUrl22=json.getString("path");
                                    showImage2(false,true);
                                }
                            }
                        }else{
                            showToast("图片上传失败:" + msg);
                        }
                    } catch (JSONException e) {
                        // On a parse error both household-book paths are reset to the apply info
                        // values and both previews reload, dropping any newer upload of this step.
                        initData2();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                // The failure toast and reset happen only when the server sent a body; with no
                // body just the dialog is hidden.
                if(responseBody!=null){
                    showToast("图片上传失败");
                    LogUtil.log(new String(responseBody));
                    initData2();
                }
            }
        });
    }
    /**
     * Two chained requests: getPayment, called with the stored merchant account, returns
     * uploadInterfaceUrl, which is saved under upload_image_address before the file is uploaded.
     * The wait dialog shown here stays up through both requests until a handler hides it.
     */
    public void  uplaodImage(final File file) {
        showWaitDialog("正在上传图片");
        // 先获取上传图片用后台地址
        NetApi.getPayment(getContext(),  PreferenceUtil.getPrefString(getContext(), "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null),null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                if (arg2 != null) {
                    try {
                        String result = new String(arg2);
                        LogUtil.log("result----" + result);
                        JSONObject json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        // Only result code "00" goes on to the upload; any other code, a parse
                        // error or a failed request hides the dialog and shows the same
                        // address-failure toast.
                        if("00".equals(resultCode)){
                            String uploadInterfaceUrl=json.getString("uploadInterfaceUrl");
                            PreferenceUtil.setPrefString(getActivity(), "user_info_gh", Context.MODE_PRIVATE, "upload_image_address", uploadInterfaceUrl);
                            NetApi.uploadImage(getContext(), file, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    hideWaitDialog();
                                    if(responseBody!=null){
                                        try {
                                            String res = new String(responseBody);
                                            LogUtil.log(res);
                                            JSONObject json = new JSONObject(res);
                                            String resultCode = json.getString("resultCode");
                                            String msg = json.getString("msg");
                                            String imgUrl=null;
                                            if("00".equals(resultCode)){
                                                if(json.has("full_picture_path")){
                                                    imgUrl=json.getString("full_picture_path");
                                                }
                                                // Same path selection as the household-book upload:
                                                // full_picture_path when non-empty, otherwise path;
                                                // choseType 0 fills the house certificate, otherwise
                                                // the marriage certificate.
                                                if(!StringUtils.isEmpty(imgUrl)){
                                                    if(choseType==0){
                                                        wUrl1=imgUrl;
                                                        showImage(true,false);
                                                    }else{
                                                        wUrl2=imgUrl;
                                                        showImage(false,true);
                                                    }
                                                }else {
                                                    if(choseType==0){
                                                        wUrl1=json.getString("path");
                                                        showImage(true,false);
                                                    }else{
                                                        wUrl2=json.getString("path");
                                                        showImage(false,true);
                                                    }
                                                }
                                            }else{
                                                showToast("图片上传失败:" + msg);
                                            }
                                        } catch (JSONException e) {
                                            // A parse error resets both certificate paths and the
                                            // owner choice from the apply info via initData and
                                            // reloads both previews.
                                            initData();
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    hideWaitDialog();
                                    if(responseBody!=null){
                                        showToast("图片上传失败");
                                        LogUtil.log(new String(responseBody));
                                        // As in the other mode, the reset happens only when the
                                        // failure carries a body.
                                        initData();
                                    }
                                }
                            });
                        }else{
                            hideWaitDialog();
                            CommonUtil.showToastMessage(getActivity(), "获取上传图片地址失败");
                        }
                    } catch (JSONException e) {
                        hideWaitDialog();
                        CommonUtil.showToastMessage(getActivity(), "获取上传图片地址失败");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                hideWaitDialog();
                CommonUtil.showToastMessage(getActivity(), "获取上传图片地址失败");
            }
        });
    }
    /**
     * Offers two items: index 0 starts the camera and index 1 the album, and each opens only when
     * CommonUtil.isCameraPermission returns true for its request code.
     */
    public void showDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        String[] strs = { "拍照", "相册" };
        builder.setItems(strs, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (CommonUtil.isCameraPermission(getActivity(), REQUEST_EXTERNAL_CAMERA_AND_STORAGE)) {
                            byCamera();
                        }
                        break;
                    case 1:
                        if (CommonUtil.isCameraPermission(getActivity(), REQUEST_ALUMN)) {
                            byAlumn();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Launches the gallery picker for external images; the result comes back under
     * REQUEST_PICTURE_CHOOSE.
     */
    public void byAlumn() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, REQUEST_PICTURE_CHOOSE);
    }

    /**
     * Creates the destination file first and passes it as EXTRA_OUTPUT, so the camera writes the
     * full image there and onActivityResult reads it from currentFile.
     */
    public void byCamera() {
        currentFile = ImageUtils.getNewPhotoPath("");
        // If no file can be created, the camera is not started and a retry toast is shown.
        if (currentFile == null) {
            showToast("创建文件失败，请重试");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentFile));
        startActivityForResult(intent, REQUEST_BY_CAMERA);
    }
    /**
     * Requires the house certificate path, checks the owner choice and, for the spouse-owner
     * option, the marriage certificate path. It then posts the apply info with flow 24.
     */
    private void submitCheck() {
        if (StringUtils.isEmpty(wUrl1)) {
            showToast("尚未上传购房合同或房产证");
            return;
        }
        if (StringUtils.isEmpty(propertyOwnerOption)) {
            showToast("请选择房屋权属人");
        } else if (propertyOwnerOption.equals("配偶")) {
            if (StringUtils.isEmpty(wUrl2)) {
                showToast("尚未上传结婚证");
                return;
            }
        }
        if(getActivity()!=null){
            final LoanActivity activity = (LoanActivity) getActivity();
            LoanerApplyInfo loan = activity.presenter.getApplyInfo();
            loan.setHouse_certificate(wUrl1);
            loan.setProperty_owner(propertyOwnerOption);
            // The marriage path is written only for the same owner literal; otherwise the apply
            // info keeps its previous marriage certificate value.
            if (propertyOwnerOption.equals("配偶")) {
                loan.setMarriage_certificate(wUrl2);
            }
            loan.setFlow(24);
            activity.presenter.setApplyInfo(loan);
            showWaitDialog();
            // Same reply handling as submitCheck2: "00" changes page, other codes show msg, and
            // failures only log the body.
            NetApi.loanApply(getContext(), activity.presenter.getApplyInfo(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    hideWaitDialog();
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            LogUtil.log("result----" + res);
                            String resultCode = json.getString("resultCode");
                            if ("00".equals(resultCode)) {
                                activity.changeToPage();
                            } else {
                                showToast(json.getString("msg"));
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

}
