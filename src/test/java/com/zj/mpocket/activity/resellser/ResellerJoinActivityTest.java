/*
 * Tests of the broker join form: a first join, later edits, rejected input, and the prompts a
 * merchant gets before joining. Before each test the backend's reseller records are cleared and
 * the broker sign-in is redone. The join test then reads and checks the stored record and the
 * reseller_info preference the app writes after signing in again. Forms are opened through
 * getInstance, whose flag chooses join or edit mode.
 */
package com.zj.mpocket.activity.resellser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.SuccessTipActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResellerJoinActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** M1001 has not joined yet. */
    @Before
    public void notJoined() {
        // Clearing the records before each test keeps a join made by one test from being seen by
        // the next.
        backend.records("resellers").clear();
        Broker.signIn(false);
    }

    private static ResellerJoinActivity open(boolean edit) {
        return Robolectric.buildActivity(ResellerJoinActivity.class,
                ResellerJoinActivity.getInstance(RuntimeEnvironment.getApplication(), edit)).setup().get();
    }

    private static EditText field(ResellerJoinActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void joinsWithTheMerchantsDetailsThenEditsThem() throws Exception {
        // role is stored before the form opens, so the form reads it during setup.
        PreferenceUtil.setPrefInt(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "role", 1);
        final ResellerJoinActivity a = open(false);
        assertEquals("13800000000", field(a, R.id.etTellphone).getText().toString());
        // the merchant's bank is not a branch yet
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("请输入开户支行", ShadowToast.getTextOfLatestToast());
        field(a, R.id.etBankName).setText("中国银行郑州花园路支行");
        // tv_check toggles agreement: one click leaves the box unagreed, which the next submit
        // reports, and the second click agrees again.
        Broker.click(a.findViewById(R.id.tv_check));
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("请阅读并同意经纪人报备协议", ShadowToast.getTextOfLatestToast());
        Broker.click(a.findViewById(R.id.tv_check));
        Broker.click(a.findViewById(R.id.tvSubmit));
        // The form finishes only after the join reply comes back.
        Backends.idleUntil(a::isFinishing);
        assertEquals(SuccessTipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The stored record is found by merchant id; the assertions below read fields of this same
        // object.
        JSONObject joined = backend.find("resellers", "merchant_id", "M1001");
        assertEquals("中国银行郑州花园路支行", joined.getString("bank_branch"));
        // signed into the broker system, the form opens for editing
        Backends.idleUntil(() -> !PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "reseller_info", "").isEmpty());
        final ResellerJoinActivity edit = open(true);
        // The edit form comes up filled with the account number saved by the join.
        assertEquals("6216600000000000001", field(edit, R.id.etAccountNum).getText().toString());
        field(edit, R.id.etAccountNum).setText("6216600000000000002");
        Broker.click(edit.findViewById(R.id.tvSubmit));
        Backends.idleUntil(edit::isFinishing);
        // The same object fetched before the edit is read again, so this relies on the backend
        // changing that record in place.
        assertEquals("6216600000000000002", joined.getString("bank_num"));
        // and signs in again with them (a reply left in flight would reach the next test)
        Backends.idleUntil(() -> PreferenceUtil.getPrefString(edit, "user_info_gh", Context.MODE_PRIVATE, "reseller_info", "").contains("6216600000000000002"));
    }

    @Test
    public void refusesABadPhoneAndOneThatHasJoined() throws Exception {
        // A record for another merchant that already holds the phone number entered below.
        JSONObject other = new JSONObject();
        other.put("merchant_id", "M2002");
        other.put("phone", "13900000000");
        backend.records("resellers").add(other);
        ResellerJoinActivity a = open(false);
        field(a, R.id.etRealName).setText("王小明");
        // Seven digits fail the phone check, and the toast is asserted right away with no request.
        field(a, R.id.etTellphone).setText("1390000");
        field(a, R.id.etBankName).setText("中国银行郑州花园路支行");
        field(a, R.id.etAccountName).setText("王小明");
        field(a, R.id.etAccountNum).setText("6216600000000000001");
        Broker.click(a.findViewById(R.id.tvSubmit));
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        field(a, R.id.etTellphone).setText("13900000000");
        Broker.click(a.findViewById(R.id.tvSubmit));
        // An eleven-digit number passes the local check; the backend then refuses it because the
        // other merchant already holds it.
        Backends.idleUntil(() -> "该手机号码已加入报备系统".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit leaves no record for the signed-in merchant.
        assertNull(backend.find("resellers", "merchant_id", "M1001"));
    }

    @Test
    public void aMerchantWhoHasNotJoinedIsAskedToJoin() throws Exception {
        // No sign-in here beyond the one in notJoined, so the screen sees a merchant who has not
        // joined.
        ResellerActivity a = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        ((BottomNavigationBar) a.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The report button gives the join prompt instead of opening the report form.
        Broker.click(a.findViewById(R.id.tvReport));
        assertEquals("您还未加入报备系统，请先加入报备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((BottomNavigationBar) a.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A merchant who has not joined sees this label instead of the edit label expected in
        // ResellerActivityTest.
        assertEquals("加入报备", ((TextView) a.findViewById(R.id.tvJoin)).getText().toString());
        // For a merchant who has not joined, the commission row starts nothing.
        Broker.click(a.findViewById(R.id.rlly_commission));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
