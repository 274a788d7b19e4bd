/*
 * Tests the merchant detail edit screen against a backend that starts once for the class. open
 * signs the merchant in and starts the screen with INFO plus the given overrides. The first test
 * replaces the id card photo through the gallery, submits, and checks the saved record. The second
 * feeds wrong input to submit in turn and checks each refusal, then checks that the stored email
 * is unchanged.
 */
package com.zj.mpocket.activity.my;

import static com.zj.mpocket.activity.my.Merchant.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantInfoEditActivityTest {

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
     * Signing in inside open resets the preferences for each test before the screen reads them.
     */
    private static MerchantInfoEditActivity open(String changes) {
        Merchant.signIn();
        Intent intent = new Intent().putExtra("merInfo", Merchant.model(changes));
        return Robolectric.buildActivity(MerchantInfoEditActivity.class, intent).setup().get();
    }

    @Test
    public void uploadsAnAlbumPhotoAndSubmitsTheDetails() throws Exception {
        // Granted before the first click, as Merchant.pickPhoto does for the same kind of photo
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final MerchantInfoEditActivity a = open("");
        // Here the phone keeps its first three and last two digits with six stars between, unlike
        // the four-star form on the info screen.
        assertEquals("138******00", ((TextView) a.findViewById(R.id.tvTellphone)).getText().toString());
        // Of the eighteen id card characters, the first two and the last two stay, and the other
        // fourteen become stars.
        assertEquals("41**************34", ((TextView) a.findViewById(R.id.tvIdCard)).getText().toString());
        // Position 1 matches the attribute in INFO; position 0 is the entry that submit refuses.
        assertEquals(1, ((Spinner) a.findViewById(R.id.propertySpinner)).getSelectedItemPosition());
        click(a.findViewById(R.id.btnIdcareNav));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second item of the photo dialog starts GalleryActivity, which the next lines check.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        File photo = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked path under "imgPath" starts the upload. The test then waits for one image
        // record and for the latest dialog to close, so the new path is set before submitting.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
        Backends.idleUntil(() -> backend.records("images").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.etEmail)).setText("shop@example.com");
        click(a.findViewById(R.id.tvSubmit));
        // The screen finishes only after a successful submit answer, so the test waits for that.
        Backends.idleUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject m = backend.find("merchants", "merchant_id", "M1001");
        assertEquals("shop@example.com", m.getString("email"));
        // id_card_image now holds the uploaded path, while merchant_license keeps its INFO value.
        assertEquals(backend.records("images").getJSONObject(0).getString("path"), m.getString("id_card_image"));
        assertEquals("a/4.jpg", m.getString("merchant_license"));
    }

    @Test
    public void checksTheDetailsBeforeSending() {
        // merchant_license is emptied, so the licence check fails once the email passes.
        MerchantInfoEditActivity a = open("\"merchant_license\":\"\"");
        // The email is read before any submit, so the last line can prove that no refused submit
        // reached the backend.
        String before = backend.find("merchants", "merchant_id", "M1001").getString("email");
        EditText email = a.findViewById(R.id.etEmail);
        email.setText("shop.example.com");
        click(a.findViewById(R.id.tvSubmit));
        // An address without an @ is refused before the licence is checked.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        email.setText("shop@example.com");
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("营业执照未上传", ShadowToast.getTextOfLatestToast());
        ((Spinner) a.findViewById(R.id.propertySpinner)).setSelection(0);
        // The spinner's selection is delivered through the main looper, so idling lets the screen
        // see it before the submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请选择商店属性", ShadowToast.getTextOfLatestToast());
        // None of the refusals closes the screen.
        assertFalse(a.isFinishing());
        assertEquals(before, backend.find("merchants", "merchant_id", "M1001").getString("email"));
    }
}
