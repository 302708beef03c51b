/*
 * Timer task that asks the input method service to show the soft keyboard for the search input,
 * with no flags. It runs on the timer's thread, not the UI thread.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
		final Sousuo owner;

		ShowKeyboardTask(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			final InputMethodManager inputManager = (InputMethodManager) owner.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(owner.searchInput, 0);
		}
	}
