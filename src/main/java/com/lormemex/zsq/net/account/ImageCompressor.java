/*
 * Encodes a bitmap as PNG, then falls back to lower JPEG qualities until the bytes fit maxSize.
 */
package com.lormemex.zsq.net.account;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {
    public static byte[] compressToMaxSize(Bitmap bmp, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int deviation = 100;
        // Tries JPEG quality 100, then 90, down to 20. Quality 10 is never used, so the last
        // attempt may still exceed maxSize.
        while (baos.toByteArray().length > maxSize && deviation != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, deviation, baos);
            deviation -= 10;
        }
        return baos.toByteArray();
    }
}
