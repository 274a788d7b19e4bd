/*
 * Tests the poster-return flow: uploading a poster for an activity, and the status screen that
 * reads the review result back. Before each test a merchant id and account are stored, camera and
 * storage permissions are granted, and activity_applies in the shared backend is emptied. The
 * first test submits without an image, then picks a photo, waits for the upload and submits. That
 * creates an application with status 2 and opens the status screen, which shows it waiting for
 * review. The other tests seed applications directly to check a rejected poster and a status
 * screen handed a new intent.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.suggestion.CommitSuggestionActivityTest;
import com.zj.mpocket.utils.PreferenceUtil;
import com.zj.mpocket.view.WaitDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpLoadPosterActivityTest {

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
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", "2200000001");
        // Granted up front so choosing a photo does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The backend lives for the whole class and every test uses activity id A1. Without
        // emptying the list, the status screen could find another test's application.
        backend.records("activity_applies").clear();
    }

    /**
     * Idles the main looper after the click so work the click posted has run before the test looks
     * at toasts or dialogs.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entersAnActivityWithAPosterAndSeesItWaitForReview() throws Exception {
        final UpLoadPosterActivity a = Robolectric.buildActivity(UpLoadPosterActivity.class,
                new Intent().putExtra("activityId", "A1")).setup().get();
        // The screen stores upload_image_address once its first backend call returns. Reading with
        // a null default makes a non-null value mean that call is done.
        Backends.idleUntil(() -> PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "upload_image_address", null) != null);
        click(a, R.id.tvSubmit);
        // Submitting before any image has been uploaded only shows this toast.
        assertEquals("图片未上传成功，请重新选择图片", ShadowToast.getTextOfLatestToast());

        click(a, R.id.iv_upload);
        // The shared helper from the suggestion tests feeds poster.png back to the screen as the
        // chosen picture.
        CommitSuggestionActivityTest.choosePhoto(a, "poster.png");
        // the upload runs under the wait dialog: done once it closes
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WaitDialog && !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.tvSubmit);
        // A successful submit finishes the upload screen and starts the status screen.
        Backends.idleUntil(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpLoadPosterStatusActivity.class.getName(), next.getComponent().getClassName());
        JSONObject apply = backend.records("activity_applies").getJSONObject(0);
        // A fresh application is stored with status 2, which the status screen shows as waiting
        // for review.
        assertEquals("2", apply.getString("status"));
        // The stored image address is the server address followed by the upload path and the
        // picked file name prefixed with thumb_.
        assertEquals(backendUrl() + "/upload/B04/thumb_poster.png", apply.getString("img_url"));

        // The status screen is built from the very intent the upload screen started, so it gets
        // the same activityId.
        final UpLoadPosterStatusActivity status = Robolectric.buildActivity(UpLoadPosterStatusActivity.class, next).setup().get();
        Backends.idleUntil(() -> "待审核".equals(text(status, R.id.tv_upload_status)));
        assertEquals("您的回传海报已提交，请等待审核", text(status, R.id.tv_upload_status_detail));
    }

    @Test
    public void aRejectedPosterCanBeSentAgain() throws Exception {
        // A status-1 record with a review_desc is what the status screen shows as a rejection,
        // with review_desc as the detail text.
        backend.records("activity_applies").add(new JSONObject().fluentPut("merchant_id", "M1001").fluentPut("activity_id", "A1")
                .fluentPut("status", "1").fluentPut("review_desc", "海报不清晰").fluentPut("img_url", ""));
        final UpLoadPosterStatusActivity status = Robolectric.buildActivity(UpLoadPosterStatusActivity.class,
                new Intent().putExtra("activityId", "A1")).setup().get();
        Backends.idleUntil(() -> "审核失败".equals(text(status, R.id.tv_upload_status)));
        assertEquals("海报不清晰", text(status, R.id.tv_upload_status_detail));
        // For a rejection the header's right button reads as a resubmit action.
        assertEquals("重新提交", text(status, R.id.header_right));
        status.findViewById(R.id.header_right).performClick();
        Intent again = shadowOf(status).getNextStartedActivity();
        assertEquals(UpLoadPosterActivity.class.getName(), again.getComponent().getClassName());
        // Resubmitting reopens the upload screen for the same activity.
        assertEquals("A1", again.getStringExtra("activityId"));
    }

    @Test
    public void aNewIntentShowsTheStatusOfItsOwnActivity() throws Exception {
        backend.records("activity_applies").add(new JSONObject().fluentPut("merchant_id", "M1001").fluentPut("activity_id", "A1")
                .fluentPut("status", "1").fluentPut("review_desc", "海报不清晰").fluentPut("img_url", ""));
        // A second application for A2 with status 0 gives the new intent a different state to
        // show.
        backend.records("activity_applies").add(new JSONObject().fluentPut("merchant_id", "M1001").fluentPut("activity_id", "A2")
                .fluentPut("status", "0").fluentPut("img_url", ""));
        final ActivityController<UpLoadPosterStatusActivity> status = Robolectric.buildActivity(UpLoadPosterStatusActivity.class,
                new Intent().putExtra("activityId", "A1")).setup();
        Backends.idleUntil(() -> "审核失败".equals(text(status.get(), R.id.tv_upload_status)));
        // newIntent is delivered to the same running screen. The status must then change to A2's,
        // so the screen reloads from the new extra instead of keeping A1's result.
        status.newIntent(new Intent().putExtra("activityId", "A2"));
        Backends.idleUntil(() -> "审核通过".equals(text(status.get(), R.id.tv_upload_status)));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String backendUrl() {
        // Reads the system property named by PocketApplication.SERVER_PROPERTY; the stored img_url
        // begins with this value.
        return System.getProperty(com.zj.mpocket.PocketApplication.SERVER_PROPERTY);
    }
}
