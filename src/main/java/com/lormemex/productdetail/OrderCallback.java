/*
 * Handles the detail request result for Activitycjbkxq: the progress dialog is dismissed in both
 * cases, then a result code of 122 starts a login through LoginLauncher, while any other code
 * opens okxiangqing carrying the returned JSON.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderCallback implements com.lormemex.zsq.net.account.GoodDetailRequest2.DetailCallback {
    final Activitycjbkxq owner;
    OrderCallback(Activitycjbkxq owner) {
        this.owner=owner;
    }

    @Override
    public void onArray(JSONArray p1) {

    }

    @Override
    public void onObject(JSONObject p1, int p2) {
        // 122 is the one code routed to login; every other value goes to the okxiangqing screen.
        if (p2 == 122) {
            owner.progressDialog.dismiss();
			new LoginLauncher (owner);
        } else {
            owner.progressDialog.dismiss();
            Intent intent = new Intent(owner, okxiangqing.class);
            // The whole object is passed in its string form under the json2 extra, for okxiangqing
            // to parse.
            intent.putExtra("json2", p1.toString());
            owner.startActivity(intent);
        }
    }

	@Override
	public void onImages(List<String> p1) {
	}
}
