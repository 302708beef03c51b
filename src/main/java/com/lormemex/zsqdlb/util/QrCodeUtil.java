/*
 * Draws text as a square QR code bitmap with ZXing and can draw a logo over its center.
 * createQrCode encodes with the shared HINTS, maps each module of the matrix to one of two colors
 * in a row-major pixel array, copies that into an ARGB_8888 bitmap and passes it to overlayLogo.
 * fixGbkString is a separate text helper.
 */
package com.lormemex.zsqdlb.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成工具
 */
public class QrCodeUtil {

    /**
     * A shared hint map that every encode reads. It sets UTF-8 content, error-correction level H
     * and no quiet-zone margin, so the code fills the whole bitmap.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

    static {
        // 字符转码格式设置
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错级别设置
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 空白边距设置
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * 二维码生成方法
     *
     * @param text
     *            二维码内容
     * @param size
     *            二维码边长
     * @param backgroundColor
     *            二维码黑色像素点颜色
     * @param foregroundColor
     *            二维码白色像素点颜色
     * @param logo
     *            二维码中心的logo图片
     * @return 二维码图片，失败时为 null
     */
    public static Bitmap createQrCode(String text, int size, int backgroundColor, int foregroundColor, Bitmap logo) {
        Bitmap qrCodeImg = null;
        // Any exception from encoding or drawing is caught, and the method returns null.
        try {
            // 定义 BitMatrix 对象
            BitMatrix qRCodeMatrix = null;
            qRCodeMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, HINTS);

            // 一维编码点阵
            int[] data = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // 判断是否 位于 二维码矩阵中
                    if (qRCodeMatrix.get(x, y))
                        data[y * size + x] = backgroundColor; // 黑色像素点
                    else
                        data[y * size + x] = foregroundColor; // 白色像素点
                }
            }

            // 生成二维码图片
            Bitmap img = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            img.setPixels(data, 0, size, 0, 0, size, size);
            qrCodeImg = overlayLogo(img, logo);
        } catch (Exception e) {
            return null;
        }
        return qrCodeImg;
    }

    /**
     * 二维码中心logo处理方法
     *
     * @param qrCodeImg
     *            二维码图片
     * @param overlayImg
     *            logo图片
     * @return 叠加logo后的图片，绘制失败时为 null
     */
    private static Bitmap overlayLogo(Bitmap qrCodeImg, Bitmap overlayImg) {
        Bitmap bmp = null;
        if (qrCodeImg != null && overlayImg != null) {
            int imgWidth = qrCodeImg.getWidth();
            int imgHeight = qrCodeImg.getHeight();
            int logoOriginalWidth = overlayImg.getWidth();
            int logoOriginalHeight = overlayImg.getHeight();
            // One factor, taken from the width, is used for both axes, so the logo keeps its
            // aspect ratio and is scaled to a fifth of the code's width. A 500-pixel code with a
            // 200-pixel logo gives 0.5.
            float scaleWidth = (float) imgWidth * 1 / 5 / (float) logoOriginalWidth;
            // 定义一个与二维码图片相同大小的空白图片
            bmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
            try {
                // 在空白图片上绘制底部的二维码图片
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(qrCodeImg, 0, 0, null);
                // 在刚生成的二维码上叠加logo
                canvas.scale(scaleWidth, scaleWidth, imgWidth / 2, imgHeight / 2);
                canvas.drawBitmap(overlayImg, (imgWidth - logoOriginalWidth) / 2, (imgHeight - logoOriginalHeight) / 2, null);

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
            } catch (Exception e) {
                bmp = null;
            }
        }else
            bmp = qrCodeImg;
        return bmp;
    }

    /**
     * 将可用 ISO-8859-1 编码的字符串按 GB2312 重新解码
     */
    public static String fixGbkString(String str) {
        try {
            Charset charset = Charset.forName("ISO-8859-1");
            CharsetEncoder encoder = charset.newEncoder();
            // Only a string whose characters all fit ISO-8859-1 is converted: its chars become raw
            // bytes, which are decoded as GB2312. Any other string is returned unchanged, and an
            // unsupported charset yields "".
            if (encoder.canEncode(str)) {
                str = new String(str.getBytes("ISO-8859-1"), "GB2312");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }
}
