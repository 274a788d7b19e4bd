/*
 * Stand-in for the ShareSDK (MobTech) social share SDK, which no registry serves: the WechatMoments platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
