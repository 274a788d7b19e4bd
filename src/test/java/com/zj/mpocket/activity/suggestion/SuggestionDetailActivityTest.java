/*
 * Covers the feedback detail screen and the full-screen photo pager. The detail tests open a
 * suggestion by id and wait until the list holds its entry and its replies. The first test also
 * passes a push record id and waits until the backend marks that push read, then follows the photo
 * grid and the reply button. The reply button shows only for the merchant's own answered feedback.
 * The last test logs in to get the picture settings, then checks that the pager reports the one
 * failed download and still shows the other picture.
 */
package com.zj.mpocket.activity.suggestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;

import com.github.chrisbanes.photoview.PhotoView;
import com.zj.mpocket.Backends;
import com.zj.mpocket.COSutils.BizService;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SuggestionDetailActivityTest {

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
        // BizService reads its settings once per process: let it read this test's
        BizService.instance().cosClient = null;
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
    }

    @Test
    public void showsTheFeedbackAndItsRepliesMarksThePushReadAndRepliesAgain() throws Exception {
        final SuggestionDetailActivity a = Robolectric.buildActivity(SuggestionDetailActivity.class, new Intent()
                .putExtra("suggestionsId", "S1").putExtra("msg_push_record_id", "P11")).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recylerview);
        // Both conditions are polled together: two rows (the feedback and its one reply), and P11
        // flagged read as "1".
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2 && "1".equals(backend.find("push_messages", "msg_push_record_id", "P11").getString("read")));
        // Idling lays the rows out, so view holders exist for positions 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = list.findViewHolderForAdapterPosition(0).itemView;
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("收款到账通知有时延迟", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        // S1 has a reply, so its status shows it as answered.
        assertEquals("已回复", ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("客服:", ((TextView) reply.findViewById(R.id.tv_me)).getText().toString());
        // S1 belongs to M1001 and has been answered, so the reply button shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.commit).getVisibility());

        GridView photos = (GridView) mine.findViewById(R.id.photo_grid);
        // Clicking the first photo opens the pager with the entry's photo urls.
        shadowOf(photos).performItemClick(0);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        // The urls are passed on as stored, as relative paths.
        assertEquals(Arrays.asList("/appPic/suggestion/s1.jpg"), big.getStringArrayListExtra("imgUrls"));

        a.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(CommitSuggestionActivity.class.getName(), again.getComponent().getClassName());
        // The reply form receives the same suggestion id.
        assertEquals("S1", again.getStringExtra("suggestionsId"));
    }

    @Test
    public void hidesReplyForAnotherMerchantsOrPendingFeedback() throws Exception {
        final SuggestionDetailActivity a = Robolectric.buildActivity(SuggestionDetailActivity.class,
                new Intent().putExtra("suggestionsId", "S2")).setup().get();
        // S2 has no replies yet, so its list holds a single row.
        Backends.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.recylerview)).getAdapter().getItemCount() == 1);
        // For pending feedback the reply button is gone, not just invisible.
        assertEquals(View.GONE, a.findViewById(R.id.commit).getVisibility());
    }

    /** The picture (the stand-in's placeholder, 32 x 32) as one of the pager's photo views shows it. */
    private static Bitmap loaded(ViewPager pager) {
        // Each child of the pager is checked in turn; the loaded picture is told apart by its
        // 32-pixel width.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable d = ((PhotoView) pager.getChildAt(i)).getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 32) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }
        // Returns null until a downloaded picture has been set on some page; the caller polls on
        // this.
        return null;
    }

    @Test
    public void downloadsPrivatePicturesSignedAndSaysSoWhenOneFails() throws Exception {
        Backends.logIn(); // the private picture address and the signing settings come with the login
        // the private address serves a picture only to a request signed for its bucket; nothing is at the second
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/appPic/suggestion/s1.jpg", "/appPic/suggestion/gone"));
        // Opening at position 1 starts on the second, failing url.
        final BigPhotoActivity a = Robolectric.buildActivity(BigPhotoActivity.class,
                new Intent().putExtra("imgUrls", urls).putExtra("position", 1)).setup().get();
        // The page text is one-based: position 1 of two pages shows 2/2.
        assertEquals("2/2", ((TextView) a.findViewById(R.id.page)).getText().toString());
        // The missing picture ends in the download-failure toast.
        Backends.idleUntil(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        final ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // The good picture loads independently of the failure, so it gets its own wait.
        Backends.idleUntil(() -> loaded(pager) != null);
        // A height of 32 matches the square 32 x 32 picture.
        assertEquals(32, loaded(pager).getHeight());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to item 0 updates the page text to 1/2.
        assertEquals("1/2", ((TextView) a.findViewById(R.id.page)).getText().toString());
    }
}
