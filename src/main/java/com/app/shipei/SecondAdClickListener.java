/*
 * Opens the second ad of a double-banner feed item in Liulanqi on click. It reads
 * maps[0].advs[1].jump_url from the item JSON and passes it as the "url" extra with an empty
 * "biaoti", then slides the screen in from the top.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class SecondAdClickListener implements View.OnClickListener {

    final ProductFeedAdapter.DoubleBannerHolder holder;
    private final JSONObject item;


    SecondAdClickListener(ProductFeedAdapter.DoubleBannerHolder doubleBannerHolder, JSONObject item) {
        this.holder = doubleBannerHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONArray maps = item.getJSONArray("maps");
            JSONObject mapsO = maps.getJSONObject(0);
            JSONArray advs = mapsO.getJSONArray("advs");
            // Index 1 needs at least two ads in advs; with only one, getJSONObject throws a
            // JSONException, which the catch prints, and nothing opens.
            JSONObject advO = advs.getJSONObject(1);

            String url = advO.getString("jump_url");
            Intent intent = new Intent(holder.outer.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            holder.outer.context.startActivity(intent);
            ((Activity) holder.outer.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
