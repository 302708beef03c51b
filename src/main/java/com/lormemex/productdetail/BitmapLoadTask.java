/*
 * Builds a QR code bitmap off the UI thread from the poster task's text at codeWidth, in opaque
 * black and white with the launcher bitmap. It then posts the result inside a BitmapDrawRunnable
 * back to the UI thread for composing and saving.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.QrCodeUtil;

class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
		final Shengcheng.ComposePosterTask owner;

		BitmapLoadTask(final Shengcheng.ComposePosterTask owner) {
			this.owner = owner;
		}

		@Override
		protected Bitmap doInBackground(final Void... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			deliverBitmap(result);
		}

		protected Bitmap loadBitmap(final Void... args) {
			return QrCodeUtil.createQrCode(owner.text, owner.codeWidth, 0xff000000, 0xffffffff, owner.outer.launcherBitmap);
		}

		protected void deliverBitmap(final Bitmap bitmap) {
			owner.outer.runOnUiThread(new BitmapDrawRunnable(this, bitmap));
		}
	}
