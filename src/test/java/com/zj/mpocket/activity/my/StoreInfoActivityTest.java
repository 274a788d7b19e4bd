/*
 * Drives the store page and its editor against a test backend for merchant M1001, signed in
 * through Merchant. The first test goes from the info page to the editor, uploads a photo,
 * previews and saves, then reopens the editor to read the saved sections back. The second empties
 * the stored sections and checks that neither save nor preview goes ahead. The backend is started
 * once per class and shared by both tests, so any record one test changes stays changed for the
 * other.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.my.store.EditStoreActivity;
import com.zj.mpocket.model.ContentModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoActivityTest {

    /**
     * Started before the first test and stopped after the last; tests read and change its records
     * directly.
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

    /**
     * Reads an EditText's current text; it is used while polling, so it gives an empty string
     * until the activity fills the field.
     */
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStorePageAndEditsItsSections() throws Exception {
        Merchant.signIn();
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        // The web view must load the store page with the signed-in merchant's id as its query
        // parameter.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("store/index.html?merchantId=M1001"));
        click(info.findViewById(R.id.tvEditStore));
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(EditStoreActivity.class.getName(), editIntent.getComponent().getClassName());

        final EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.etTitle1)).setText("新鲜水果");
        ((EditText) edit.findViewById(R.id.etTitleDesc11)).setText("每日到货");
        ((EditText) edit.findViewById(R.id.etTitle3)).setText("营业时间");
        // Only sections 1 and 3 get titles and section 2 stays empty, so the preview and the saved
        // data show how an empty section is dropped.
        Merchant.pickPhoto(edit, edit.findViewById(R.id.ivTitleUrl1));
        // The upload is done once the backend holds exactly one image record and the progress
        // dialog has closed; the stored path is what the preview must carry.
        Backends.idleUntil(() -> backend.records("images").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        String photo = backend.records("images").getJSONObject(0).getString("path");

        click(edit.findViewById(R.id.tvPreviewStoreInfo));
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(PreviewStoreActivity.class.getName(), preview.getComponent().getClassName());
        List<ContentModel> shown = (List<ContentModel>) preview.getSerializableExtra("contentsList");
        // Three sections with one left empty give two entries: index 0 is section 1 with the
        // uploaded photo, and index 1 is section 3, moved up a place.
        assertEquals(2, shown.size());
        assertEquals(photo, shown.get(0).getTitle_url());
        assertEquals("营业时间", shown.get(1).getTitle());

        click(edit.findViewById(R.id.tvSaveStoreInfo));
        Backends.idleUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The saved array holds the sections in their compacted order, so the first one carries
        // the description typed into section 1.
        JSONArray saved = backend.find("merchants", "merchant_id", "M1001").getJSONArray("store_contents");
        assertEquals("每日到货", saved.getJSONObject(0).getString("title_desc1"));

        // A fresh editor with no intent loads the saved contents from the backend; section 3's
        // title now lands in the second title field because the empty section was not stored.
        final EditStoreActivity again = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        Backends.idleUntil(() -> text(again, R.id.etTitle1).length() > 0);
        assertEquals("每日到货", text(again, R.id.etTitleDesc11));
        assertEquals("营业时间", text(again, R.id.etTitle2));
    }

    @Test
    public void anEmptyStoreIsNeitherPreviewedNorSaved() {
        Merchant.signIn();
        // Removes the sections from the shared record, so the editor opens with nothing to save or
        // preview.
        backend.find("merchants", "merchant_id", "M1001").remove("store_contents");
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        click(edit.findViewById(R.id.tvSaveStoreInfo));
        assertEquals("请填写店铺内容", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.tvPreviewStoreInfo));
        // With no content, preview starts no activity and save leaves the editor open.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }
}
