/*
 * Runs on the UI thread with the QR bitmap from PosterBitmapTask and draws one poster. The title
 * view snapshot goes on top, the product bitmap scaled to 252dp wide sits below it, and the
 * wenanSecondBg snapshot, taken after the QR image is set, goes at the bottom. It acts only while
 * the host's currentPath is empty, and it sets currentPath to the PNG it saves through
 * ImageSaveTask. PosterSaveCallback finishes the flow. A null QR bitmap skips straight to
 * autoShare instead.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class PosterCompositeRunnable implements Runnable {
    private final Bitmap bitmap;
    final PosterBitmapTask owner;
    PosterCompositeRunnable(PosterBitmapTask o, Bitmap bitmap) {
        this.owner = o; this.bitmap = bitmap;
    }
    @Override
    public void run() {
        // Nothing is drawn or shared once currentPath is non-empty; it is set below before the
        // save starts.
        if (owner.owner.host.currentPath.length() == 0) {
            if (bitmap != null) {
                owner.owner.host.qrImage.setImageBitmap(bitmap);
                owner.owner.host.wenanSecondBg.invalidate();
                owner.owner.host.titleBg.invalidate();
                Bitmap wenanBitmap = owner.owner.host.measureBitmap(owner.owner.host.wenanSecondBg);
                Bitmap titleBitmap = owner.owner.host.measureBitmap(owner.owner.host.titleBg);
                int tbWidth = 0, tbHeight = 0, wenanHeight = 0;
                int imgDisplayWidth = 0, imgDisplayHeight = 0, actualWidth = 0, actualHeight = 0;
                // If any read throws, the sizes not yet assigned stay 0; an imgDisplayHeight of 0
                // then skips the save below.
                try {
                    tbWidth = wenanBitmap.getWidth();
                    tbHeight = wenanBitmap.getHeight();
                    wenanHeight = titleBitmap.getHeight();
                    actualWidth = owner.owner.bitmap.getWidth();
                    actualHeight = owner.owner.bitmap.getHeight();
                    imgDisplayWidth = DensityUtil.dip2px(252);
                    // Keeps the product image's aspect ratio at a fixed display width. For
                    // example, an 800x1000 image shown 504px wide (252dp at density 2) gets a
                    // height of 1000/800*504 = 630px.
                    imgDisplayHeight = (int)(((double)actualHeight / (double)actualWidth) * imgDisplayWidth);
                } catch (Exception e) { e.printStackTrace(); }

                // title on top, product image below it, text block with QR code at the bottom
                Bitmap mergedBitmap = Bitmap.createBitmap(tbWidth, wenanHeight + tbHeight + imgDisplayHeight, Bitmap.Config.ARGB_8888);
                Paint paintQr = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintQr.setStrokeWidth(1.0f);
                paintQr.setAntiAlias(true);
                Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintBg.setColor(Color.WHITE);
                paintBg.setStrokeWidth(1.0f);
                paintBg.setAntiAlias(true);
                Canvas canvas = new Canvas(mergedBitmap);

                Rect bgRect = new Rect();
                bgRect.left = 0; bgRect.top = 0; bgRect.right = tbWidth; bgRect.bottom = wenanHeight + tbHeight + imgDisplayHeight;
                // A new ARGB_8888 bitmap starts transparent, so the whole canvas is painted white
                // first; this makes the margins beside the inset product image white.
                canvas.drawRect(bgRect, paintBg);

                Rect imgRect = new Rect();
                // The product image is inset 36dp from the left and starts just below the title
                // strip of height wenanHeight.
                imgRect.left = DensityUtil.dip2px(36); imgRect.top = wenanHeight;
                imgRect.right = DensityUtil.dip2px(36) + imgDisplayWidth; imgRect.bottom = wenanHeight + imgDisplayHeight;
                canvas.drawBitmap(owner.owner.bitmap, null, imgRect, paintQr);

                Rect tbRect = new Rect();
                // The bottom block starts right after the product image and keeps its own measured
                // width and height.
                tbRect.left = 0; tbRect.top = wenanHeight + imgDisplayHeight;
                tbRect.right = tbWidth; tbRect.bottom = tbHeight + wenanHeight + imgDisplayHeight;
                canvas.drawBitmap(wenanBitmap, null, tbRect, paintQr);

                Rect wenanRect = new Rect();
                wenanRect.left = 0; wenanRect.top = 0; wenanRect.right = tbWidth; wenanRect.bottom = wenanHeight;
                canvas.drawBitmap(titleBitmap, null, wenanRect, paintQr);

                // A poster is saved only when the product image has a non-zero display height.
                if (imgDisplayHeight > 0) {
                    // The file name is saveDir/Img_tw_, then the device user id, an underscore,
                    // item_id, then activity_id (or a timestamp when activity_id is empty), then
                    // the hash of the source path, then .png.
                    String mergePath = new StringBuilder(String.valueOf(owner.owner.host.saveDir)).append("/Img_tw_")
                        .append(application.getDeviceUserId()).append("_")
                        .append(owner.owner.host.itemJson.optString("item_id"))
                        .append(owner.owner.host.itemJson.optString("activity_id").length() > 0 ? owner.owner.host.itemJson.optString("activity_id") : DateUtil.getTimestamp(1))
                        .append(owner.owner.path.hashCode()).append(".png").toString();
                    // Set before the asynchronous save, so a later run of this runnable stops at
                    // the guard above.
                    owner.owner.host.currentPath = mergePath;
                    new ImageSaveTask(mergePath, mergedBitmap, 0, new PosterSaveCallback(this));
                }
            } else {
                // With no QR bitmap there is no poster: the dialog closes and the flow goes on to
                // autoShare.
                owner.owner.host.loadingDialog.dismiss();
                owner.owner.host.autoShare();
            }
        }
    }
}
