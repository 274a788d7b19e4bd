/*
 * Shows a reseller's pending and settled commission totals above a two-page pager of commission
 * lists. initData2 wires the search button and builds the pager with two ResellerCommFragment
 * pages. It keeps the selected state of the two title views in step with the current page, opens
 * on the second page and requests the totals. The title rows and the pager drive each other:
 * tapping a row moves the pager, and a page change marks the matching title selected.
 */
package com.zj.mpocket.activity.resellser;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zj.mpocket.NetApi;
import com.zj.mpocket.R;
import com.zj.mpocket.adapter.TitleFragmentPagerAdapter;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.reseller.ResellerCommFragment;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResellerCommissionActivity extends BaseFragmentActivity {

    /**
     * Holds the two commission pages; assigned in initData2.
     */
    FragmentPagerAdapter pagerAdapter;

    @BindView(com.kdgh.mpocket.R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tvDone)
    TextView tvDone;//总团队收益
    @BindView(R.id.tvWait)
    TextView tvWait;//总待收益
    @BindView(R.id.tvWaitTitle)
    TextView tvWaitTitle;//总待收益
    @BindView(R.id.tvDoneTitle)
    TextView tvDoneTitle;//总团队收益

    @Override
    protected boolean isLeftIconVisible() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reseller_commission;
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_commission;
    }

    @Override
    protected int getRightBackgroundResId() {
        return R.drawable.icon_search;
    }

    @Override
    protected void initData2() {
        // The right header button opens the commission search screen.
        findViewById(R.id.header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ResellerCommissionActivity.this, ResellerCommissionSerActivity.class));
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ResellerCommFragment.newInstance("3", "0"));
        fragments.add(ResellerCommFragment.newInstance("3", "1"));


        // Each pager title is the label, a line break and 0; getData later writes the totals into
        // tvWait and tvDone, not into these titles.
        String waitTitle = getString(R.string.reseller_waiting_commission) + "\n" + 0;
        String doneTitle = getString(R.string.reseller_done_commission) + "\n" + 0;
        pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{waitTitle, doneTitle});
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 carries the pending title and page 1 the settled one, matching the
                // lly_wait and lly_done rows in onClick.
                tvWaitTitle.setSelected(position == 0);
                tvDoneTitle.setSelected(position == 1);
            }
        });
        viewpager.setCurrentItem(1);
        // Set directly, so the done title starts selected without depending on the listener.
        tvDoneTitle.setSelected(true);
        getData();
    }


    public void getData() {
        NetApi.commissionInfo(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // A reply that comes after the user left the screen has no views to show it in.
                if (isDestroyed())
                    return;
                // getString throws JSONException for any absent key, so a reply missing msg,
                // balance, wait_balance or account is only logged and leaves the totals unchanged.
                // Example:
                // {"resultCode":"00","msg":"ok","balance":"12.5","wait_balance":"3","account":"a"}
                // sets tvDone from "12.5" and tvWait from "3".
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        LogUtil.log("commissionInfo----" + str);
                        JSONObject obj = new JSONObject(str);
                        String resultCode = obj.getString("resultCode");
                        String msg = obj.getString("msg");
                        // Only resultCode "00" counts as success; any other code shows the
                        // server's msg as a toast.
                        if ("00".equals(resultCode)) {
                            String balance = obj.getString("balance");
                            String wait_balance = obj.getString("wait_balance");
                            String account = obj.getString("account");
                            updateTabTitle(balance, wait_balance);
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
                // A failure without a body shows nothing.
                if (bytes != null) {
                    LogUtil.error(new String(bytes));
                    showToast(new String(bytes));
                }
            }
        });
    }

    /**
     * The settled balance goes to tvDone and the pending balance to tvWait, each passed through
     * StringUtils.getDouble.
     */
    private void updateTabTitle(String balance, String wait_balance) {
        tvDone.setText(StringUtils.getDouble(balance));
        tvWait.setText(StringUtils.getDouble(wait_balance));

    }

    @OnClick({R.id.lly_wait, R.id.lly_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_wait:
                // Tapping the row that is already selected does nothing, so the pager is not set
                // again to the page it already shows.
                if (tvWaitTitle.isSelected()) {
                    return;
                }
                tvDoneTitle.setSelected(false);
                tvWaitTitle.setSelected(true);
                viewpager.setCurrentItem(0);
                break;
            case R.id.lly_done:
                if (tvDoneTitle.isSelected()) {
                    return;
                }
                tvDoneTitle.setSelected(true);
                tvWaitTitle.setSelected(false);
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
