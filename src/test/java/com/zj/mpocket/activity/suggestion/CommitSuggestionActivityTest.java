/*
 * Exercises the feedback form. Photos are added through the grid's add cell and the dialog that
 * follows; then the text is typed, the commit button is pressed, and the records the backend
 * stored are checked. choosePhoto is public and static so other tests can reuse the album flow: it
 * answers the gallery request with a PNG it writes itself and passes that file's path as imgPath.
 * A @Before hook stores merchant M1001 and grants camera and storage permissions before every
 * test.
 */
package com.zj.mpocket.activity.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CommitSuggestionActivityTest {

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
        PreferenceUtil.setPrefString(RuntimeEnvironment.getApplication(), "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks a photo from the album the way the user does: the grid's add cell, then choosePhoto. */
    static void pickPhoto(Activity a, int cell, String name) throws Exception {
        // cell is the adapter position clicked. After n photos the add cell moves to position n,
        // so the first pick uses 0 and the second 1.
        shadowOf((GridView) a.findViewById(R.id.grid)).performItemClick(cell);
        choosePhoto(a, name);
    }

    /** In the open 拍照/相册 dialog: 相册, and the gallery answers with a new picture called name. */
    public static void choosePhoto(Activity a, String name) throws Exception {
        // Reads the newest dialog, so the grid click that opens it must come right before this
        // call.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the album entry of the two-entry list.
        shadowOf(items).performItemClick(1);
        // Idling runs the item click, so the gallery request is started before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        // The request intent is kept because receiveResult must be given that same intent to route
        // the answer back to the activity.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A valid 40 x 30 PNG is written, so code that decodes the picked file finds a real
            // image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only imgPath is set on the result; the file itself stays in the cache folder.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
    }

    /**
     * Types the text, taps commit and idles so the click's work runs. Callers wait for the
     * backend's answer themselves.
     */
    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_reason)).setText(text);
        a.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsFeedbackWithPhotosAndShowsTheSuccessScreen() throws Exception {
        final CommitSuggestionActivity a = Robolectric.buildActivity(CommitSuggestionActivity.class).setup().get();
        // The count taken before sending is the index the new record will have, whatever earlier
        // tests in this class stored.
        int before = backend.records("suggestions").size();
        pickPhoto(a, 0, "shop1.png");
        pickPhoto(a, 1, "shop2.png");
        // Two photos plus the add cell make 3 grid items.
        assertEquals(3, ((GridView) a.findViewById(R.id.grid)).getAdapter().getCount());
        send(a, "打印小票字太小");
        // The activity finishing shows that the submission got its answer.
        Backends.idleUntil(() -> a.isFinishing());
        assertEquals(CommitSuggestionSucActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JSONObject sent = backend.records("suggestions").getJSONObject(before);
        assertEquals("打印小票字太小", sent.getString("content"));
        // Each photo is sent as a path under /appPic/suggestion/ with a thumb_ prefix, and the
        // paths are joined by commas in the order the photos were picked.
        assertEquals("/appPic/suggestion/thumb_shop1.png,/appPic/suggestion/thumb_shop2.png", sent.getString("picturePath"));
        // A newly created suggestion is stored with status 0.
        assertEquals("0", sent.getString("status"));
    }

    @Test
    public void refusesEmptyFeedbackAndRepliesToAnExistingOne() throws Exception {
        // With suggestionsId set, the form sends a reply to S1 instead of creating a new
        // suggestion.
        final CommitSuggestionActivity a = Robolectric.buildActivity(CommitSuggestionActivity.class,
                new Intent().putExtra("suggestionsId", "S1")).setup().get();
        // A lone space counts as empty: the prompt toast appears and the activity stays open.
        send(a, " ");
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        send(a, "还是偶尔延迟");
        Backends.idleUntil(() -> a.isFinishing());
        // The newest answer is the last record in suggestion_answers.
        JSONObject reply = backend.records("suggestion_answers").getJSONObject(backend.records("suggestion_answers").size() - 1);
        assertEquals("S1", reply.getString("suggestion_id"));
        assertEquals("还是偶尔延迟", reply.getString("content"));
        // After the reply, S1's status reads 0.
        assertEquals("0", backend.find("suggestions", "id", "S1").getString("status"));
        // Checked with >= because records stored by other tests in this class stay in the shared
        // backend.
        assertTrue(backend.records("suggestions").size() >= 2);
    }

    @Test
    public void aNewPhotoNamedLikeAnEarlierOneShowsItself() throws Exception {
        final CommitSuggestionActivity a = Robolectric.buildActivity(CommitSuggestionActivity.class).setup().get();
        // The first photo takes grid position 0, so the add cell is clicked at position 1 below.
        pickPhoto(a, 0, "shop.png");  // 40 x 30, in the cache folder
        shadowOf((GridView) a.findViewById(R.id.grid)).performItemClick(1);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // Same file name as the first photo, but in the files folder and with a different size, 60
        // x 20.
        File other = new File(a.getFilesDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("imgPath", other.getPath()));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Only the bounds are decoded. imagePaths.get(1) is the second photo, and a width of 60
        // shows it is the new file rather than the earlier 40-wide one.
        BitmapFactory.decodeFile(a.imagePaths.get(1), size);
        assertEquals(60, size.outWidth);
    }
}
