/*
 * Starts Liulanqi when a card entry is tapped, passing an empty title, the fixed value 3 under
 * "zulian" and the entry's "url". A missing "url" makes getString throw before startActivity, so
 * nothing opens.
 */
package com.app.shipei;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;

import org.json.JSONException;
import org.json.JSONObject;

		class CardClickListener implements View.OnClickListener {
			final ShopAdapter.CardHolder holder;
	private final JSONObject item;
	private final Context context;

	CardClickListener(ShopAdapter.CardHolder cardHolder, JSONObject item, Context context) {
				this.holder = cardHolder;
		this.item = item;
		this.context = context;
			}

			@Override
			public void onClick(View v) {
				Intent tiao = new Intent(context, Liulanqi.class);

		try {
			tiao.putExtra("biaoti", "");
			tiao.putExtra("zulian", 3);
			tiao.putExtra("url", item.getString("url"));
			context.startActivity(tiao);
		}catch (JSONException e){
			e.printStackTrace();
		}


			}
		}
