/*
 * Tests the newer campaign-creation flow offline, with no backend. The type page is built from a
 * PocketSetting whose codes decide which pages may be used and whose limits the detail form
 * enforces. choosing the return page starts the detail form with a type-8 random model. The form
 * is filled, checked against the limits and the date pickers, and then starts the confirm page
 * with the filled model. RESULT_OK is passed back down the chain, and each screen that receives it
 * finishes. The second test checks which page opens first while a share campaign runs.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewHBCreateTypeActivityTest {

    @Before
    public void login() throws Exception {
        RedPacketTesting.login();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the date the picker offers for the begin or end field, moved on by the given years. */
    private static void pick(Activity a, int field, int years) {
        // The year column is the first child of the picker, and its value is moved by the given
        // number of years before finish is tapped.
        tap(a, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0);
        year.setValue(year.getValue() + years);
        picker.findViewById(R.id.tv_finish).performClick();
        // The chosen date is posted to the field, so the looper is idled before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fillsARandomReturnCampaignAndConfirmsIt() {
        PocketSetting setting = new PocketSetting();
        // Code "01" refuses a new share campaign and "00" allows a return one, as the toast and
        // started intent below show.
        setting.setCanAddSharePocketCode("01");
        setting.setCanAddReturnPocketCode("00");
        setting.setFix_max_amount("50");
        // The random maximum of 20 is the limit the form enforces for the highest random amount.
        setting.setRandom_max_amount("20");
        setting.setMax_buget("5000");
        setting.setMax_count("200");
        setting.setPocket_max_valid_days("30");
        NewHBCreateTypeActivity a = Robolectric.buildActivity(NewHBCreateTypeActivity.class,
                NewHBCreateTypeActivity.getIntent(RuntimeEnvironment.getApplication(), setting)).setup().get();
        // the share page is refused: a share campaign runs
        a.onSJHBListener(1);
        assertEquals("已存在分享红包", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onSJHBListener(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        HBModel model = (HBModel) detail.getSerializableExtra("model");
        assertEquals(8, model.getActivity_type());
        assertEquals(2, model.getPocket_type());

        HBCreateDetailActivity d = Robolectric.buildActivity(HBCreateDetailActivity.class, detail).setup().get();
        assertEquals("消费返红包·随机", d.getTitle().toString());
        type(d, R.id.et_budget_all, "300");
        type(d, R.id.et_random_money_min, "1");
        type(d, R.id.et_random_money_max, "30");
        tap(d, R.id.tvSubmit);
        // A maximum of 30 exceeds the setting's random limit of 20, so submit is refused.
        assertEquals("输入最高随机金额不得大于20", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_random_money_max, "5");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_random_count_tip).getVisibility());
        // The count tip appears once the maximum is valid; the same 100 is the pocket_num handed
        // on at the end.
        assertEquals("预计可发放100个红包", RedPacketTesting.text(d, R.id.tv_random_count_tip));
        type(d, R.id.et_get_condition, "30");
        type(d, R.id.et_use_condition, "50");
        type(d, R.id.tv_valid_days, "10");
        tap(d, R.id.tvSubmit);
        // Submit is refused until both dates are chosen, even with every amount filled.
        assertEquals("请先选择红包时间", ShadowToast.getTextOfLatestToast());
        // The begin field keeps the offered date, and the end field is moved one year on.
        pick(d, R.id.begin_time, 0);
        pick(d, R.id.end_time, 1);
        tap(d, R.id.tvSubmit);
        Intent confirm = shadowOf(d).getNextStartedActivity();
        assertEquals(HBCreateConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        HBModel filled = (HBModel) confirm.getSerializableExtra("model");
        assertEquals("100", filled.getPocket_num());
        assertEquals("300", filled.getTotal_budget());
        // the picker offers today, and the end may be a year on
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The begin date is padded to the start of the day and the end date to its last second, in
        // yyyyMMddHHmmss.
        assertEquals(today + "000000", filled.getBegin_time());
        Calendar yearOn = Calendar.getInstance();
        yearOn.add(Calendar.YEAR, 1);
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(yearOn.getTime()) + "235959", filled.getEnd_time());
        // the confirmed campaign closes the form and the type page
        shadowOf(d).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(d.isFinishing());
        // The type page finishes too once the detail form returns RESULT_OK, so the whole flow
        // closes after a confirmed campaign.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensOnTheReturnPageWhileAShareCampaignRuns() {
        PocketSetting setting = new PocketSetting();
        setting.setCanAddSharePocketCode("01");
        setting.setCanAddReturnPocketCode("00");
        NewHBCreateTypeActivity a = Robolectric.buildActivity(NewHBCreateTypeActivity.class,
                NewHBCreateTypeActivity.getIntent(RuntimeEnvironment.getApplication(), setting)).setup().get();
        // With share campaigns refused, the pager opens on page 0, the return page, and its tab is
        // selected.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.going_go_Tizzy_T).isSelected());
    }
}
