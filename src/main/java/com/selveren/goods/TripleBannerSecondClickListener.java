/*
 * Opens the second advert of a triple banner, taken from maps[0].advs[1] of the bound JSON. A
 * non-empty good_id becomes a custom-scheme URL with good_id and quan_id passed to openUrl; an
 * empty good_id opens jump_url instead.
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

class TripleBannerSecondClickListener implements android.view.View.OnClickListener {
    final ProductAdapter.TripleBannerViewHolder owner;

    private final JSONObject data;

    TripleBannerSecondClickListener(ProductAdapter.TripleBannerViewHolder holder, JSONObject scope) {
        owner = holder;
        data = scope;
    }


    @Override
    public void onClick(View view) {

        try {
            String good_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("good_id");
            String quan_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("quan_id");
            // This getString runs before the good_id check. A missing jump_url therefore throws
            // even for adverts with a good_id, and the catch prints it with no URL opened. A
            // missing good_id or quan_id becomes "" through optString.
            String jump_url = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            if (good_id.length() > 0) {
                owner.adapter.openUrl("xslsp://xslsp?spid=" + good_id + "&qhjid=" + quan_id);
            } else {
                owner.adapter.openUrl(jump_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
