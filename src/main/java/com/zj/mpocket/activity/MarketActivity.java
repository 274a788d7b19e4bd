/*
 * Loads the first page of official marketing activities and shows them one per page in a
 * ViewPager. A wait dialog covers the request. On success the response code decides whether to
 * fill the pager, show the no_data text or toast the server's message.
 */
package com.zj.mpocket.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.MarketViewPaperAdapter;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.ActivityModel;
import com.zj.mpocket.model.MarketModel;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销市场: the marketing activities, one card a page (MarketViewPaperAdapter).
 */
public class MarketActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected int getTitleResId() {
        return R.string.market_title;
    }

    @Override
    protected void initViews() {
        final ViewPager pager = (ViewPager) findViewById(R.id.market_pager);
        final TextView noData = (TextView) findViewById(R.id.no_data);
        showWaitDialog();
        // Asks only for page 1, with up to 20 entries; this screen never requests a later page.
        NetApi.getOfficialActivityList(this, 1, 20, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                hideWaitDialog();
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    // "00" marks success. Any other code shows the response's message and leaves
                    // both the pager and no_data untouched.
                    if ("00".equals(json.getString("code"))) {
                        // The records sit inside data, so data is first parsed as an ActivityModel
                        // and its record list is taken from that.
                        List<MarketModel> list = JSON.parseObject(json.getString("data"), ActivityModel.class).getRecords();
                        if (list != null && list.size() > 0) {
                            pager.setAdapter(new MarketViewPaperAdapter(list, MarketActivity.this));
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed is shown as an empty market rather than as an
                    // error toast.
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideWaitDialog();
                showToast("请求失败，请稍后重试");
            }
        });
    }
}
