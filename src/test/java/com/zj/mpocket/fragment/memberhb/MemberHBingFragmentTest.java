/*
 * Hosts each red-packet list page in a bare activity after RedPacketTesting.login, waiting until
 * its list has rows. The page made with "0" shows one fixed-amount campaign with its random-amount
 * block hidden. Tapping that row starts the detail screen with the type and a model whose ids are
 * "1". The page made with "1" shows one random campaign with its maximum amount and use count.
 */
package com.zj.mpocket.fragment.memberhb;

import static com.zj.mpocket.RedPacketTesting.row;
import static com.zj.mpocket.RedPacketTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.activity.redpacket.HBDetailActivity;
import com.zj.mpocket.model.HBModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberHBingFragmentTest {

    /**
     * Shared by the class and stopped after its only test.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The page as the red-packet screen holds it, its list once loaded. */
    private static RecyclerView page(FragmentActivity host, Fragment page) throws Exception {
        // Both pages go into the same content container; the first stays attached when the second
        // is added, and each list is found through its own page's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final RecyclerView list = page.getView().findViewById(R.id.rvList);
        // Waits only for a non-empty list; callers then assert the exact row count.
        Backends.idleUntil(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void showsTheOngoingAndEndedCampaignsAndOpensOne() throws Exception {
        RedPacketTesting.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView ongoing = page(host, MemberHBingFragment.newInstance("0"));
        assertEquals(1, rows(ongoing));
        assertEquals("5.00元定额红包", row(ongoing, 0, R.id.tv_name));
        assertEquals("5元", row(ongoing, 0, R.id.tv_regular_amount));
        assertEquals("2025.11.1至2040.12.31", row(ongoing, 0, R.id.tv_activity_time));
        // The random-amount block is hidden on a fixed-amount row.
        assertEquals(View.GONE, ongoing.getChildAt(0).findViewById(R.id.lly_random).getVisibility());
        ongoing.getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(HBDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("type"));
        // The model travels as a Serializable extra and is read back with its ids.
        assertEquals("1", ((HBModel) detail.getSerializableExtra("model")).getIds());

        RecyclerView ended = page(host, MemberHBedFragment.newInstance("1"));
        assertEquals(1, rows(ended));
        assertEquals("1.00至5.00元随机红包", row(ended, 0, R.id.tv_name));
        assertEquals("5元", row(ended, 0, R.id.tv_max_amt));
        assertEquals("63", row(ended, 0, R.id.tv_use_count));
    }
}
