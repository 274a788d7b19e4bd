/*
 * Runs a CountdownThread on a real thread against a handler on the main looper. It records each
 * message as "100:<seconds left>" or as its bare what code. Messages wait in the paused main
 * looper until idle() delivers them in order.
 */
package com.zj.mpocket.thread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownThreadTest {

    private final List<String> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 100 carries a count in arg1, so only it is recorded with the count.
            received.add(msg.what == 100 ? "100:" + msg.arg1 : String.valueOf(msg.what));
        }
    };

    @Test
    public void ticksEverySecondWithTheSecondsLeftThenEnds() throws Exception {
        CountdownThread thread = new CountdownThread(handler, 2);
        thread.start();
        // A 2-second count should end well within the 5-second join: ticks for 2 and 1, then 101.
        thread.join(5000);
        // The handler runs only when the main looper is idled, so nothing is recorded before this
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("100:2", "100:1", "101"), received);
    }

    @Test
    public void isDestoryStopsTheCountAndStillSendsTheEnd() throws Exception {
        CountdownThread thread = new CountdownThread(handler, 60);
        thread.start();
        // 300 ms is enough for the first tick (60) but not the second, so setting the flag stops
        // the count after one tick; 101 must still follow.
        Thread.sleep(300);
        thread.isDestory = true;
        thread.join(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("100:60", "101"), received);
    }
}
