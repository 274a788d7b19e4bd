/*
 * Renders a string as a black-and-white QR code bitmap of the requested size, and can stamp a
 * scaled logo in its centre. createQRCode asks ZXing for a module matrix using UTF-8 and the
 * highest error-correction level. It copies each cell into an ARGB pixel array, builds the bitmap,
 * then passes it to addLogo when a logo is given. Empty input or a WriterException yields null
 * instead of a bitmap.
 */
package com.zj.mpocket.other.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {

    /**
     * 生成二维码图像
     *
     * @param str    字符串
     * @param width  图像宽度
     * @param height 图像高度
     * @param icon   中间的logo，可为空
     * @return 二维码图像，失败时为null
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap icon) {
        Bitmap qrBitmap;
        try {
            // 判断内容合法性
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }

            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest correction level, so the code can still be read with part of
            // its centre covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 图像数据转换，使用了矩阵转换
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bm = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row at index y * width + x; with width 200, the pixel at x
            // 3, y 2 sits at index 403.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        // Set modules become opaque black and all other cells opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            qrBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-major layout of the pixel array.
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (icon != null) {
                qrBitmap = addLogo(qrBitmap, icon);
            }

            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing or zero-sized QR bitmap, and returns the QR bitmap unchanged when
     * the logo is missing or zero-sized; otherwise it draws both onto a new bitmap of the QR size.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }
        int qCwidth = qrBitmap.getWidth(); // 二维码的宽度
        int qCheight = qrBitmap.getHeight(); // 二维码的高度
        int logoWidth = logoBm.getWidth(); // logo的宽度
        int logoHeight = logoBm.getHeight(); // logo的高度
        if (qCwidth == 0 || qCheight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        // logo大小为二维码整体大小的1/5
        float scaleFactor = qCwidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qCwidth, qCheight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred: the logo is placed centred in
            // unscaled coordinates, and the centre point stays fixed under the scale.
            canvas.scale(scaleFactor, scaleFactor, qCwidth / 2, qCheight / 2);
            canvas.drawBitmap(logoBm, (qCwidth - logoWidth) / 2,
                    (qCheight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null rather than a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }
}
