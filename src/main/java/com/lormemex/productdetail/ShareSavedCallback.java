/*
 * Runs after the single poster is saved. It points the first adapter entry at the saved file and
 * marks it selected. It then refreshes the checkbox, the selected list and the selection state
 * before closing the dialog and starting sharing. The adapter must already hold at least one item.
 */
package com.lormemex.productdetail;

import com.lormemex.zsqdlb.util.ImageSaveTask;

class ShareSavedCallback implements ImageSaveTask.SaveCallback {
		final BitmapDrawRunnable owner;

		ShareSavedCallback(final BitmapDrawRunnable owner) {
			this.owner = owner;
		}

		@Override
		public void onSaved(final String path, final int length) {
			owner.owner.owner.outer.currentUrl = owner.owner.owner.path;
			owner.owner.owner.outer.adapter.items.get(0).put("img", "file://" + owner.owner.owner.outer.currentPath);
			owner.owner.owner.outer.adapter.items.get(0).put("xuanzhong", "1");
			owner.owner.owner.outer.adapter.notifyDataSetChanged();
			owner.owner.owner.outer.updateCheckBox();
			owner.owner.owner.outer.fillSelectedList();
			owner.owner.owner.outer.onSelectionChanged();
			owner.owner.owner.outer.loadingDialog.dismiss();
			owner.owner.owner.outer.autoShare();
		}
	}
