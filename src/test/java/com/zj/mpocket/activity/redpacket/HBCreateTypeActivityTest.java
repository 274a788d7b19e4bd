/*
 * Tests the older campaign-creation flow offline, with no backend. The type page is built from a
 * PocketSetting, and its search button opens the case search. The name page, built from a model
 * carrying that setting, validates on each commit and stops at the first gap, in the order name,
 * end time, then type. Once all three are set, it starts the detail page with the filled model. A
 * back press hands that model back with RESULT_CANCELED, so the caller keeps what was typed.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.HBModel;
import com.zj.mpocket.model.PocketSetting;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old creation flow: the type page, then the name and dates. */
@RunWith(RobolectricTestRunner.class)
public class HBCreateTypeActivityTest {

    @Before
    public void login() throws Exception {
        RedPacketTesting.login();
    }

    @Test
    public void namesARandomCampaignAndHandsItToTheForm() {
        PocketSetting setting = new PocketSetting();
        setting.setCanAddSharePocketCode("01");
        setting.setHb_max_time("20991231235959");
        HBCreateTypeActivity t = Robolectric.buildActivity(HBCreateTypeActivity.class,
                HBCreateTypeActivity.getIntent(RuntimeEnvironment.getApplication(), setting)).setup().get();
        // no share campaign may be added: the other page shows
        assertEquals(1, ((ViewPager) t.findViewById(R.id.viewpager)).getCurrentItem());
        // The header's right button leads to the case search screen.
        t.findViewById(R.id.header_right).performClick();
        assertEquals(HBSearchActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());

        // The model the type page would hand on: a return campaign (type 8) with the same setting.
        HBModel model = new HBModel();
        model.setActivity_type(8);
        model.setPocketSetting(setting);
        HBCreateNameActivity n = Robolectric.buildActivity(HBCreateNameActivity.class,
                HBCreateNameActivity.getIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
        tap(n, R.id.commit);
        assertEquals("请输入红包名称", ShadowToast.getTextOfLatestToast());
        ((EditText) n.findViewById(R.id.etName)).setText("周末红包");
        tap(n, R.id.commit);
        assertEquals("请输入结束时间", ShadowToast.getTextOfLatestToast());
        tap(n, R.id.tvEndTime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date listener's update is posted, so the looper is idled before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), text(n, R.id.tvEndTime));
        tap(n, R.id.commit);
        assertEquals("请选择红包类型", ShadowToast.getTextOfLatestToast());
        // Choosing the random type is what makes the handed-on pocket_type 2.
        tap(n, R.id.ivRandom);
        tap(n, R.id.commit);
        Intent detail = shadowOf(n).getNextStartedActivity();
        // The model travels as a Serializable extra under "model".
        HBModel named = (HBModel) detail.getSerializableExtra("model");
        assertEquals(HBCreateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("周末红包", named.getAcitvity_name());
        assertEquals(2, named.getPocket_type());
        n.onBackPressed();
        // The back press is not a cancel of the whole flow: it returns the named model, which the
        // caller can reuse.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(n).getResultCode());
        assertEquals("周末红包", ((HBModel) shadowOf(n).getResultIntent().getSerializableExtra("model")).getAcitvity_name());
    }
}
