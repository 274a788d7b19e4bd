package com.zj.mpocket.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a picture into the ESC/POS commands of a thermal receipt printer: 24-dot double-density
 * bit images (ESC * 33), one band of 24 pixel rows per printed line.
 */
public class PicFromPrintUtils {

    /**
     * The printer commands for bitmap: line spacing 0 (ESC 3 0), each band as ESC * 33 nL nH
     * followed by three bytes per column (top pixel in the high bit) and a line feed, then the
     * default line spacing again (ESC 2). Dark pixels print.
     */
    public static byte[] draw2PxPoint(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bands = (height + 23) / 24;
        byte[] data = new byte[3 + bands * (6 + width * 3) + 2];
        int k = 0;
        data[k++] = 0x1B;
        data[k++] = 0x33;
        data[k++] = 0x00;
        for (int band = 0; band < bands; band++) {
            data[k++] = 0x1B;
            data[k++] = 0x2A;
            data[k++] = 33;
            data[k++] = (byte) (width % 256);
            data[k++] = (byte) (width / 256);
            for (int x = 0; x < width; x++) {
                for (int part = 0; part < 3; part++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = band * 24 + part * 8 + bit;
                        if (y < height && isDark(bitmap.getPixel(x, y))) {
                            b |= 0x80 >> bit;
                        }
                    }
                    data[k++] = (byte) b;
                }
            }
            data[k++] = 0x0A;
        }
        data[k++] = 0x1B;
        data[k] = 0x32;
        return data;
    }

    private static boolean isDark(int pixel) {
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) > 127 && gray < 128;
    }
}
