/*
 * Stand-in for the ShareSDK (MobTech) social share SDK, which no registry serves: its entry point.
 * There are no QQ or WeChat servers here: each platform keeps the shares it is given.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {
    private static Context context;
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    public static synchronized void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (platforms.isEmpty()) {
            for (Platform platform : new Platform[]{new QQ(), new QZone(), new Wechat(), new WechatMoments()}) {
                platforms.put(platform.getName(), platform);
            }
        }
    }

    /** The platform of that name, or null if there is none. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("ShareSDK.initSDK has not been called");
        }
        return platforms.get(name);
    }

    /** The names of all platforms, in a fixed order. */
    public static synchronized String[] getPlatformNames() {
        return platforms.keySet().toArray(new String[0]);
    }
}
