/*
 * Tests the campaign detail screen against a backend shared across the class, signing in before
 * each test. One open helper looks up a stored campaign by its ids and converts it to an HBModel;
 * the other opens any model as if from the ongoing list. The first test checks the shown figures,
 * expands the detail and cancels a delete. It then confirms the delete, and finally sees a delete
 * refused for a campaign removed behind the open screen. The second test writes a small local
 * image and grants the storage permissions. It then taps save and waits for the saved toast.
 */
package com.zj.mpocket.activity.redpacket;

import static com.zj.mpocket.RedPacketTesting.tap;
import static com.zj.mpocket.RedPacketTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.RedPacketTesting;
import com.zj.mpocket.model.HBModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HBDetailActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void login() throws Exception {
        RedPacketTesting.login();
    }

    /** The detail of a stored campaign, opened from the ongoing list (type "0"). */
    private static HBDetailActivity open(String ids) {
        // Round-trips the stored record through a JSON string so its fields map onto HBModel's
        // properties by name.
        return open(JSON.parseObject(backend.find("pocket_activities", "ids", ids).toJSONString(), HBModel.class));
    }

    private static HBDetailActivity open(HBModel model) {
        // The "type" extra "0" marks the list the detail was opened from.
        Intent intent = HBDetailActivity.getIntent(RuntimeEnvironment.getApplication(), model).putExtra("type", "0");
        HBDetailActivity a = Robolectric.buildActivity(HBDetailActivity.class, intent).setup().get();
        // Runs the work posted during setup so the views are filled before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void showsTheCampaignAndDeletesIt() throws Exception {
        final HBDetailActivity a = open("1");
        // The share count, remaining amount and name all come from stored campaign "1"; a
        // fixed-amount campaign of 5 shows as "5.00元定额红包".
        assertEquals("40", text(a, R.id.tv_share_count));
        assertEquals("380.00", text(a, R.id.tv_surplus_amt));
        assertEquals("5.00元定额红包", text(a, R.id.tv_hb_name));
        tap(a, R.id.lly_check_detail);
        // Tapping the detail row makes the content frame visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_frame).getVisibility());

        a.findViewById(R.id.tv_right).performClick();
        // The negative button dismisses the dialog without deleting, which the next line proves
        // against the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(backend.find("pocket_activities", "ids", "1"));
        a.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.idleUntil(a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(backend.find("pocket_activities", "ids", "1"));
        // a second delete of the same campaign is refused
        final HBDetailActivity again = open("2");
        // The record is deleted directly, so the screen still shows a campaign the backend no
        // longer has.
        backend.records("pocket_activities").remove(backend.find("pocket_activities", "ids", "2"));
        again.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backends.idleUntil(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused delete the screen stays open and shows the backend's message instead.
        assertFalse(again.isFinishing());
    }

    @Test
    public void savesThePromoImageToTheAlbum() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "materiel.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        HBModel model = new HBModel();
        model.setMateriel_url("file://" + png.getPath());
        // Both storage permissions are granted up front, so saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HBDetailActivity a = open(model);
        tap(a, R.id.btn_load);
        Backends.idleUntil(() -> "宣传资料已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
