package com.zj.mpocket;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app under test (robolectric.properties): each test starts with ButterKnife taking clicks.
 * Its debouncing lets a click through again only once the main looper has run, and Robolectric
 * drops what a finished test left queued there, so a last click could lock out the next tests.
 */
public class TestPocketApplication extends PocketApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
