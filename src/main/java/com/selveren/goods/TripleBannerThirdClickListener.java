/*
 * Opens the third advert of a triple banner, taken from maps[0].advs[2] of the bound JSON. When
 * good_id is non-empty, openUrl receives a custom-scheme URL carrying good_id and quan_id; when it
 * is empty, openUrl receives jump_url.
 */
package com.selveren.goods;

import android.view.View;

import org.json.JSONObject;

class TripleBannerThirdClickListener implements android.view.View.OnClickListener {
    final ProductAdapter.TripleBannerViewHolder owner;

    private final JSONObject data;

    TripleBannerThirdClickListener(ProductAdapter.TripleBannerViewHolder holder, JSONObject scope) {
        owner = holder;
        data = scope;
    }


    @Override
    public void onClick(View view) {

        try {
            String good_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).optString("good_id");
            String quan_id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).optString("quan_id");
            // A missing jump_url makes getString throw before the branch, so nothing opens even
            // when good_id is present. An advs array with fewer than three entries fails the same
            // way. optString turns a missing good_id or quan_id into "".
            String jump_url = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("jump_url");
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
