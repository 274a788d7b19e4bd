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
import com.sun.net.httpserver.HttpServer;
import com.zj.mpocket.Backends;
import com.zj.mpocket.COSutils.BizService;
import com.zj.mpocket.Constant;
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

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SuggestionDetailActivityTest {

    private static Backend backend;
    private static HttpServer bucket;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        if (bucket != null) {
            bucket.stop(0);
        }
    }

    @Before
    public void logIn() {
        // BizService reads its settings once per process: let it read this test's
        BizService.instance().cosClient = null;
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_id", "M1001");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "cos_bucket_name", "private");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "appId", "1250000000");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "secretKey", "local-secret");
    }

    @Test
    public void showsTheFeedbackAndItsRepliesMarksThePushReadAndRepliesAgain() throws Exception {
        final SuggestionDetailActivity a = Robolectric.buildActivity(SuggestionDetailActivity.class, new Intent()
                .putExtra("suggestionsId", "S1").putExtra("msg_push_record_id", "P11")).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recylerview);
        Backends.idleUntil(() -> list.getAdapter().getItemCount() == 2 && "1".equals(backend.find("push_messages", "msg_push_record_id", "P11").getString("read")));
        shadowOf(Looper.getMainLooper()).idle();
        View mine = list.findViewHolderForAdapterPosition(0).itemView;
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("收款到账通知有时延迟", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已回复", ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("客服:", ((TextView) reply.findViewById(R.id.tv_me)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.commit).getVisibility());

        GridView photos = (GridView) mine.findViewById(R.id.photo_grid);
        shadowOf(photos).performItemClick(0);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Arrays.asList("/appPic/suggestion/s1.jpg"), big.getStringArrayListExtra("imgUrls"));

        a.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(CommitSuggestionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("S1", again.getStringExtra("suggestionsId"));
    }

    @Test
    public void hidesReplyForAnotherMerchantsOrPendingFeedback() throws Exception {
        final SuggestionDetailActivity a = Robolectric.buildActivity(SuggestionDetailActivity.class,
                new Intent().putExtra("suggestionsId", "S2")).setup().get();
        Backends.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.recylerview)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.commit).getVisibility());
    }

    /** The picture (30 x 20) the bucket served, as one of the pager's photo views shows it. */
    private static Bitmap loaded(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable d = ((PhotoView) pager.getChildAt(i)).getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 30) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }
        return null;
    }

    /** The private bucket: serves a picture only to a request signed for it. */
    private static String startBucket() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        bucket = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bucket.createContext("/", ex -> {
            String sign = ex.getRequestURI().getRawQuery().replaceFirst("^sign=", "");
            byte[] signed = Base64.getDecoder().decode(sign); // as sent: Base64 needs no escaping in a URL
            boolean ok = new String(signed, 20, signed.length - 20, StandardCharsets.UTF_8).startsWith("a=1250000000&b=private&");
            byte[] body = ok && ex.getRequestURI().getPath().equals("/appPic/suggestion/s1.jpg") ? png.toByteArray() : new byte[0];
            ex.sendResponseHeaders(body.length > 0 ? 200 : 403, body.length > 0 ? body.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        bucket.start();
        return "http://127.0.0.1:" + bucket.getAddress().getPort();
    }

    @Test
    public void downloadsPrivatePicturesSignedAndSaysSoWhenOneFails() throws Exception {
        Constant.COS_PRIVATE = startBucket();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/appPic/suggestion/s1.jpg", "/appPic/suggestion/gone.jpg"));
        final BigPhotoActivity a = Robolectric.buildActivity(BigPhotoActivity.class,
                new Intent().putExtra("imgUrls", urls).putExtra("position", 1)).setup().get();
        assertEquals("2/2", ((TextView) a.findViewById(R.id.page)).getText().toString());
        Backends.idleUntil(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        final ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        Backends.idleUntil(() -> loaded(pager) != null);
        assertEquals(20, loaded(pager).getHeight());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", ((TextView) a.findViewById(R.id.page)).getText().toString());
    }
}
