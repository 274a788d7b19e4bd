/*
 * Stand-in for the one-key share module of the ShareSDK (MobTech), which no registry serves and
 * which the app keeps in its own package: lets the caller change a share's parameters for the
 * platform chosen, just before it is shared.
 */
package com.zj.mpocket.other.sharesdk;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
