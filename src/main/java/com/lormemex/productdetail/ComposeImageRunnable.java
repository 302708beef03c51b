/*
 * Runs on the UI thread when the QR bitmap for one goodsList item is ready, and composes a poster
 * stacked as title strip, scaled product image, then the wenanSecondBg snapshot. The shared index
 * in the enclosing poster task names the item, so items are handled strictly one after another.
 * moveToNextItem either loads the next poster or, after the last item, closes the dialog and
 * starts sharing. A composed poster is saved under saveDir and added to the adapter as a selected
 * entry.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class ComposeImageRunnable implements Runnable {
		final ImageLoadTask owner;
		private final Bitmap bitmap;

		ComposeImageRunnable(final ImageLoadTask owner, final Bitmap bitmap_) {
			this.owner = owner;
			bitmap = bitmap_;
		}

		@Override
		public void run() {
			// A null bitmap skips composing and saving; the batch still moves on from this item.
			if (bitmap != null) {
				// The QR image is set and both views are invalidated before measureBitmap
				// snapshots them.
				owner.owner.outer.qrImage.setImageBitmap(bitmap);

				owner.owner.outer.wenanSecondBg.invalidate();
				owner.owner.outer.titleBg.invalidate();

				final Bitmap wetchatbig = owner.owner.outer.measureBitmap(owner.owner.outer.wenanSecondBg);
				final Bitmap title = owner.owner.outer.measureBitmap(owner.owner.outer.titleBg);

				int wetchatbigwidth = 0;
				int wetchatbigheightwidth = 0;

				int wetchatbigsmallwidth = 0;
				int wetchatbigsmallheight = 0;
				int title1 = 0;
				// If any read here throws, the sizes not yet set stay 0. With a product height of
				// 0 the poster is neither saved nor added to the list.
				try {
					wetchatbigwidth = wetchatbig.getWidth();
					wetchatbigheightwidth = wetchatbig.getHeight();

					title1 = title.getHeight();

					final int wetchatbigsmallwidth2 = owner.owner.bitmap.getWidth();
					final int wetchatbigsmallheight2 = owner.owner.bitmap.getHeight();

					wetchatbigsmallwidth = DensityUtil.dp2px(252);
					// The product image is scaled to a fixed 252 dp width, keeping its aspect
					// ratio. For example, an 800 by 1200 source at a 756 px width gives 1200 / 800
					// * 756 = 1134 px of height.
					wetchatbigsmallheight = (int)(wetchatbigsmallheight2 / (double)wetchatbigsmallwidth2 * wetchatbigsmallwidth);
				} catch(final Exception e2) {
					e2.printStackTrace();
				}
				// A non-positive width means the wenanSecondBg snapshot gave no size, so nothing
				// is drawn and the batch moves on.
				if (wetchatbigwidth <= 0) {
					moveToNextItem();
					return;
				}

				// The canvas height is the sum of the three stacked parts, with the title at the
				// top and the snapshot at the bottom.
				final Bitmap memIa = Bitmap.createBitmap(wetchatbigwidth, wetchatbigheightwidth + wetchatbigsmallheight + title1, Config.ARGB_8888);

				final Rect dest = null;
				Rect des2 = null;
				final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				p.setStrokeWidth(1);
				final Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				p2.setColor(0xffffffff);
				p2.setStrokeWidth(1);
				p2.setAntiAlias(true);

				final Canvas parent = new Canvas(memIa);

				final Rect bg = new Rect();
				bg.left = 0;
				bg.top = 0;
				bg.right = wetchatbigwidth;
				bg.bottom = wetchatbigheightwidth + wetchatbigsmallheight + title1;

				// The canvas is filled white first, so transparent areas of the snapshots come out
				// white in the PNG.
				parent.drawRect(bg, p2);

				des2 = new Rect();
				// The product image sits 36 dp in from the left, directly under the title strip.
				des2.left = DensityUtil.dp2px(36);
				des2.top = title1;
				des2.right = wetchatbigsmallwidth + DensityUtil.dp2px(36);
				des2.bottom = title1 + wetchatbigsmallheight;
				parent.drawBitmap(owner.owner.bitmap, dest, des2, p);

				des2 = new Rect();
				des2.left = 0;
				des2.top = title1 + wetchatbigsmallheight;
				des2.right = wetchatbigwidth;
				des2.bottom = wetchatbigheightwidth + title1 + wetchatbigsmallheight;
				parent.drawBitmap(wetchatbig, dest, des2, p);

				des2 = new Rect();
				des2.left = 0;
				des2.top = 0;
				des2.right = wetchatbigwidth;
				des2.bottom = title1;
				parent.drawBitmap(title, dest, des2, p);

				if (wetchatbigsmallheight > 0) {
					// The name joins device user id, item id, and the activity id when it is
					// non-empty or else a timestamp. The same item and activity therefore map to
					// the same path.
					final String currentpath = owner.owner.outer.saveDir + "/Img_tw_" + application.getDeviceUserId() + "_" + owner.owner.outer.goodsList.get(owner.owner.index).optString("item_id")
							+ (owner.owner.outer.goodsList.get(owner.owner.index).optString("activity_id").length() > 0 ? owner.owner.outer.goodsList.get(owner.owner.index).optString("activity_id")
									: DateUtil.getTimestamp(1)) + ".png";
					owner.owner.outer.currentPath = currentpath;
					new ImageSaveTask(currentpath, memIa, 0, new ComposeSavedCallback(this));

					// The entry is listed and marked selected right away. ComposeSavedCallback
					// calls onSelectionChanged again once the save reports back.
					owner.owner.outer.adapter.items.add(owner.owner.outer.adapter.createRewardItem("file://" + owner.owner.outer.currentPath, owner.owner.outer.goodsList.get(owner.owner.index).optString("fxje")));
					owner.owner.outer.adapter.items.get(owner.owner.outer.adapter.items.size() - 1).put("xuanzhong", "1");
					owner.owner.outer.adapter.notifyDataSetChanged();
					owner.owner.outer.onSelectionChanged();
				}

			}
			moveToNextItem();
		}

		private void moveToNextItem() {
			owner.owner.index++;
			// The index has just been incremented. With 3 goods, indices 0, 1 and 2 load posters,
			// and reaching 3 ends the batch.
			if (owner.owner.index >= owner.owner.outer.goodsList.size()) {
				owner.owner.outer.loadingDialog.dismiss();
				owner.owner.outer.autoShare();
			} else {
				// mainImage is cleared before the next load so the previous item's image is not
				// left showing.
				owner.owner.outer.mainImage.setImageBitmap(null);
				owner.owner.outer.mainImage.invalidate();
				owner.owner.outer.loadPosterAt(owner.owner.index);
			}
		}
	}
