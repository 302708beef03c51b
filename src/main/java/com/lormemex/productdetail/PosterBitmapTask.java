/*
 * In the background, makes a QR code from the host's orderUrl at size 500, black on white, passing
 * launcherBitmap to QrCodeUtil. It then posts PosterCompositeRunnable with the result to the UI
 * thread, where the poster is composed and saved.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.QrCodeUtil;

class PosterBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    final Shengcheng.SaveImageTask owner;

    PosterBitmapTask(Shengcheng.SaveImageTask o) { owner = o; }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return createPosterBitmap(voids);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onPosterReady(bitmap);
    }

    protected Bitmap createPosterBitmap(Void... voids) {
        // A null result is not an error here: PosterCompositeRunnable then skips composing and
        // goes straight to autoShare.
        return QrCodeUtil.createQrCode(owner.host.orderUrl, 500, Color.BLACK, Color.WHITE, owner.host.launcherBitmap);
    }

    protected void onPosterReady(Bitmap bitmap) {
        owner.host.runOnUiThread(new PosterCompositeRunnable(this, bitmap));
    }
}
