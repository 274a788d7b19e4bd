package com.zj.mpocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.zj.mpocket.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

/** Test helper: the backend stand-in for a test class, and waiting for its replies. */
public final class Backends {

    private Backends() {
    }

    /** A fresh backend on a free port; the app created for each test points at it. */
    public static Backend start() throws Exception {
        Backend backend = new Backend();
        System.setProperty(PocketApplication.SERVER_PROPERTY, backend.start());
        return backend;
    }

    /** Logs in as 2200000001 on the login screen, as a user does, until the main screen is asked for. */
    public static void logIn() throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.ok).performClick();
        }
        ((EditText) a.findViewById(R.id.etLoginAccount)).setText("2200000001");
        ((EditText) a.findViewById(R.id.etLoginPwd)).setText("123456");
        for (int id : new int[]{R.id.cb_agreement, R.id.tvLogin}) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
            a.findViewById(id).performClick();
        }
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** Idles the main looper (where loopj delivers replies) until done, at most 30 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Ends the SMS-code countdowns (CountdownThread, a minute or two of ticks) a test started and runs their
     * last message now: ticks left running reach a later test's screen or its start (the main looper is one).
     */
    public static void endCountdowns() throws Exception {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if ("com.zj.mpocket.thread.CountdownThread".equals(frame.getClassName())) {
                    t.getKey().interrupt();
                    t.getKey().join(5000);
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
