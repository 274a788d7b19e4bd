/*
 * Checks the old member-system screen's two rows. After RedPacketTesting.login, tapping
 * rl_vip_manage must start MemberManageActivity and tapping rl_vip_hb must start
 * MemberHBMainActivity.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.activity.membership.MemberManageActivity;
import com.zj.mpocket.activity.redpacket.MemberHBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldMemberSystemActivityTest {

    @Test
    public void itsTwoRowsOpenMemberManagementAndMemberRedPackets() throws Exception {
        RedPacketTesting.login();
        OldMemberSystemActivity a = Robolectric.buildActivity(OldMemberSystemActivity.class).setup().get();
        RedPacketTesting.tap(a, R.id.rl_vip_manage);
        // getNextStartedActivity removes each intent from the shadow's queue, so the second
        // assertion sees the second tap's intent rather than the first.
        assertEquals(MemberManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        RedPacketTesting.tap(a, R.id.rl_vip_hb);
        assertEquals(MemberHBMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
