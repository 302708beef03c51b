/*
 * Called by ImageSaveTask after a composed poster is written. It only refreshes the enclosing
 * screen's selection state, reached three owner links up.
 */
package com.lormemex.productdetail;

import com.lormemex.zsqdlb.util.ImageSaveTask;

class ComposeSavedCallback implements ImageSaveTask.SaveCallback {
		final ComposeImageRunnable owner;

		ComposeSavedCallback(final ComposeImageRunnable owner) {
			this.owner = owner;
		}

		@Override
		public void onSaved(final String path, final int length) {
			owner.owner.owner.outer.onSelectionChanged();
		}
	}
