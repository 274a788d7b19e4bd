package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResellerActivityTest {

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
    public void listsTheListingsOfTheMerchantsCityAndSignsTheBrokerIn() throws Exception {
        Broker.signIn(false);
        final ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.rvList);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        Backends.idleUntil(() -> !PreferenceUtil.getPrefString(a, "user_info_gh", 0, "reseller_info", "").isEmpty());
    }
}
