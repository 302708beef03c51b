/*
 * Starts Dianpuyouhui2 when a brand entry's header is tapped, passing the entry's name, logo and
 * description as extras. If any of the three keys is missing, getString throws, the stack trace is
 * printed and no activity starts.
 */
package com.app.shipei;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Dianpuyouhui2;

import org.json.JSONException;
import org.json.JSONObject;

class BrandClickListener implements View.OnClickListener {
	final ShopAdapter.BrandHolder holder;
	private final JSONObject item;
	private final Context context;

	BrandClickListener(ShopAdapter.BrandHolder brandHolder, JSONObject item, Context context) {

		this.holder = brandHolder;
		this.item = item;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent jian = new Intent(this.context, Dianpuyouhui2.class);
		try {
			jian.putExtra("biaoti", this.item.getString("name"));
			jian.putExtra("logo", this.item.getString("logo"));
			jian.putExtra("jianjie", this.item.getString("desc"));

			this.context.startActivity(jian);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
