/*
 * Runs on the UI thread once a code bitmap is ready. It stretches the poster's base bitmap over a
 * canvas of imageWidth by imageHeight and draws the code bitmap into the box at left, top sized
 * codeWidth by codeHeight, with all of these read from the enclosing ComposePosterTask. It then
 * saves the result as a PNG, and ShareSavedCallback continues the flow once the save finishes.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class BitmapDrawRunnable implements Runnable {
		final BitmapLoadTask owner;

		BitmapDrawRunnable(final BitmapLoadTask owner, final Bitmap bitmap_) {
			this.owner = owner;
			bitmap = bitmap_;
		}

		@Override
		public void run() {
			if (bitmap != null) {
				// A new canvas is built on each run, so the base bitmap in the poster task is
				// never drawn onto.
				final Bitmap memIa = Bitmap.createBitmap(owner.owner.imageWidth, owner.owner.imageHeight, Config.ARGB_8888);

				final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				p.setStrokeWidth(1);
				p.setAntiAlias(true);
				final Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				p2.setColor(0xffffffff);
				p2.setStrokeWidth(1);
				p2.setAntiAlias(true);

				final Canvas parent = new Canvas(memIa);

				Rect des2 = new Rect();
				des2.left = 0;
				des2.top = 0;
				des2.right = owner.owner.imageWidth;
				des2.bottom = owner.owner.imageHeight;
				parent.drawBitmap(owner.owner.bitmap, null, des2, p);

				des2 = new Rect();
				des2.left = owner.owner.left;
				des2.top = owner.owner.top;
				des2.right = owner.owner.left + owner.owner.codeWidth;
				des2.bottom = owner.owner.top + owner.owner.codeHeight;

				parent.drawBitmap(bitmap, null, des2, p);

				// The name joins device user id, item id, the activity id when it is longer than
				// five characters or else a timestamp, and the source path's hash. Different
				// source images of one item therefore get separate files.
				final String currentpath = owner.owner.outer.saveDir + "/Img_tw_" + application.getDeviceUserId() + "_" + owner.owner.outer.itemJson.optString("item_id")
						+ (owner.owner.outer.itemJson.optString("activity_id").length() > 5 ? owner.owner.outer.itemJson.optString("activity_id") : DateUtil.getTimestamp(1)) + owner.owner.path.hashCode() + ".png";
				owner.owner.outer.currentPath = currentpath;
				new ImageSaveTask(currentpath, memIa, 0, new ShareSavedCallback(this));

			} else {
				// With no code bitmap nothing is saved, and sharing still starts with the current
				// list.
				owner.owner.outer.loadingDialog.dismiss();
				owner.owner.outer.autoShare();
			}
		}

		private final Bitmap bitmap;
	}
