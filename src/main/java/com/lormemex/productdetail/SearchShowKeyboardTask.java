/*
 * TimerTask that, when it runs, asks the InputMethodManager from searchInput's context to show the
 * soft keyboard for KbSousuo's searchInput.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchShowKeyboardTask extends TimerTask {
	final KbSousuo owner;
	SearchShowKeyboardTask(KbSousuo owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(owner.searchInput, 0);

	}
}
