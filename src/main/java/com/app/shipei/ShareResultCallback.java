/*
 * Handles the detail response for ShareAdapter. onObject hides the adapter's loading dialog, then
 * either starts login for error 122 or opens the detail screen with the JSON as the "json2" extra.
 * The array and image callbacks do nothing.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareResultCallback implements GoodDetailRequest2.DetailCallback {
	final ShareAdapter owner;

	ShareResultCallback(ShareAdapter adapter) {
		super();
		this.owner = adapter;
	}
	@Override
	public void onArray(JSONArray array) {

	}

	@Override
	public void onObject(JSONObject object, int error) {
		owner.loadingDialog.dismiss();
		if(error==122){
			new LoginLauncher(owner.context);
		}else{
			Intent intent=new Intent(owner.context, okxiangqing.class);
			intent.putExtra("json2", object.toString());
			owner.context.startActivity(intent);
		}

	}

	@Override
	public void onImages(List<String> items) {

	}

}
