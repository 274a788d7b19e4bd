package com.zj.mpocket.cache;

/**
 * Bitmap cache helper of the QR code screen. The shop QR code itself is cached in DBOperate; the
 * screen only creates this helper.
 */
public class CustomBitmapUtils {
}
