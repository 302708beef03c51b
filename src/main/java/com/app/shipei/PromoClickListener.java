/*
 * Opens the link of a triple-banner feed item in Liulanqi on click. onClick always takes
 * maps[0].advs[0].jump_url from the item JSON, whichever view it is attached to. The URL goes in
 * the "url" extra with an empty "biaoti", and the screen slides in from the top.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class PromoClickListener implements View.OnClickListener {
    final ProductFeedAdapter.TripleBannerHolder holder;
    private final JSONObject data;

    PromoClickListener(ProductFeedAdapter.TripleBannerHolder tripleBannerHolder, JSONObject item) {
        this.holder = tripleBannerHolder;
        this.data = item;
    }

    @Override
    public void onClick(View v) {
        // If the cast to Activity fails after startActivity, the screen still opens without the
        // custom transition; the exception is only printed.
        try {
            JSONArray maps = data.getJSONArray("maps");
            JSONObject mapsO = maps.getJSONObject(0);
            JSONArray advs = mapsO.getJSONArray("advs");
            JSONObject advO = advs.getJSONObject(0);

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
