package com.zj.mpocket;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class PocketApplication extends Application {

    /**
     * The setting that points every URL of ApiHttpClient and ApiHttpClientNoSSL at the backend:
     * scheme, host and port, read once at start. Without it, this machine's port 8080.
     */
    public static final String SERVER_PROPERTY = "mpocket.server";

    private static Context context;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        String server = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080");
        pointAt(ApiHttpClient.class, server);
        pointAt(ApiHttpClientNoSSL.class, server);
        ApiHttpClient.setHttpClient(new AsyncHttpClient());
        ApiHttpClientNoSSL.setHttpClient(new AsyncHttpClient());
        ImageLoadUtil.configuration(this);
        refWatcher = LeakCanary.install(this);
    }

    /** Replaces the scheme, host and port of each URL field of api (the final ones are unused). */
    private static void pointAt(Class<?> api, String server) {
        for (Field f : api.getFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && f.getType() == String.class) {
                try {
                    String url = (String) f.get(null);
                    f.set(null, url.replaceFirst("^https?://[^/]+", server));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The SDKs that need the user's consent first (LoginActivity calls this after it). */
    public void init() {
        ShareSDK.initSDK(this);
    }

    public static Context getContext() {
        return context;
    }

    public static RefWatcher getRefWatcher(Context context) {
        return ((PocketApplication) context.getApplicationContext()).refWatcher;
    }
}
