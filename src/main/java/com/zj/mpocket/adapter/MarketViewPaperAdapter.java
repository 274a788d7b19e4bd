/*
 * Pages a list of MarketModel entries in a ViewPager, inflating one card per position that shows
 * the model's profile text, its name, an optional participant count and a remote image. The card's
 * height comes from the image's measured width, so the picture and the end_bg overlay share one
 * size. Tapping a card's layout picks a route from the model's jump type: a WeChat mini program
 * share, a login request through NetApi for the integral mall, or ActivityInfoActivity with the
 * model as an extra. getCount and instantiateItem both read marketModelList, which the list
 * constructor sets.
 */
package com.zj.mpocket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.ActivityInfoActivity;
import com.zj.mpocket.model.MarketModel;
import com.zj.mpocket.model.TzModel;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.ImageLoadUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.utils.SharesdkUtils;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketViewPaperAdapter extends PagerAdapter {
    private String[] title;
    private Activity context;
    private Integer[] img;
    private String[] desc;

    private List<MarketModel> marketModelList;

    public MarketViewPaperAdapter(String[] title, Integer[] img, String[] desc, Activity context) {
        this.title = title;
        this.context = context;
        this.img = img;
        this.desc = desc;
    }

    /**
     * Keeps the caller's list reference as given, so the pages read whatever that list holds when
     * each page is built.
     */
    public MarketViewPaperAdapter(List<MarketModel> marketModelList, Activity context) {
        this.marketModelList = marketModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list produces no pages.
        return marketModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their inflated View, because instantiateItem returns the view itself
        // as the page object.
        return view == object;
    }


    /**
     * Removes the page view that instantiateItem added; the cast assumes the container is the
     * ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // The model is read by position when the page is created, and again at click time further
        // down.
        final MarketModel marketModel = marketModelList.get(position);
        View view = View.inflate(context, R.layout.list_holiday_activity, null);
        final ImageView ivActivity = (ImageView) view.findViewById(R.id.iv_activity);
        TextView tvActivity = view.findViewById(R.id.tv_activity);
        TextView joinUserCount = view.findViewById(R.id.join_user_count);
        TextView tvActivityName = view.findViewById(R.id.tv_activity_name);
        LinearLayout atLayout = view.findViewById(R.id.at_layout);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView endBg = view.findViewById(R.id.end_bg);

        tvActivity.setText(marketModel.getActivityProfile());
        tvActivityName.setText(marketModel.getName());
        // The count line appears only when the display flag equals the string "1". A null flag or
        // any other value hides it with GONE, so it takes no space.
        if (marketModel.getMerchantNumDisplay() != null && marketModel.getMerchantNumDisplay().equals("1")) {
            joinUserCount.setVisibility(View.VISIBLE);
            joinUserCount.setText(String.format("%s%s", context.getString(R.string.join_user), marketModel.getMerchantNum()));
        } else {
            joinUserCount.setVisibility(View.GONE);
        }
        // Measures with UNSPECIFIED specs so the image view reports its natural size before
        // layout; only the measured width is used below.
        ivActivity.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int imageHeight = ivActivity.getMeasuredHeight();
        // The height is the width scaled by 623/573 in integer math, replacing the measured height
        // read just above. For example, a measured width of 300 gives 186900 / 573 = 326.
        imageHeight = ivActivity.getMeasuredWidth() * 623 / 573;

        // One params object is given to both the image and the end_bg overlay, so both match the
        // parent's width and share the computed height.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
        ivActivity.setLayoutParams(imageParams);
        endBg.setLayoutParams(imageParams);

        // The last argument is the placeholder drawable; of the listener's callbacks, only
        // completion does anything.
        ImageLoadUtil.loadImage(ivActivity, marketModel.getImageUrl(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // If loading completes without a bitmap, the image falls back to the default
                // activity drawable.
                if (bitmap == null) {
                    ivActivity.setImageResource(R.drawable.default_yx_activity);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }, R.drawable.default_yx_activity);

        atLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketModel currentMarketModel = marketModelList.get(position);
                String jumpType = currentMarketModel.getUrlJumpType();//跳转到wX小程序  商城
                // The isEmpty guards keep a null jump type out of the equals calls, so a null type
                // falls through to the detail screen.
                if (!StringUtils.isEmpty(jumpType) && jumpType.equals("third_mini_program_wx")) {
                    SharesdkUtils.shareWCMIN(context, currentMarketModel.getWxMiniProgramVo(), currentMarketModel.getUrl());
                } else if (!StringUtils.isEmpty(jumpType) && jumpType.equals("third_integral_mall")) {
                    getYzLogin(context, currentMarketModel.getUrl());
                } else
                    context.startActivity(new Intent(context, ActivityInfoActivity.class).putExtra("MarketModel", currentMarketModel));
            }
        });
        ((ViewGroup) container).addView(view);
        return view;
    }

    /**
     * Reads the stored phone from the user_info_gh preferences, using null if it is absent, and
     * passes it to NetApi.getYzLogin. Both callbacks dismiss the wait dialog.
     */
    private void getYzLogin(final Activity activity, final String yzShopUrl) {
        final String username = PreferenceUtil.getPrefString(activity, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", null);
        CommonUtil.showToastMessage(activity, "");
        NetApi.getYzLogin(activity, username, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CommonUtil.hideWaitDialog();
                if (responseBody != null) {
                    try {
                        String data = new String(responseBody);
                        JSONObject json = new JSONObject(data);
                        LogUtil.error("data~" + data);
                        // A resultCode of "00" counts as success; any other code shows the
                        // server's msg when one is present.
                        String code = json.getString("resultCode");
                        if ("00".equals(code)) {
                            data = json.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                // Non-empty data is parsed as TzModel; empty data falls through to
                                // the msg toast instead.
                                JSON.parseObject(data, TzModel.class);
                            } else {
                                if (json.has("msg"))
                                    CommonUtil.showToastMessage(activity,
                                            json.getString("msg"));
                            }
                        } else {
                            if (json.has("msg"))
                                CommonUtil.showToastMessage(activity,
                                        json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing resultCode or data key, ends up here and is
                        // only printed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // A failed request only dismisses the wait dialog and shows no message.
                CommonUtil.hideWaitDialog();
            }
        });
    }


}
