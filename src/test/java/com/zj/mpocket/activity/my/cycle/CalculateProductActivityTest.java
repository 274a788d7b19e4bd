/*
 * Opens the settlement-cycle screen for the signed-in merchant and, once the backend has answered,
 * checks the cycle label and the rate list, which shows one payment channel and its percentage per
 * line, joined by newlines.
 */
package com.zj.mpocket.activity.my.cycle;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class CalculateProductActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheCycleAndItsRatesLineByLine() throws Exception {
        Merchant.signIn();
        final CalculateProductActivity a = Robolectric.buildActivity(CalculateProductActivity.class).setup().get();
        final TextView cycle = a.findViewById(R.id.top_txt_4);
        // The cycle text stays empty until the backend replies, so a non-zero length is the sign
        // that loading has finished.
        Backends.idleUntil(() -> cycle.length() > 0);
        assertEquals("T+1结算", cycle.getText().toString());
        assertEquals("微信 0.38%\n支付宝 0.38%", ((TextView) a.findViewById(R.id.rate_content)).getText().toString());
    }
}
