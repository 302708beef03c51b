/*
 * Opens the second advert of a three-banner row in Liulanqi with its jump_url and an empty
 * "biaoti".
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;

import org.json.JSONObject;

class SecondAdvDialogClickListener implements View.OnClickListener {
    private final JSONObject payload;
    final HomeFeedAdapter.ThreeBannerViewHolder outer;

    SecondAdvDialogClickListener(HomeFeedAdapter.ThreeBannerViewHolder outer, JSONObject payload) {
        this.outer = outer;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        try {
            // The context is reached through outer.outer because outer is the view holder. An advs
            // array shorter than two entries is logged and ignored.
            String jumpUrl = this.payload.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            Intent intent = new Intent(this.outer.outer.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", jumpUrl);
            this.outer.outer.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
