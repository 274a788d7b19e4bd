/*
 * Drives one end-to-end run of the app. Each screen hand-off takes the intent the previous
 * activity recorded in its Robolectric shadow and builds that activity class by name. Every step
 * idles the main looper, so posted work and network replies get delivered. Screen text is gathered
 * by a depth-first walk over the visible views. The backend is started once for the class and
 * stopped by the test itself, also when the login is refused.
 */
package com.zj.mpocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.zj.mpocket.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the backend stand-in on this machine, points the app at it
 * (mpocket.server) and launches the launcher screen under Robolectric as Android would, then
 * follows what the app starts (guide, login, main screen and its tabs) like a user, printing each
 * screen reached and its visible text. Account and password: -Dmpocket.account, -Dmpocket.password.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Backend backend;

    /** Before the app starts, so that it reads the setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backends.start();
    }

    @Test
    public void start() throws Exception {
        // The defaults match the account that Backends.logIn types in.
        String account = System.getProperty("mpocket.account", "2200000001");
        String password = System.getProperty("mpocket.password", "123456");
        System.out.println("backend stand-in: " + System.getProperty(PocketApplication.SERVER_PROPERTY));
        // setup() runs create, start and resume, so the splash screen's start-up work is already
        // posted when show idles the looper.
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get());
        screen = show(next(screen));                                   // first install: the guide
        ViewPager pager = (ViewPager) screen.findViewById(com.zj.mpocket.R.id.guide_pager);
        // Jumps to the last guide page; for example, a count of 4 gives index 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        // Child indexes are not page positions, so every attached page gets a click rather than
        // guessing which child is the last one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();                         // the last page opens login
        }
        // If the guide started nothing, next gets a null intent and fails here with a
        // NullPointerException.
        screen = show(next(screen));
        accept();                                                       // the privacy policy, as a user would
        ((EditText) screen.findViewById(com.zj.mpocket.R.id.etLoginAccount)).setText(account);
        ((EditText) screen.findViewById(com.zj.mpocket.R.id.etLoginPwd)).setText(password);
        // The agreement box is ticked before the login tap, and click idles the looper after each
        // tap.
        click(screen, com.zj.mpocket.R.id.cb_agreement);
        click(screen, com.zj.mpocket.R.id.tvLogin);
        // Copied into a final local so that the lambdas below can capture it, since screen is
        // reassigned.
        final Activity login = screen;
        // Waits for either a started activity or any toast, so a refused login ends the wait
        // instead of running into the 30 s timeout.
        Backends.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || toastShown());
        // A toast without a started activity means the login was refused; the run prints the toast
        // and stops here.
        if (shadowOf(login).peekNextStartedActivity() == null) {
            System.out.println("login refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            backend.stop();
            return;
        }
        final Activity main = next(login);
        // The main screen is printed only after the kldq_title text appears in its views.
        Backends.idleUntil(() -> text(main).contains(main.getString(com.zj.mpocket.R.string.kldq_title)));
        show(main);
        // The tab index is 1 for 消息 and 2 for 我的, in the order tabs() finds
        // FixedBottomNavigationTab views.
        for (String tab : new String[]{"消息", "我的"}) {
            // Each pass uses a fresh list, because tabs() adds to whatever list it is given.
            tabs(main.findViewById(com.zj.mpocket.R.id.bottom_navigation_bar), new java.util.ArrayList<View>())
                    .get("消息".equals(tab) ? 1 : 2).performClick();          // a tap on the tab
            // Idle, sleep so that background threads can reply, then idle again to deliver what
            // they posted.
            idle();
            Thread.sleep(500);
            idle();
            System.out.println("== tab " + tab);
            System.out.println(text(main));
        }
        backend.stop();
    }

    /**
     * Depth-first search by the class's simple name, so no library import is needed; once a view
     * matches, its children are not searched.
     */
    private static java.util.List<View> tabs(View v, java.util.List<View> found) {
        if (v.getClass().getSimpleName().equals("FixedBottomNavigationTab")) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tabs(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The activity the screen started, built and resumed as Android would. */
    private static Activity next(Activity from) {
        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // screen is taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent keeps its extras available to the new screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity screen) {
        // Idles first, so that text set by posted work appears in the printout.
        idle();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(text(screen));
        return screen;
    }

    private static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks OK only when the latest dialog is still showing; with no dialog, nothing happens.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + text(dialog.getWindow().getDecorView()));
            dialog.findViewById(com.zj.mpocket.R.id.ok).performClick();
            idle();
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static boolean toastShown() {
        // Any toast shown during this test counts, whatever its text.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** The texts of the shown text views, one line each screen row, in layout order. */
    private static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        // trim drops the last separator's trailing space; for example, two texts give "A | B |".
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone group skips its whole subtree, so no text inside it is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, and so empty buttons and inputs, are left out; EditTexts are tagged "
        // (input)".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(v instanceof EditText ? " (input)" : "").append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
