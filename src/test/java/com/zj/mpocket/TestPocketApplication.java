package com.zj.mpocket;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

/**
 * The app under test (robolectric.properties): each test starts with ButterKnife taking clicks.
 * Its debouncing lets a click through again only once the main looper has run, and Robolectric
 * drops what a finished test left queued there, so a last click could lock out the next tests.
 * Its two HTTP clients send one request at a time: the library's threads share one HttpContext,
 * and on a loaded machine a request may read another's released connection there and fail with
 * "Connection has been shut down", so that a screen's data would not come.
 */
public class TestPocketApplication extends PocketApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiHttpClient.client.setThreadPool(Executors.newSingleThreadExecutor());
        ApiHttpClientNoSSL.client.setThreadPool(Executors.newSingleThreadExecutor());
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
