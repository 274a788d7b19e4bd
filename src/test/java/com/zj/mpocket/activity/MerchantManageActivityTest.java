package com.zj.mpocket.activity;

import static com.zj.mpocket.activity.Main.idle;
import static com.zj.mpocket.activity.Main.started;
import static com.zj.mpocket.activity.Main.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantManageActivityTest {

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
        Main.loggedIn(backend);
    }

    @Test
    public void showsHeaderTodaysIncomeUnreadCountAndHidesTheAmount() throws Exception {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        backend.records("orders").add(JSONObject.parseObject("{\"merchant_id\":\"M1001\",\"ids\":\"ZJT1\",\"order_date\":\"" + now
                + "\",\"paychannel\":\"0\",\"payStatus\":\"P\",\"payWayCode\":\"weixin\",\"order_amt\":\"12.50\",\"real_income\":\"12.50\"}"));
        final MerchantManageActivity a = Main.open(new Intent());
        Backends.idleUntil(() -> "12.50".equals(text(a, R.id.income_text)) && a.mPresenter.getUnReadMessage() == 3);
        assertEquals("共交易1笔", text(a, R.id.count_text));
        assertEquals("小王水果店", a.mPresenter.getMerchantInfo().getName());
        assertTrue(text(a, R.id.unshipped_text).contains("2笔"));
        assertEquals("收款到账语音提醒已升级", text(a, R.id.tvMarqueeOne));
        a.findViewById(R.id.iv_pwd_visibility).performClick();
        assertEquals("*****", text(a, R.id.income_text));
        assertEquals("false", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "is_show_money", null));
        a.findViewById(R.id.iv_pwd_visibility).performClick();
        assertEquals("12.50", text(a, R.id.income_text));

        backend.find("merchant_details", "merchant_id", "M1001").put("name", "小王鲜果");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Backends.idleUntil(() -> "小王鲜果".equals(a.mPresenter.getMerchantInfo().getName()));
        backend.find("merchant_details", "merchant_id", "M1001").put("name", "小王水果店");
        backend.records("orders").remove(backend.find("orders", "ids", "ZJT1"));
    }

    @Test
    public void logsInSilentlyWithTheSavedPasswordOrGoesBackToLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", "123456");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "login_service", "isNewapp");
        MerchantManageActivity a = Main.open(new Intent().putExtra("isLogin", true));
        assertEquals(backend.find("merchants", "merchant_id", "M1001").getString("token"),
                PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "token", null));

        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "merchant_pwd", "000000");
        final MerchantManageActivity b = org.robolectric.Robolectric.buildActivity(MerchantManageActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        Backends.idleUntil(() -> b.isFinishing());
        assertTrue(Main.startedAll(b).contains(LoginActivity.class.getName()));
        assertEquals("2200000001", PreferenceUtil.getPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "merchant_account", null));
    }

    @Test
    public void anExpiredSessionOrAPasswordDueAskTheMerchant() throws Exception {
        MerchantManageActivity a = Main.open(new Intent().putExtra("isWantModifyPassword", "true").putExtra("overTimeMsg", "true"));
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown += d.isShowing() ? 1 : 0;
        }
        assertEquals("the first-login and the 90-day prompts", 2, shown);

        backend.find("merchants", "merchant_id", "M1001").put("token", "OTHER");
        final MerchantManageActivity b = org.robolectric.Robolectric.buildActivity(MerchantManageActivity.class,
                new Intent().putExtra("isLogin", false)).setup().get();
        Backends.idleUntil(() -> b.isFinishing());
        assertTrue(Main.startedAll(b).contains(LoginActivity.class.getName()));
        assertNull(PreferenceUtil.getPrefString(b, "user_info_gh", Context.MODE_PRIVATE, "token", null));
    }

    @Test
    public void checksForUpdatesAndWarnsOfLowVolume() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        backend.records("app_versions").add(new JSONObject().fluentPut("client_type", "android")
                .fluentPut("version_code", "2").fluentPut("version_name", "1.1.0").fluentPut("url", backend.base() + "/1.1.0.apk"));
        Main.open(new Intent());
        assertEquals("音量过低,可能无法听到收款语音", ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Backends.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPaymentPushPrintsTheWholeReceiptOnAPrinterThatAcceptsLate() throws Exception {
        MerchantManageActivity a = Main.open(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).blockConnect();
        PreferenceUtil.setPrefBoolean(a, "user_info_gh", Context.MODE_PRIVATE, "print_piao", true);
        PreferenceUtil.setPrefString(a, "user_info_gh", Context.MODE_PRIVATE, "blue_name_address_connct", "00:11:22:33:44:55");
        PreviewTicketActivity.mService = null;
        a.sendBroadcast(new Intent("print_blue_data").putExtra("msg_value", "O202405200001").putExtra("order_date", "20240520"));
        Backends.idleUntil(() -> PreviewTicketActivity.mService != null);
        final InputStream paper = shadowOf(socket).getOutputStreamSink();
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread reader = BluetoothPrinterTest.collect(paper, printed);
        shadowOf(socket).unblockConnect();
        reader.join(10000);
        String text = new String(printed.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("\u001Ba\u0001"));
        assertTrue(text.contains("\u001B*!`\u0000")); // the picture (ESC * 33)
        assertTrue(text.contains("O202405200001\n"));                 // the receipt's text
        assertTrue(text.endsWith("\u001Ba\u0001\u001B!\u0000 \n \n \n \n"));   // centred, small, the feed lines
        PreviewTicketActivity.mService.stop();
    }

    @Test
    public void opensBannersHeadlineUnshippedOrdersAndMarketingTools() throws Exception {
        final MerchantManageActivity a = Main.open(new Intent());
        ViewGroup banner = (ViewGroup) ((ViewGroup) a.findViewById(R.id.rtPageView)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1).startsWith("http://127.0.0.1/ad/banner1.html?loginId=1001"));
        a.findViewById(R.id.tvMarqueeOne).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.PRARM1).startsWith("http://127.0.0.1/news/voice.html?"));
        a.findViewById(R.id.unshipped_text).performClick();
        Intent pending = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), pending.getComponent().getClassName());
        assertTrue(pending.getStringExtra(WebViewActivity.PRARM1).contains("pending.html?merchantId=M1001") && pending.getStringExtra(WebViewActivity.PRARM1).endsWith("source=pending"));

        ViewGroup tools = (ViewGroup) a.findViewById(R.id.marketing_layout);
        assertEquals(View.VISIBLE, tools.getChildAt(0).findViewById(R.id.badger).getVisibility());
        tools.getChildAt(0).performClick();
        assertEquals(ZHLSWebViewActivity.class.getName(), started(a));
        Backends.idleUntil(() -> "".equals(backend.find("market_menus", "id", "K1").getString("newHere")));
        tools.getChildAt(1).performClick();
        Intent helper = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), helper.getComponent().getClassName());
        assertTrue(helper.getStringExtra(WebViewActivity.PRARM1).startsWith("http://127.0.0.1/h5/market.html?loginId=1001&merchantId=M1001"));
        backend.find("market_menus", "id", "K1").put("newHere", "red_point");
    }
}
