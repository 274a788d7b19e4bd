/*
 * Shows the reseller's clients as four tabs, each a ResellerClientSubFragment page with its own
 * status filter, and puts a count above each tab label. The counts start at "0". They are replaced
 * from NetApi.reportCount when the reseller is logged in, and fetched again whenever a
 * UPDATE_RESELLER_COUNT broadcast arrives, which a sub page sends on each pull-to-refresh. The
 * receiver is registered in initView and unregistered in onDestroy, so count updates reach the
 * fragment between view setup and destruction.
 */
package com.zj.mpocket.fragment.reseller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.resellser.ResellerReportActivity;
import com.zj.mpocket.adapter.TitleFragmentPagerAdapter;
import com.zj.mpocket.base.BaseFragment;
import com.zj.mpocket.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户
 */
@Deprecated
public class ResellerClientFragment extends BaseFragment {

    /**
     * Action that the sub pages broadcast when refreshing; receiving it here re-fetches the tab
     * counts.
     */
    public static final String UPDATE_RESELLER_COUNT = "com.zj.mpocket.reseller.count";// 更新客户数据

    List<Fragment> fragments;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(com.kdgh.mpocket.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    TitleFragmentPagerAdapter pagerAdapter;

    /**
     * Each label begins with a newline so a count can be put on its own line in front of it, e.g.
     * "12" + "\n已成交".
     */
    private String[] title = {"\n待带看", "\n已带看", "\n已成交", "\n查看全部"};

    public static ResellerClientFragment getInstance() {
        return new ResellerClientFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reseller_client;
    }

    @Override
    protected void initView(View view) {
        initBrocast();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("客户");

        // Filters by position: tab 0 gets "0", tab 1 gets "1", tab 2 gets "3", and tab 3 gets ""
        // (no filter). This order must stay in step with title and with updateTabTitle.
        fragments = new ArrayList<>();
        fragments.add(ResellerClientSubFragment.newInstance("0"));
        fragments.add(ResellerClientSubFragment.newInstance("1"));
        fragments.add(ResellerClientSubFragment.newInstance("3"));
        fragments.add(ResellerClientSubFragment.newInstance(""));

        // Counts are unknown until reportCount answers, so every label starts with "0".
        pagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{"0" + title[0], "0" + title[1], "0" + title[2], "0" + title[3]});
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);

        // Opens on the last tab, whose page has the empty filter.
        viewpager.setCurrentItem(3);

        // Counts are requested only when resellerIsLogin passes; otherwise the labels keep their
        // "0" prefix.
        if (NetApi.resellerIsLogin(getActivity(), false)) getData();
    }

    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_RESELLER_COUNT);
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @OnClick({R.id.header_left, R.id.tvReport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                getActivity().finish();
                break;
            case R.id.tvReport:
                // The report screen opens only when resellerIsLogin returns true for this call.
                if (NetApi.resellerIsLogin(getActivity(), true)) {
                    getActivity().startActivity(new Intent(getActivity(), ResellerReportActivity.class));
                }
                break;
        }
    }

    /**
     * Fetches the per-status totals and rewrites the tab labels. On a JSON parsing error the
     * exception is only printed and the old labels stay; a resultCode other than "00" shows the
     * server's msg as a toast.
     */
    private void getData() {
        NetApi.reportCount(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String result = new String(responseBody);
                        LogUtil.error("reportCount----" + result);
                        JSONObject jsonObject = new JSONObject(result);

                        // If any of these keys is absent, getString throws JSONException, which is
                        // caught below, so no label changes.
                        String resultCode = jsonObject.getString("resultCode");
                        String message = jsonObject.getString("msg");
                        if ("00".equals(resultCode)) {
                            String statsOne = jsonObject.getString("stats_0");//待带看
                            String statsTwo = jsonObject.getString("stats_1");//已带看
                            String statsThree = jsonObject.getString("stats_2");
                            String statsFour = jsonObject.getString("stats_3");
                            String statsAll = jsonObject.getString("stats_all");//查看全部
                            // Each value passes through getString(String), so a JSON null, which
                            // reads back as the text "null", shows as "0".
                            updateTabTitle(getString(statsOne), getString(statsTwo), getString(statsThree), getString(statsFour), getString(statsAll));
                        } else {
                            showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The raw error body is logged and shown as a toast; with no body the failure is
                // silent.
                if (responseBody != null) {
                    LogUtil.error(new String(responseBody));
                    showToast(new String(responseBody));
                }
            }
        });
    }

    /**
     * Label i is count + title[i]. The third label takes statsFour (stats_3), the same digit as
     * that page's "3" filter; with stats_3 = "5" it reads "5\n已成交".
     */
    private void updateTabTitle(String statsOne, String statsTwo, String statsThree, String statsFour, String statsAll) {
        pagerAdapter.updateTitles(new String[]{statsOne + title[0], statsTwo + title[1], statsFour + title[2], statsAll + title[3]});
    }

    /**
     * 避免null
     */
    public String getString(String value) {
        // This overloads Fragment.getString(int) by parameter type. Null and the literal "null"
        // become "0"; anything else, including "", passes through unchanged.
        if (value == null || "null".equals(value)) {
            return "0";
        } else {
            return value;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBrocast.
        getActivity().unregisterReceiver(updateReceiver);
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter re-fetches the counts; the login check made in
            // initView is not repeated here.
            getData();
        }
    };
}
