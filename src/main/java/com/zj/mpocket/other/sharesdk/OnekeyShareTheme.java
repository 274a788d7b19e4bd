/*
 * Stand-in for the one-key share module of the ShareSDK (MobTech), which no registry serves and
 * which the app keeps in its own package: the look of the share list.
 */
package com.zj.mpocket.other.sharesdk;

public enum OnekeyShareTheme {
    CLASSIC
}
