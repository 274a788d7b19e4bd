/*
 * Robolectric tests that drive the splash screen through each route it can take. On a first
 * install it opens the three-page guide, whose last page leads to login. A saved login opens the
 * merchant main screen. A launch ad can be opened, skipped, or given another jump type. One fake
 * backend serves the whole class and is stopped at the end. Before each test the app_config
 * new-install flag is set to false, so a test that wants the guide must set it back to true
 * itself. Countdowns started through Backends are ended after each test.
 */
package com.zj.mpocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.Backend;

import com.zj.mpocket.Backends;
import com.zj.mpocket.R;
import com.zj.mpocket.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Static because it is started once in startBackend and shared by every test in the class
     * until stopBackend.
     */
    private static Backend backend;
    private Context app;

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
        // Ends the countdowns started through Backends after each test, so none of them carries on
        // into the next test's splash screen.
        Backends.endCountdowns();
    }

    @Before
    public void installed() {
        app = RuntimeEnvironment.getApplication();
        // With the flag false the splash screen treats the app as already installed, so only the
        // first test sees the guide.
        PreferenceUtil.setPrefBoolean(app, "app_config", 0, "new_install", false);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns. Calling this twice on
     * one activity therefore reads successive launches, not the same one.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstInstallShowsTheGuideWhoseLastPageOpensLogin() {
        PreferenceUtil.setPrefBoolean(app, "app_config", 0, "new_install", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), started(splash));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The guide has exactly three pages, so index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling the main looper lets the pager lay out the page it was moved to before its
        // children are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages attached as children, so every child is clicked
        // rather than guessing which index holds the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(LoginActivity.class.getName(), started(guide));
        // The read defaults to true, so this passes only if the guide actually stored false for
        // the flag.
        assertFalse(PreferenceUtil.getPrefBoolean(app, "app_config", 0, "new_install", true));
    }

    @Test
    public void opensTheMainScreenWhenLoggedInWithASavedPasswordElseLogin() {
        // With no token and no saved password yet, the splash screen falls back to login.
        assertEquals(LoginActivity.class.getName(), started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // A token plus save_password=true in user_info_gh is the pair that sends the splash screen
        // to the main screen.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "token", "T1");
        PreferenceUtil.setPrefBoolean(app, "user_info_gh", Context.MODE_PRIVATE, "save_password", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MerchantManageActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is told through the isLogin extra that it was reached with an existing
        // login.
        assertTrue(main.getBooleanExtra("isLogin", false));
    }

    @Test
    public void showsTheLaunchAdWhichOpensItsPageOrIsSkipped() throws Exception {
        // Storing an ad image address and a target page address in user_info_gh is what makes the
        // splash screen show its launch ad.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "app_start21", "http://127.0.0.1/img/start.png");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "app_start21_url", "http://127.0.0.1/ad/start.html");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tip view over the ad is visible only when an ad is being shown; it also serves as
        // the skip button below.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvAdTip).getVisibility());
        splash.findViewById(R.id.adImageView).performClick();
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://127.0.0.1/ad/start.html", ad.getStringExtra(WebViewActivity.PRARM1));
        // The ad page is also recorded as started for a result with request code 8. That queue is
        // separate, so it is still available after getNextStartedActivity took the intent.
        assertEquals(8, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        // Returning RESULT_OK from the ad page makes the splash screen move on to login.
        shadowOf(splash).receiveResult(ad, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), started(splash));

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Same stored ad as before; tapping the tip skips the ad and goes straight to login.
        skipped.findViewById(R.id.tvAdTip).performClick();
        assertEquals(LoginActivity.class.getName(), started(skipped));

        // With this jump type and a stored phone number, tapping the ad does not open the web
        // page. The splash screen goes to login and finishes itself.
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "app_start_junp_type", "third_integral_mall");
        PreferenceUtil.setPrefString(app, "user_info_gh", Context.MODE_PRIVATE, "loan_anyang_phone", "13800000000");
        SplashActivity mall = Robolectric.buildActivity(SplashActivity.class).setup().get();
        mall.findViewById(R.id.adImageView).performClick();
        assertEquals(LoginActivity.class.getName(), started(mall));
        assertTrue(mall.isFinishing());
    }
}
