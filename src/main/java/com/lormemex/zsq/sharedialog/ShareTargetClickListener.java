/*
 * Handles clicks on share targets. The "more" entry calls buildPages, and any other target closes
 * the dialog and launches the share intent aimed at that component. For two specific activity
 * names, images after the first are first copied into the cache, in reverse order: with paths p0,
 * p1, p2, slot 0 gets p2 and slot 1 gets p1. The intent is then reduced to a single-image
 * ACTION_SEND carrying imageUris.get(0), and two preference flags are saved, one of them with the
 * extra-image count, here 2. A failed launch is caught and printed, and copyText is then skipped.
 */
package com.lormemex.zsq.sharedialog;

import android.content.ComponentName;
import android.content.Intent;

class ShareTargetClickListener implements PairCallback {
	final ShareDialog4 owner;

	ShareTargetClickListener(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onResult(String value, String detail) {

		if (value.equals("gengduo") && detail.equals("gengduo")) {
			owner.buildPages();
		} else {
			ComponentName componentName = new ComponentName(value, detail);
			owner.dialog.dismiss();
			owner.shareIntent.setComponent(componentName);
			if (detail.equals("com.tencent.mm.ui.tools.ShareImgUI")
					|| detail
							.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {

				// 除第一张外的图片先保存到缓存目录
				if (owner.imagePathList.size() > 1) {
					String[] shttpUrl = new String[owner.imagePathList.size() - 1];
					String[] mimeTypes = new String[owner.imagePathList.size() - 1];

					for (int i = 1; i < owner.imagePathList.size(); i++) {

						shttpUrl[i - 1] = owner.saveImageToCache(
								owner.imagePathList.get(owner.imagePathList.size() - i));
						mimeTypes[i - 1] = "image/png";

					}

					owner.extraImageCount = shttpUrl.length;
					owner.hasExtraImages = true;

				}

				owner.shareIntent = new Intent(Intent.ACTION_SEND);
				owner.shareIntent.setType("image/*");
				owner.shareIntent.setComponent(componentName);
				owner.shareIntent.putExtra(Intent.EXTRA_STREAM, owner.imageUris.get(0));
				ShareDialog4.saveBoolean(owner.context, "zhixingzhong", true);
				ShareDialog4.saveInt(owner.context, "zhangshu", owner.imagePathList.size() - 1);

			}

			try {
				owner.context.startActivity(owner.shareIntent);
				if (owner.autoCopy) {
					owner.copyText();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
