/*
 * Tests the screen for applying to change the settlement cycle, opened with the current cycle and
 * discount as intent extras. open waits until the cycle list holds the expected number of rows.
 * The tests then request an SMS code, read it back from the backend's sms_codes record, pick a row
 * and submit, or check the validation toast, the error dialog and the discount picker. Countdowns
 * started by the code request are ended after each test, and the backend is shared by the whole
 * class.
 */
package com.zj.mpocket.activity.my.cycle;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.Merchant;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeCalWayActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void endCountdowns() throws Exception {
        // Ends any countdown left running by a code request so it does not carry into the next
        // test.
        Backends.endCountdowns();
    }

    private static ChangeCalWayActivity open(int ways) throws Exception {
        Merchant.signIn();
        // T1 and 0.9 become the cycle and discount the screen starts from; 0.9 is shown as the 9.0
        // label.
        Intent intent = new Intent().putExtra("settle_cycle", "T1").putExtra("discount", "0.9");
        final ChangeCalWayActivity a = Robolectric.buildActivity(ChangeCalWayActivity.class, intent).setup().get();
        // The row count depends on the discount: two rows with 0.9, and three once no discount is
        // chosen.
        Backends.idleUntil(() -> list(a).getAdapter().getItemCount() == ways);
        // Advances the main looper's clock by one second so any work posted with a delay after the
        // list loads runs before view holders are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static RecyclerView list(ChangeCalWayActivity a) {
        return a.findViewById(R.id.settle_way_list);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result_detail)).getText().toString();
    }

    /**
     * Each part is checked for null first, so polling does not throw while no dialog, or a dialog
     * without a result_detail view, is the latest one.
     */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.result_detail) != null
                && text.equals(dialogText());
    }

    @Test
    public void appliesForAnotherCycleWithTheSmsCode() throws Exception {
        final ChangeCalWayActivity a = open(2);
        assertEquals("9.0折", ((TextView) a.findViewById(R.id.tv_discount)).getText().toString());
        // The phone number 13800000000 is shown with its middle four digits masked: 138, four
        // stars, then 0000.
        assertEquals("138****0000", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        // The first row starts out selected.
        assertTrue(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.isSelect).isSelected());
        click(a.findViewById(R.id.getCode));
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the screen requested is read back from the backend record for that phone, so
        // the test can type it in.
        JSONObject sms = backend.find("sms_codes", "phone", "13800000000");
        assertEquals("B04", sms.getString("type"));
        click(list(a).findViewHolderForAdapterPosition(1).itemView);
        assertTrue(list(a).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.isSelect).isSelected());
        ((EditText) a.findViewById(R.id.etCode)).setText(sms.getString("code"));
        click(a.findViewById(R.id.tvSubmit));
        Backends.idleUntil(() -> dialogShows("您的结算周期变更申请已提交，请耐心等待审核"));
        JSONObject state = backend.find("settle_states", "merchant_id", "M1001");
        // Picking the second row makes S2 the applied cycle id, and the discount extra 0.9 is sent
        // unchanged.
        assertEquals("S2", state.getString("apply_settle_ids"));
        assertEquals("0.9", state.getString("apply_discount"));
        // Clears the applying flag on the shared record so later tests in this class do not meet
        // an application under review.
        state.put("applying", false);
    }

    @Test
    public void needsTheRightCodeAndOffersMoreCyclesWithoutDiscount() throws Exception {
        final ChangeCalWayActivity a = open(2);
        click(a.findViewById(R.id.tvSubmit));
        // Without a code, submit is refused at once with a toast before any request, so no waiting
        // is needed.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etCode)).setText("000000x");
        // A code the backend never issued makes the screen show the error dialog.
        click(a.findViewById(R.id.tvSubmit));
        Backends.idleUntil(() -> dialogShows("验证码错误"));
        click(a.findViewById(R.id.rl_discount));
        Backends.idleUntil(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(a.getApplication()).getLatestPopupWindow();
        // Confirming the picker's default choice sets no discount, and the list then reloads with
        // a third cycle.
        click(picker.getContentView().findViewById(R.id.btnSubmit));
        assertEquals("不打折", ((TextView) a.findViewById(R.id.tv_discount)).getText().toString());
        Backends.idleUntil(() -> list(a).getAdapter().getItemCount() == 3);
    }
}
