/*
 * Finishes opening a coupon started by CouponOpenClickListener. When the detail object arrives, it
 * dismisses the adapter's LoadingDialog. Code 122 then starts LoginLauncher; any other code opens
 * okxiangqing with the object text as the "json2" extra. Image and array results are ignored.
 */
package com.lormemex.zsq.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponLoadCallback implements GoodDetailRequest2.DetailCallback {
    final CouponOpenClickListener owner;



    CouponLoadCallback(CouponOpenClickListener listener) {
        owner = listener;
    }

	@Override
	public void onImages(List<String> images) {
		
		
	}

	@Override
	public void onObject(JSONObject object, int code) {
		if (code == 122) {
			// The dialog is dismissed on both branches, which ends the dialog shown on click.
			owner.holder.adapter.helper.dismiss();
			new LoginLauncher(owner.holder.adapter.context);
		} else {
			owner.holder.adapter.helper.dismiss();
			Intent intent = new Intent(owner.holder.adapter.context, okxiangqing.class);
			intent.putExtra("json2", object.toString());
			owner.holder.adapter.context.startActivity(intent);
		}
		
		
	}
	@Override
	public void onArray(JSONArray array) {
		
		
	}
    

}
