/*
 * Stand-in for the one-key share module of the ShareSDK (MobTech), which no registry serves and
 * which the app keeps in its own package. It collects what is to be shared; show() shares it to the
 * platform set, or to the one the user picks from a list when none is set, after the customize
 * callback has had its say, and reports the result in a toast. There is no editing page, so
 * silent mode, theme, dialog mode and SSO change nothing.
 */
package com.zj.mpocket.other.sharesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
    private final Map<String, String> values = new HashMap<>();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        put("url", url);
    }

    public void setSite(String site) {
        put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        put("venueDescription", venueDescription);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(final Context context) {
        if (platform != null) {
            share(context, platform);
        } else if (context instanceof Activity) {
            final String[] names = ShareSDK.getPlatformNames();
            new AlertDialog.Builder(context)
                    .setTitle("分享到")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            share(context, names[which]);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            Toast.makeText(context, "分享失败：未选择平台", Toast.LENGTH_SHORT).show();
        }
    }

    private void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    private void share(Context context, String name) {
        Platform target = ShareSDK.getPlatform(name);
        if (target == null) {
            Toast.makeText(context, "分享失败：没有平台 " + name, Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams(values);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        target.share(params);
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
