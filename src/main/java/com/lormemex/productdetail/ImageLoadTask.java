/*
 * In the background, builds a QR code at size 500, black on white, from the url field of the
 * goodsList entry at the creating ShareImageTask's index, passing launcherBitmap to QrCodeUtil. It
 * then posts ComposeImageRunnable with the result to the activity's UI thread.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.QrCodeUtil;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final Shengcheng.ShareImageTask owner;

    ImageLoadTask(Shengcheng.ShareImageTask o) { owner = o; }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadImageInBackground(voids);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onImageLoaded(bitmap);
    }

    protected Bitmap loadImageInBackground(Void... voids) {
        // The index comes from the ShareImageTask that created this task; an index outside
        // goodsList throws from get.
        return QrCodeUtil.createQrCode(owner.outer.goodsList.get(owner.index).optString("url"), 500, Color.BLACK, Color.WHITE, owner.outer.launcherBitmap);
    }

    protected void onImageLoaded(Bitmap bitmap) {
        owner.outer.runOnUiThread(new ComposeImageRunnable(this, bitmap));
    }
}
