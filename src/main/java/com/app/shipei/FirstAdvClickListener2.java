/*
 * Opens the first advert of a single-banner row in the Liulanqi screen, passing its jump_url as
 * "url" and an empty "biaoti".
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;

import org.json.JSONObject;

class FirstAdvClickListener2 implements View.OnClickListener {
    private final JSONObject payload;
    final HomeFeedAdapter.BannerViewHolder owner;

    FirstAdvClickListener2(HomeFeedAdapter.BannerViewHolder owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        try {
            // The path is maps[0].advs[0].jump_url. A missing key or an empty array throws, the
            // catch below only logs it, and the click then does nothing.
            String jumpUrl = payload.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            Intent intent = new Intent(owner.outer.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", jumpUrl);
            owner.outer.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
