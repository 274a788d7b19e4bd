/*
 * Shows the figures of one promotional activity passed in as a serialized model. It lets the user
 * expand or collapse a detail fragment, save the activity's promotional image to the gallery, and
 * ask the server to delete the activity. initView reads the model from the launching intent.
 * initColor then restyles views for activity type 8, and initData fills the counters, status tip
 * and detail fragment. A floating copy of the summary row mirrors the in-page one, the two arrows
 * are toggled in step, and the scroll callback decides when the floating card shows.
 */
package com.zj.mpocket.activity.redpacket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.fragment.memberhb.HBInfo2Fragment;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.ObservableScrollView;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br> ClassName:   HBDetailActivity
 * <br> Description: 活动数据详情
 * <br> <br>
 */
public class HBDetailActivity extends Base2Activity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.root_scroll)
    ObservableScrollView rootScroll;
    @BindView(R.id.layout_float1)
    CardView layoutFloat1;
    @BindView(R.id.tabLayout)
    TableLayout tabLayout;
    @BindView(R.id.layout_float2)
    RelativeLayout layoutFloat2;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_exposure_count)
    TextView tvExposureCount;
    @BindView(R.id.tv_new_customer_count)
    TextView tvNewCustomerCount;
    @BindView(R.id.tv_stimulate_consumer)
    TextView tvStimulateConsumer;
    @BindView(R.id.tv_surplus_amt)
    TextView tvSurplusAmt;
    @BindView(R.id.tv_get_count)
    TextView tvGetCount;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tr_bottom)
    TableRow tr_bottom;
    @BindView(R.id.tv_float_surplus_amt)
    TextView tvFloatSurplusAmt;
    @BindView(R.id.tv_float_get_count)
    TextView tvFloatGetCount;
    @BindView(R.id.tv_float_use_count)
    TextView tvFloatUseCount;
    @BindView(R.id.tv_float_check_detail)
    TextView tvFloatCheckDetail;
    @BindView(R.id.iv_float_arrow)
    ImageView ivFloatArrow;
    @BindView(R.id.lly_btn_load)
    LinearLayout llyBtnLoad;

    TextView rightText;

    /**
     * Set once in initView from the "model" extra. Later methods read it without a null check,
     * which holds only because initView returns before initColor and initData when it is missing.
     */
    HBModel hbModel;

    /**
     * Builds the launch intent with the model as a serializable "model" extra, the key initView
     * reads back. The "type" extra that controls the cancel label is not set here.
     */
    public static Intent getIntent(Context context, HBModel hbModel) {
        Intent intent = new Intent(context, HBDetailActivity.class);
        intent.putExtra("model", hbModel);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbdetail;
    }

    @Override
    protected int getTitleResId() {
        // Zero title resource; the title is set instead from the activity name in initData.
        return 0;
    }

    @Override
    protected int getRightResId() {
        return 0;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlly_bg).setBackgroundColor(getResources().getColor(R.color.ui_base_gray));
        findViewById(R.id.iv_bg).setBackgroundResource(R.drawable.gh_member_hb_bg);

        // rightText is looked up by hand rather than through the binding, so it is assigned before
        // the model check below.
        rightText = findViewById(R.id.tv_right);

        hbModel = (HBModel) getIntent().getSerializableExtra("model");
        // Without a model the page stops here with layout defaults: no styling, data, detail
        // fragment or scroll listener.
        if (hbModel == null) return;
        String type = getIntent().getStringExtra("type");
        // Only a "type" extra equal to "0" shows the right text with the cancel label. An absent
        // or other value leaves its visibility as the layout has it, though initData can still
        // make it visible for status 0 or 2.
        if (!StringUtils.isEmpty(type) && type.equals("0")) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(getResources().getString(R.string.cancle_activity));
            rightText.setTextColor(getResources().getColor(R.color.main_white));
            // The size is in raw pixels (COMPLEX_UNIT_PX), so it does not scale with screen
            // density or font settings.
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        }
        // The listener is attached whether or not the text is shown; tapping it opens the delete
        // confirmation.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteTip();
            }
        });

        LogUtil.log(hbModel.toString());

        initColor();
        initData();
    }

    // 可推送给老会员活动 样式单独处理 页面颜色等
    private void initColor() {
        // Type 8 puts the counters, labels and download text into their selected state so their
        // selector resources can switch appearance, and swaps both arrows to the orange selector.
        // It also hides the bottom row and relabels the left counter. Other types keep the layout
        // defaults.
        if (hbModel.getActivity_type() == 8) {
            ivIcon.setImageResource(R.drawable.member_icon_fan_new);
            tvShareCount.setSelected(true);
            tvExposureCount.setSelected(true);
            tvNewCustomerCount.setSelected(true);
            tvStimulateConsumer.setSelected(true);
            tvSurplusAmt.setSelected(true);
            tvFloatSurplusAmt.setSelected(true);
            tvGetCount.setSelected(true);
            tvFloatGetCount.setSelected(true);
            tvUseCount.setSelected(true);
            tvFloatUseCount.setSelected(true);
            tvCheckDetail.setSelected(true);
            tvFloatCheckDetail.setSelected(true);
            ivArrow.setImageResource(R.drawable.bg_selector_hb_detail_arrow_orange);
            ivFloatArrow.setImageResource(R.drawable.bg_selector_hb_detail_arrow_orange);
            tvDownload.setSelected(true);

            tr_bottom.setVisibility(View.GONE);
            tvLeftTitle.setText(getString(R.string.old_member_num));
        }
    }

    // 页面数据赋值
    private void initData() {
        // The detail fragment is added into content_frame with the same model. The page registers
        // itself for scroll callbacks so the floating summary can be shown or hidden.
        setTitle(hbModel.getAcitvity_name());
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, HBInfo2Fragment.newInstance(hbModel)).commit();

        rootScroll.setScrollViewListener(this);

        // For type 8 the first counter shows the old-member count instead of the share count,
        // matching the label set in initColor.
        if (hbModel.getActivity_type() == 8) {
            tvShareCount.setText(StringUtils.getInt(hbModel.getOld_menber_num()));
        } else {
            tvShareCount.setText(StringUtils.getInt(hbModel.getShare_num()));
        }
        tvExposureCount.setText(StringUtils.getInt(hbModel.getExposure_num()));
        tvNewCustomerCount.setText(StringUtils.getInt(hbModel.getNew_menber_num()));
        tvStimulateConsumer.setText(StringUtils.getDouble(hbModel.getConsumption_amount()));
        // Remaining budget, received count and used count are written to both the in-page row and
        // its floating copy, so either one shows the same figures.
        tvSurplusAmt.setText(StringUtils.getDouble(hbModel.getRemain_budget()));
        tvFloatSurplusAmt.setText(StringUtils.getDouble(hbModel.getRemain_budget()));
        tvGetCount.setText(StringUtils.getInt(hbModel.getReceive_num()));
        tvFloatGetCount.setText(StringUtils.getInt(hbModel.getReceive_num()));
        tvUseCount.setText(StringUtils.getInt(hbModel.getUse_num()));
        tvFloatUseCount.setText(StringUtils.getInt(hbModel.getUse_num()));

        // Status 0 builds an HTML tip from the days since begin_time and the days until end_time,
        // each colored through CommonUtil. Status 1 shows a fixed text, and status 2 shows the
        // days until begin_time. Statuses 0 and 2 also make the right text visible. Any other
        // status leaves the tip as the layout has it.
        switch (hbModel.getStatus()) {
            case 0:
                rightText.setVisibility(View.VISIBLE);
                String daysRunning = TimeUtils.getTwoDayDiffBefore(hbModel.getBegin_time());
                String daysLeft = TimeUtils.getTwoDayDiffBehind(hbModel.getEnd_time());

                tvTitleTip.setText(Html.fromHtml(String.format(getString(R.string.member_hb_detail_tip),
                        CommonUtil.changeColorByHTML(hbModel.getStatus(), daysRunning),
                        CommonUtil.changeColorByHTML(hbModel.getStatus(), daysLeft)
                )));
                break;
            case 1:
                tvTitleTip.setText(getString(R.string.member_hb_end));
                break;
            case 2:
                rightText.setVisibility(View.VISIBLE);
                String daysToStart = TimeUtils.getTwoDayDiffBehind(hbModel.getBegin_time());
                tvTitleTip.setText(String.format(getString(R.string.member_hb_will_end), daysToStart));

                break;
        }
    }


    /**
     * Of the two items, only index 0 leads anywhere, to the same confirmation as the right text;
     * the other just closes the list.
     */
    private void showMenu() {
        AlertDialog.Builder bui = new AlertDialog.Builder(this);
        bui.setItems(new String[]{"删除活动", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showDeleteTip();
                        break;
                }
            }

        });
        bui.show();
    }

    private void showDeleteTip() {
        // The positive button starts the delete request. The negative listener is empty, so
        // declining only closes the dialog.
        DialogHelper.showCommonDialog(this, "删除活动后将不可恢复，确认删除本次活动？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteActivity();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Sends the model's ids to the delete endpoint while a wait dialog shows. Both callbacks hide
     * the dialog first.
     */
    private void deleteActivity() {
        showWaitDialog("请稍后...");
        NetApi.pocketActivityDelete(this, hbModel.getIds(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    hideWaitDialog();
                    // A null body on success only hides the dialog.
                    if (bytes != null) {
                        String ret = new String(bytes);
                        LogUtil.log("pocketActivityDelete----" + ret);
                        // The body must be JSON with "resultCode" and "msg". The message is
                        // toasted whatever the code, and only "00" returns RESULT_OK to the caller
                        // and closes the page; any other code leaves the page open.
                        JSONObject jsonObject = new JSONObject(ret);
                        String code = jsonObject.getString("resultCode");
                        showToast(jsonObject.getString("msg"));
                        if ("00".equals(code)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is printed and the user is told the result is unknown.
                    e.printStackTrace();
                    showToast("删除结果未知，请刷新后查看");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideWaitDialog();
                // On failure the raw response body, if any, is shown as a toast; a null body gives
                // no message.
                if (bytes != null) {
                    String ret = new String(bytes);
                    showToast(ret);
                }
            }
        });
    }

    /**
     * Left empty; the floating card's visibility is set only in onOverScrolled and the click
     * handler.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The floating card is hidden while the scroll offset is below the top of layoutFloat2
        // plus 10 px, and shown beyond it. With layoutFloat2 at y = 400, scrollY 405 gives 405 <
        // 410, so the card is GONE; scrollY 420 makes it VISIBLE.
        layoutFloat1.setVisibility(scrollY < layoutFloat2.getY() + 10 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

    @OnClick({R.id.lly_check_detail, R.id.btn_load, R.id.lly_float_check_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_check_detail:
            case R.id.lly_float_check_detail:
                // Tapping the floating copy also hides the floating card, leaving the in-page row
                // after the toggle.
                if (view.getId() == R.id.lly_float_check_detail) {
                    layoutFloat1.setVisibility(View.GONE);
                }
                // Both arrows are flipped together so their states stay equal, and the frame then
                // follows ivArrow. Starting with both unselected, one tap selects them and shows
                // the detail fragment, and a second tap hides it again.
                ivFloatArrow.setSelected(!ivFloatArrow.isSelected());
                ivArrow.setSelected(!ivArrow.isSelected());
                contentFrame.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);

                break;
            case R.id.btn_load:
                saveImage();
                break;
        }
    }

    // 下载

    private void saveImage() {
        // When the storage permission check returns false, nothing happens and no message is
        // shown. Otherwise the wait dialog stays up until one of the loader callbacks below hides
        // it.
        if (CommonUtil.isStoragePermission(this)) {
            showWaitDialog("正在下载...");

            // onLoadingStarted leaves the dialog up; the failed, complete and cancelled callbacks
            // each hide it.
            ImageLoadUtil.loadImage(hbModel.getMateriel_url(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    hideWaitDialog();
                    CommonUtil.showToastMessage(HBDetailActivity.this, "宣传资料下载失败1");
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    try {
                        if (bitmap != null) {
                            // The bitmap is written to a new photo path, and that path is then
                            // scanned so the gallery lists it. The scan must follow the save
                            // because it refers to the written file.
                            String path = ImageUtils.getNewPhotoPath("").getPath();
                            ImageUtils.saveImage(HBDetailActivity.this, path, bitmap);
                            ImageUtils.scanPhoto(HBDetailActivity.this, path); // 通知相册刷新
                            CommonUtil.showToastMessageLong(HBDetailActivity.this, "宣传资料已保存到相册");
                        } else {
                            CommonUtil.showToastMessage(HBDetailActivity.this, "宣传资料下载失败2");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        CommonUtil.showToastMessage(HBDetailActivity.this, "保存失败" + e.getMessage());
                    }
                    // Placed after the try/catch so the dialog is hidden both after a successful
                    // save and after an IOException.
                    hideWaitDialog();
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    hideWaitDialog();
                }
            });
        }
    }

}
