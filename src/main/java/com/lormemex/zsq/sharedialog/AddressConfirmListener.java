/*
 * Click handler that stores the owner's current areaCode and areaName through UserSession, without
 * closing the screen or notifying anyone else.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsq.net.account.UserSession;

class AddressConfirmListener implements View.OnClickListener {
	final Taobaodizhixuanze owner;

	AddressConfirmListener(Taobaodizhixuanze owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		UserSession.saveConfig(this.owner.areaCode);
		UserSession.saveExtraConfig(this.owner.areaName);
	}
}
