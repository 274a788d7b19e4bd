/*
 * Feeds custom push messages into the app through JPushInterface.deliver, with a msg_type in the
 * extras JSON. The tests check the notification posted under id 10001, the broadcasts sent, the
 * screen a notification tap starts, the media clips played and the text spoken. Before each test a
 * token and merchant account are saved; tests then change the print, voice, notification and token
 * preferences to cover the off cases. push() idles after each delivery and waitFor() polls for
 * results produced off the main thread. tap() fires the notification's content intent and keeps
 * the last screen started, and spoken() reads the speech engine by reflection.
 */
package com.zj.mpocket.other.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.zj.mpocket.R;
import com.zj.mpocket.SystemTTS;
import com.zj.mpocket.activity.LoginActivity;
import com.zj.mpocket.activity.MerchantManageActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.activity.branch.BranchBindDetailActivity;
import com.zj.mpocket.activity.income.OrderDetailActivity;
import com.zj.mpocket.activity.suggestion.SuggestionDetailActivity;
import com.zj.mpocket.utils.PreferenceUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Pushes reach JPushReceiver through the push stand-in, as the SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Set before every test by signIn and used for preferences, shadows and delivery.
     */
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // Tests that check the signed-out path clear this token again.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "T1");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", "2200000001");
    }

    /** A custom message of msg_type type with the extras' other fields. */
    private void push(int type, String fields, String text) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_TITLE, "口袋e商通");
        extras.putString(JPushInterface.EXTRA_MESSAGE, text);
        // fields must start with a comma because it is appended after the type. For example, type
        // 1 with ,"key_value":"K9" gives {"msg_type":1,"key_value":"K9"}, and empty fields give
        // {"msg_type":5}.
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":" + type + fields + "}");
        JPushInterface.deliver(app, null, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
        // Idling runs what the receiver posted to the main thread, so callers can read
        // notifications and broadcasts at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification shown() {
        // Returns null when nothing is posted under 10001; each push reuses this id, so the latest
        // notification replaces the earlier one.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10001);
    }

    /** The screen a tap on the notification opens. */
    private Intent tap() throws Exception {
        // Sending the content intent and idling may start more than one screen, so the loop drains
        // them all and returns the last.
        shown().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started = next;
        }
        return started;
    }

    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 3000 rounds, each advancing the looper clock 10 ms and sleeping 2 ms so
        // background threads can run. The assertion after the loop fails if the condition never
        // became true.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(done.call());
    }

    private String spoken() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The private tts field is read from the SystemTTS instance so its shadow can be reached.
        Field tts = SystemTTS.class.getDeclaredField("tts");
        tts.setAccessible(true);
        org.robolectric.shadows.ShadowTextToSpeech engine = shadowOf((TextToSpeech) tts.get(SystemTTS.getInstance(app)));
        // The init listener is called by hand, so the test decides when readiness is reported
        // before the last text is read.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        return engine.getLastSpokenText();
    }

    @Test
    public void paymentIsAnnouncedClipByClipThenNotifiedAndPrinted() throws Exception {
        AtomicInteger clips = new AtomicInteger();
        // Each media source the player prepares is counted. Its 200 ms duration and the comment
        // below explain the delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.incrementAndGet();
            // long enough for the playing thread to set its completion listener after start()
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // Turns printing on for this test; the next test leaves it unset and checks that no print
        // broadcast is sent.
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "print_piao", true);
        push(1, ",\"key_value\":\"K9\",\"order_date\":\"2026-12-16\"", "您有一笔收款￥12.50元");
        // The notification is awaited because the clips play on another thread before it is
        // posted.
        waitFor(() -> shown() != null);
        // 口袋e商通收款 壹 拾 贰 点 伍 元
        assertEquals(7, clips.get());
        assertEquals("您有一笔收款￥12.50元", shown().extras.getString(Notification.EXTRA_TEXT));
        // With printing on, the print broadcast is the last one sent and the payment broadcast
        // comes just before it.
        Intent print = broadcasts().get(broadcasts().size() - 1);
        assertEquals("print_blue_data", print.getAction());
        assertEquals("K9", print.getStringExtra("msg_value"));
        assertEquals("action.umeng.push.transcation", broadcasts().get(broadcasts().size() - 2).getAction());
        Intent order = tap();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The tap opens the order with the push's key_value as orderId and its order_date as date.
        assertEquals("K9", order.getStringExtra("orderId"));
        assertEquals("2026-12-16", order.getStringExtra("date"));
    }

    @Test
    public void paymentIsNeitherSpokenNorPrintedWhenVoiceOrPrintingIsOff() throws Exception {
        AtomicInteger clips = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.incrementAndGet();
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        push(1, ",\"key_value\":\"K1\"", "收款￥3.00元");
        waitFor(() -> shown() != null);
        // Printing was never enabled here, so the payment broadcast is the last one sent.
        assertEquals("action.umeng.push.transcation", broadcasts().get(broadcasts().size() - 1).getAction());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Clips counted after the first push; the check at the end shows the second push adds
        // none.
        int spoken = clips.get();
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "is_tts", false);
        // No waitFor follows: with voice off, the notification is already posted when push()
        // returns.
        push(1, ",\"key_value\":\"K2\"", "收款￥4.00元");
        // without voice the payment is still told to the open screens and notified
        assertEquals("收款￥4.00元", shown().extras.getString(Notification.EXTRA_TEXT));
        Intent payment = broadcasts().get(broadcasts().size() - 1);
        assertEquals("action.umeng.push.transcation", payment.getAction());
        assertEquals("K2", payment.getStringExtra("msg_value"));
        assertEquals(spoken, clips.get());
    }

    @Test
    public void tapOpensTheScreenOfEachPushType() throws Exception {
        // Each push below replaces notification 10001, so every tap() opens the screen of the push
        // just sent.
        push(11, ",\"key_value\":\"S3\",\"msg_push_record_id\":\"R7\"", "您的反馈有了回复");
        assertEquals("您的反馈有了回复", shown().extras.getString(Notification.EXTRA_TEXT));
        Intent suggestion = tap();
        assertEquals(SuggestionDetailActivity.class.getName(), suggestion.getComponent().getClassName());
        assertEquals("S3", suggestion.getStringExtra("suggestionsId"));
        assertEquals("R7", suggestion.getStringExtra("msg_push_record_id"));
        push(3, ",\"key_value\":\"B2\"", "门店审核通过");
        Intent branch = tap();
        assertEquals(BranchBindDetailActivity.class.getName(), branch.getComponent().getClassName());
        assertEquals("B2", branch.getStringExtra("Ids"));
        // Type 9 with app_msg_type "2" opens the main screen with a flag and the push's URL.
        push(9, ",\"app_msg_type\":\"2\",\"url\":\"http://127.0.0.1/n.html\"", "系统公告");
        Intent main = tap();
        assertEquals(MerchantManageActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("flag", main.getStringExtra("showNotificationFragment"));
        assertEquals("http://127.0.0.1/n.html", main.getStringExtra("url"));
    }

    @Test
    public void noNotificationWhenSignedOutOrNotificationsOff() {
        // With notifications off nothing is posted. The second push then turns them back on but
        // clears the token, and still nothing is posted.
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "is_notification", false);
        push(5, "", "官方通知");
        assertNull(shown());
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "is_notification", true);
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "");
        push(5, "", "官方通知");
        assertNull(shown());
        // Even without a notification, the app broadcast for the second push is still sent.
        assertEquals("action.umeng.push.app", broadcasts().get(broadcasts().size() - 1).getAction());
    }

    @Test
    public void passwordChangedElsewhereLogsOutAfterTheDialog() throws Exception {
        // A web page is left open so the receiver has a screen to show its dialog over and start
        // the login screen from.
        Activity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        push(20, "", "登录密码已修改");
        assertEquals(LoginActivity.class.getName(), tap().getComponent().getClassName());
        assertEquals("您的账号修改了登录密码，请用新密码重新登录哦",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result_detail)).getText().toString());
        // The reload button clears the token but keeps the merchant account, so the login screen
        // can show it.
        ShadowDialog.getLatestDialog().findViewById(R.id.reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceUtil.getPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", ""));
        assertEquals("2200000001", PreferenceUtil.getPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", ""));
        // the login screen over the main one
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MerchantManageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledPaymentAndExchangedPointsAreSpoken() throws Exception {
        // Type 12 speaks a fixed text that differs from the message text; type 13 speaks the
        // orderPoint value.
        push(12, "", "用户取消了支付");
        assertEquals("用户取消支付", spoken());
        push(13, ",\"orderPoint\":\"50\"", "积分兑换");
        assertEquals("已兑换积分50", spoken());
        // nothing is spoken to a signed-out phone
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "");
        push(13, ",\"orderPoint\":\"60\"", "积分兑换");
        // Still the earlier text, because nothing new was spoken after the token was cleared.
        assertEquals("已兑换积分50", spoken());
    }
}
