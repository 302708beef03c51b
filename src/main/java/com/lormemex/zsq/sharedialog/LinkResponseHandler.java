/*
 * Receives the link conversion result for LinkSpan. It hides the loading dialog, then passes the
 * JSON to TradeLauncher.handleJumpJson, unless the status is 0, 122 or 116 or the JSON text is
 * shorter than 10 characters.
 */
package com.lormemex.zsq.sharedialog;

import com.lormemex.zsq.net.account.GoodConvertRequest.ConvertCallback;
import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONObject;

class LinkResponseHandler implements ConvertCallback {
	final LinkSpan owner;

	LinkResponseHandler(LinkSpan owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(JSONObject jsonObject, int status) {
		// Dismiss loading dialog
		owner.progressDialog.dismiss();

		// Skip special response codes and near-empty results
		if (status != 0 && status != 122 && status != 116
				&& jsonObject.toString().length() >= 10) {
			// E.g. "{}" is 2 characters long, so an empty object is ignored.
			TradeLauncher.handleJumpJson(jsonObject, owner.context);
		}
	}
}
