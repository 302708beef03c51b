/*
 * Opens the first ad of a double-banner feed item in Liulanqi on click. onClick reads
 * maps[0].advs[0].jump_url and sends it as the "url" extra with an empty "biaoti". It starts the
 * screen from the holder's outer adapter context with a slide-in-from-top transition;
 * SecondAdClickListener does the same for advs[1].
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class FirstAdClickListener implements View.OnClickListener {
    final ProductFeedAdapter.DoubleBannerHolder holder;
    private final JSONObject item;


    FirstAdClickListener(ProductFeedAdapter.DoubleBannerHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Parse errors are printed and swallowed, so a malformed item turns the click into a
        // no-op.
        try {
            JSONArray maps = item.getJSONArray("maps");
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
