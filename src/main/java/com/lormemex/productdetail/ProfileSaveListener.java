package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.UserInfoEditRequest;

/**
 * Result of Wode's profile save: the loading dialog closes either way; a failure shows the
 * server's message, a success closes the screen.
 */
class ProfileSaveListener implements UserInfoEditRequest.UserInfoEditCallback {
	final Wode owner;

	ProfileSaveListener(Wode owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(String msg) {
		owner.loadingDialog.dismiss();
		DensityUtil.showToast(msg);
	}

	@Override
	public void onSuccess() {
		owner.loadingDialog.dismiss();
		owner.finish();
	}
}
