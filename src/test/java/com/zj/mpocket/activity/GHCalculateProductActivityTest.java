/*
 * Checks the rate screen after sign-in. The test waits for the WeChat rows to be filled from the
 * backend, then reads the settlement cycle and the per-card-type rates. It also checks which
 * pay-way sections are shown or left empty. For Alipay only the credit row appears, and its rate
 * cell opens a dialog listing ladder rates by amount range.
 */
package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GHCalculateProductActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Rows inflated from the same layout reuse their view ids, so each lookup is scoped to a
     * single row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRatesPerPayWayAndTheLadderRates() throws Exception {
        Merchant.signIn();
        final GHCalculateProductActivity a = Robolectric.buildActivity(GHCalculateProductActivity.class).setup().get();
        final LinearLayout weixin = a.findViewById(R.id.weixin_cal);
        // Rows are added only after the response arrives, so no children means the rates have not
        // loaded yet.
        Backends.idleUntil(() -> weixin.getChildCount() > 0);
        assertEquals("T+1结算", ((TextView) a.findViewById(R.id.rate_cycle)).getText().toString());
        assertEquals("借记类", text(weixin.getChildAt(0), R.id.cal_item_name));
        assertEquals("0.38%", text(weixin.getChildAt(0), R.id.item_cal_fl));
        assertEquals(View.VISIBLE, a.findViewById(R.id.unionpay_rel).getVisibility());
        // The ICBC section receives no rows for this merchant.
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.icbcepay_cal)).getChildCount());
        // 花呗 is left out of the alipay rates
        LinearLayout alipay = a.findViewById(R.id.alipay_cal);
        assertEquals(1, alipay.getChildCount());
        assertEquals("贷记类", text(alipay.getChildAt(0), R.id.cal_item_name));
        // A product with ladder rates shows a link text in place of a percentage.
        assertEquals("查看阶梯费率", text(alipay.getChildAt(0), R.id.item_cal_fl));
        click(alipay.getChildAt(0).findViewById(R.id.item_cal_fl));
        Dialog ladder = ShadowDialog.getLatestDialog();
        LinearLayout rows = ladder.findViewById(R.id.content);
        // The dialog holds two rows, and only the second is checked: 1000 yuan and above at 0.3%.
        assertEquals(2, rows.getChildCount());
        assertEquals("1000元及以上", text(rows.getChildAt(1), R.id.range_text));
        assertEquals("0.3%", text(rows.getChildAt(1), R.id.fl_text));
    }
}
