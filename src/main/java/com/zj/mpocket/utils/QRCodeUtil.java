/*
 * Builds QR code bitmaps with ZXing using the UTF-8 character set and error-correction level H.
 * createQRImage encodes text into a width×height black-and-white bitmap, writes it as a JPEG to a
 * file path and reports success as a boolean. createQRCodeWithLogo encodes into a square bitmap
 * with no margin and paints a scaled logo over a centre square, returning the bitmap or null.
 * Neither method keeps state between calls.
 */
package com.zj.mpocket.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeUtil {

    /**
     * @Description: 获取二维码图片
     */
    public static boolean createQRImage(String url, final int width, final int height, Bitmap logIcon, String file) {

        try {

            // Null or empty text returns false before any encoding or file work, so no file is
            // created.
            if (url == null || "".equals(url)) {
                return false;
            }

            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // 字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The matrix is requested at exactly width by height, so the loop below reads it
            // within the same bounds; level H lets the code still be read when part of it is
            // damaged or covered.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer: pixel (x, y) sits at y * width + x, so with width 200 the
            // point (3, 2) lands at index 403.
            int[] pixels = new int[width * height];

            /**
             * 生成二维码图片
             */
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // The stream is closed on every path. FileOutputStream creates or truncates the file
            // before compression, so a failed compress leaves that file behind and the method
            // falls through to false.
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return true;
                }
            }

        } catch (WriterException | IOException e) {
            // An encoding WriterException or a file IOException is logged and the method returns
            // false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 创建带logo的二维码 *
     */
    public static Bitmap createQRCodeWithLogo(String url, Bitmap logo, int qr_logo_size) {
        try {
            // logoSize is a tenth of the side and the logo spans logoSize on each side of the
            // centre, so size 500 gives logoSize 50 and a logo area about 100×100.
            int logoSize = qr_logo_size / 10;
            int originWidth = qr_logo_size;
            int originHeight = qr_logo_size;

            Hashtable<EncodeHintType, Object> hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置字符编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置纠错等级
            // A margin of 0 makes the code fill the whole bitmap with no white border.
            hints.put(EncodeHintType.MARGIN, 0);// 设置二维码边的空度，非负数
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, originWidth, originHeight, hints);

            int codeWidth = matrix.getWidth();
            int codeHeight = matrix.getHeight();
            int halfW = codeWidth / 2;
            int halfH = codeHeight / 2;

            Matrix m = new Matrix();
            // The scale factors bring the logo to about 2 * logoSize pixels per side whatever its
            // source size; a 300-pixel-wide logo with logoSize 50 gets sx = 100 / 300. A null logo
            // throws NullPointerException here, outside the caught exception.
            float sx = (float) 2 * logoSize / logo.getWidth();
            float sy = (float) 2 * logoSize / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            Bitmap resizeMap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

            int[] pix = new int[originWidth * originHeight];
            for (int y = 0; y < originHeight; y++)
                for (int x = 0; x < originWidth; x++) {
                    // The strict comparisons limit the window to halfW - logoSize + 1 through
                    // halfW + logoSize - 1, so the logo pixel offsets run from 1 to 2 * logoSize -
                    // 1 and stay inside the resized bitmap.
                    if (x > halfW - logoSize && x < halfW + logoSize
                            && y > halfH - logoSize && y < halfH + logoSize) {
                        // Logo pixels replace the code modules beneath them outright.
                        pix[y * codeWidth + x] = resizeMap.getPixel(
                                x - halfW + logoSize, y - halfH+ logoSize);
                    } else {
                        // 控制二维码的颜色色值,基本原理是逐像素扫描问题
                        if (matrix.get(x, y)) {

                            pix[y * originWidth + x] = 0xff000000;
                        } else {
                            pix[y * originWidth+ x] = 0xffffffff;
                        }
                    }

                }
            Bitmap bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
            // The stride equals qr_logo_size, which is also the row width, so each row of pix maps
            // onto one bitmap row.
            bitmap.setPixels(pix, 0, qr_logo_size, 0, 0, originWidth, originHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null only when encoding throws WriterException.
        return null;
    }
}
