/*
 * Opens the link of a single-banner feed item in Liulanqi when the banner is clicked. onClick
 * reads maps[0].advs[0].jump_url from the item JSON and passes it as the "url" extra with an empty
 * "biaoti". It starts the screen from the holder's outer adapter context with a slide-in-from-top
 * transition.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
    final ProductFeedAdapter.SingleBannerHolder holder;
    private final JSONObject data;

    BannerClickListener(ProductFeedAdapter.SingleBannerHolder singleBannerHolder, JSONObject item) {
        this.holder = singleBannerHolder;
        this.data = item;
    }

    @Override
    public void onClick(View v) {
        // A missing key or short array throws before startActivity; the exception is printed and
        // the click does nothing.
        try{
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

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
