/*
 * Shows a member summary: each resume fetches the member open info, then fills the active and
 * not-consumed counts, a used/available notice counter and a ring chart of the two groups. Tapping
 * the notification entry opens MNotificaionMainActivity, and coming back from it triggers
 * onResume, which reloads the figures.
 */
package com.zj.mpocket.activity.membership;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.base.Base2Activity;
import com.zj.mpocket.model.MemberMessageModel;
import com.zj.mpocket.model.PocketSetting;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.view.RoundDistributionView2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MNotificationCountActivity extends Base2Activity {

    @BindView(R.id.iv_notification)
    LinearLayout ivNotification;
    @BindView(R.id.tv_active_people_count)
    TextView tvActivePeopleCount;
    @BindView(R.id.tv_non_arrival_people)
    TextView tvNonArrivalPeople;
    @BindView(R.id.roundview)
    RoundDistributionView2 roundview;
    @BindView(R.id.tv_notification_count)
    TextView tvNotificationCount;

    /**
     * Kept from the last load; initData overwrites them each time it runs.
     */
    private String mNotice_used_times;
    private String mAvailable_notice_times;
    private MemberMessageModel memberMessageModel;
    private PocketSetting pocketSetting;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meber_notification;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tv_notification_way;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rlly_bg).setBackgroundResource(R.drawable.bg_notification_way);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog closes in both callbacks, but a success with a null body leaves the views as
        // they were.
        showWaitDialog();
        NetApi.getMemberOpenInfo(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                if (responseBody != null) {
                    String json = new String(responseBody);
                    LogUtil.log("MeberNotificationActivity::getMemberOpenInfo" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if ("00".equals(obj.getString("resultCode"))) {
                            String info = obj.getString("dataInfo");
                            memberMessageModel = JSON.parseObject(info, MemberMessageModel.class);
                            String settingInfo = obj.getString("pocketSetting");
                            pocketSetting = JSON.parseObject(settingInfo, PocketSetting.class);
                            // initData runs only when both parts parsed.
                            if (memberMessageModel != null && pocketSetting != null) {
                                initData();
                            }
                        } else {
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                if (responseBody != null) {
                    String json = new String(responseBody);
                    showToast("MeberNotificationActivity::getMemberOpenInfo:" + "获取网络数据失败" + json);
                }
            }
        });
    }

    private void initData() {
        tvNonArrivalPeople.setText("" + memberMessageModel.getNo_consumed_num());
        tvActivePeopleCount.setText(memberMessageModel.getActive_member_num());

        mNotice_used_times = memberMessageModel.getNotice_used_times();
        mAvailable_notice_times = pocketSetting.getAvailable_notice_times();

        // Shows this month's used and available notice counts as "used/available".
        tvNotificationCount.setText("本月已使用" + StringUtils.getInt(mNotice_used_times) + "/" + StringUtils.getInt(mAvailable_notice_times) + "次");
        int activeCount = StringUtils.getInt2(memberMessageModel.getActive_member_num());
        int noConsumedCount = StringUtils.getInt2(memberMessageModel.getNo_consumed_num());
        // Float division gives the active share in whole percent, truncated: 30 active and 70 not
        // consumed gives 30. When both counts are 0 the quotient is NaN, and the int cast turns it
        // into 0.
        int activePercent = (int) ((activeCount * 1.0f / (activeCount + noConsumedCount)) * 100);
        // The ring takes three shares that sum to 100: not-consumed first, active second and an
        // empty third, so 30 active gives {70, 30, 0}.
        roundview.setDistributionPercents(new int[]{100 - activePercent, activePercent, 0});
        roundview.invalidate();
    }

    @OnClick(R.id.iv_notification)
    public void onClick() {
        // 会员消息通知主页
        startActivity(new Intent(this, MNotificaionMainActivity.class));
    }
}
