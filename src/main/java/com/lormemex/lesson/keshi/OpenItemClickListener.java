package com.lormemex.lesson.keshi;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

class OpenItemClickListener implements View.OnClickListener {
	final Okzhuau owner;

	OpenItemClickListener(Okzhuau owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// A set listener takes precedence and receives the name and leixing. No jump happens then.
		if (owner.listener != null) {
			owner.listener.onItemSelected(owner.item.optString("name"), owner.item.optString("leixing"));
			return;
		}

		TradeLauncher.handleJumpJson(owner.item, owner.getContext());
	}
}
