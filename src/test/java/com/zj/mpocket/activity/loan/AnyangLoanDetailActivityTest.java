/*
 * Drives a loan application form under Robolectric against a shared backend. The test requests an
 * SMS code, picks amount, term and use from list dialogs, attaches three photos and submits.
 * Photos arrive in one of two ways: from the album, as a file URI returned through
 * onActivityResult with request 0x06; or from the camera, where the test writes a PNG to the file
 * named by the capture intent and reports request 0x05 with no data. The backend's SMS codes and
 * loan records let the tests read the code that was sent and check what was submitted.
 */
package com.zj.mpocket.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.model.LoanInfoModel;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnyangLoanDetailActivityTest {

    /**
     * Shared by all tests; the SMS codes and loan records in it are looked up by phone number.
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

    @After
    public void endCountdowns() throws Exception {
        // Ends any countdowns still running, so none carries over into the next test.
        Backends.endCountdowns();
    }

    /**
     * Stores the merchant id and the applicant's real name, then opens the form with product L02.
     * The product is turned from the backend record into a LoanInfoModel by serialising the record
     * to JSON and parsing it back.
     */
    private AnyangLoanDetailActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_really_name", "王小明");
        LoanInfoModel product = JSON.parseObject(backend.find("loan_products", "ids", "L02").toJSONString(), LoanInfoModel.class);
        Intent intent = new Intent(app, AnyangLoanDetailActivity.class).putExtra("applyinfo", product);
        return Robolectric.buildActivity(AnyangLoanDetailActivity.class, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the tap posted, such as showing a dialog, before
        // the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an option of the list a row opens. */
    private static void choose(Activity a, int id, int item) {
        click(a, id);
        // Items are zero-based, so 1 picks the second option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A tiny but valid 8 by 8 PNG, so the screen has a real image file to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A photo picked from the album. */
    private static void photo(AnyangLoanDetailActivity a, int id) throws Exception {
        click(a, id);
        File file = File.createTempFile("photo", ".png");
        write(file);
        // 0x06 is the album request, and its data URI points at the temporary file.
        a.onActivityResult(0x06, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A photo taken with the camera, which writes it where the app's file provider points. */
    private static void camera(AnyangLoanDetailActivity a, int id) throws Exception {
        // Camera and storage permissions are granted first, so choosing the camera leads straight
        // to the capture intent the test reads.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, id);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The last segment of the capture URI is the file name; the test writes that file under
        // koudai/camera in external storage, standing in for the camera.
        Uri uri = shadowOf(a).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(Environment.getExternalStorageDirectory(), "koudai/camera/" + uri.getLastPathSegment()));
        // The camera result carries no intent, so the screen has to use the file it chose before
        // starting the camera.
        a.onActivityResult(0x05, Activity.RESULT_OK, null);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Phone, SMS code, address, the loan chosen and three photos go up; the success screen follows. */
    @Test
    public void appliesWithTheSmsCodeAndThreePhotos() throws Exception {
        final AnyangLoanDetailActivity a = open();
        type(a, R.id.loan_phone, "13900000001");
        click(a, R.id.loan_number_text);
        Backends.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the backend generated for this phone is read back from its records, so no fixed
        // code is needed.
        type(a, R.id.loan_number, backend.find("sms_codes", "phone", "13900000001").getString("code"));
        type(a, R.id.loan_store_address_street, "中华路1号");
        // Option 1 of amount and option 1 of term end up as 30000 and 12 in the stored record.
        choose(a, R.id.loan_money, 1);
        choose(a, R.id.loan_time, 1);
        choose(a, R.id.loan_do, 0);
        camera(a, R.id.loan_img_front);
        photo(a, R.id.loan_img_back);
        photo(a, R.id.loan_img_license);
        click(a, R.id.next);
        // The screen finishes only after the submission is accepted, having started the success
        // screen.
        Backends.idleUntil(() -> a.isFinishing());
        assertEquals(LoanAnyangSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JSONObject record = backend.find("loan_records", "phone", "13900000001");
        assertEquals("30000", record.getString("loan_amt"));
        assertEquals("12", record.getString("limit_time"));
        assertEquals("王小明", record.getString("user_name"));
        assertEquals(7, record.getIntValue("flow"));
    }

    /** The form is checked field by field, then the server checks the code. */
    @Test
    public void refusesAWrongPhoneMissingPhotosAndAWrongCode() throws Exception {
        final AnyangLoanDetailActivity a = open();
        // A five-digit phone number is refused on the screen, before any code is requested.
        type(a, R.id.loan_phone, "12345");
        click(a, R.id.loan_number_text);
        assertEquals("手机号输入不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.loan_phone, "13900000002");
        type(a, R.id.loan_number, "000000");
        type(a, R.id.loan_store_address_street, "中华路2号");
        choose(a, R.id.loan_money, 0);
        choose(a, R.id.loan_time, 0);
        choose(a, R.id.loan_do, 0);
        // With no photos attached, the first missing one, the ID front, is reported.
        click(a, R.id.next);
        assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());
        photo(a, R.id.loan_img_front);
        photo(a, R.id.loan_img_back);
        photo(a, R.id.loan_img_license);
        click(a, R.id.next);
        // 000000 passes the form checks, so it is the server's code check that rejects it, and no
        // record is stored.
        Backends.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.find("loan_records", "phone", "13900000002"));
    }

    /** The system recreates the screen while the camera is in front; the photo still fills its slot. */
    @Test
    public void takesAPhotoAcrossARecreatedScreen() throws Exception {
        // A controller is kept so that this same activity can be recreated later; open() supplies
        // the intent and the stored preferences.
        ActivityController<AnyangLoanDetailActivity> c = Robolectric.buildActivity(AnyangLoanDetailActivity.class, open().getIntent()).setup();
        AnyangLoanDetailActivity a = c.get();
        Field roots = FileProvider.class.getDeclaredField("sCache"); // an earlier test's folders
        // The cache is a private static map, so it is reached by reflection and emptied before the
        // capture URI is built.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(a, R.id.loan_img_front, 0);
        Uri uri = shadowOf(a).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(Environment.getExternalStorageDirectory(), "koudai/camera/" + uri.getLastPathSegment()));
        // Recreation destroys the activity and builds a new instance, as happens when the system
        // reclaims it while the camera is in front.
        a = c.recreate().get();
        a.onActivityResult(0x05, Activity.RESULT_OK, null);
        // frontFile being set on the new instance shows that the pending photo's target outlived
        // the recreation.
        assertNotNull(a.frontFile);
    }
}
