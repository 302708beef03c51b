/*
 * Opens the first advert of a triple banner, taken from maps[0].advs[0] of the bound JSON. A
 * non-empty good_id is opened through the adapter's openUrl as a custom-scheme URL carrying
 * good_id and quan_id; otherwise jump_url is opened.
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

class TripleBannerFirstClickListener implements android.view.View.OnClickListener {
    final ProductAdapter.TripleBannerViewHolder owner;

    private final JSONObject data;

    TripleBannerFirstClickListener(ProductAdapter.TripleBannerViewHolder holder, JSONObject scope) {
        owner = holder;
        data = scope;
    }


    @Override
    public void onClick(View view) {

        try {
            String good_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("good_id");
            String quan_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("quan_id");
            // jump_url is read before the branch, so it is needed even when good_id is set.
            // getString throws for a missing key, the catch prints the error and nothing opens.
            // optString returns "" for a missing good_id or quan_id.
            String jump_url = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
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
