/*
 * Handles a click on the item view. If a link callback is set, it passes the item's name and
 * leixing strings to it and stops. Otherwise it hands the item JSON and context to TradeLauncher.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

class OpenItemClickListener implements View.OnClickListener {
	final XOkzhuau owner;

	OpenItemClickListener(XOkzhuau owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callback != null) {
			owner.callback.onItemSelected(owner.itemJson.optString("name"), owner.itemJson.optString("leixing"));
			return;
		}

		TradeLauncher.handleJumpJson(owner.itemJson, owner.getContext());
	}
}
