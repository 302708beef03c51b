/*
 * When the last cell of the three-ad grid is clicked, opens the third advert's jump URL in
 * Liulanqi. It starts from the ThreeAdvViewHolder's adapter context with an empty "biaoti".
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;

import org.json.JSONObject;

class GridThirdAdClickListener implements View.OnClickListener {
    // 外部类引用
    final HomeAdapter2.ThreeAdvViewHolder outer;
    private final JSONObject adsJson;

    GridThirdAdClickListener(HomeAdapter2.ThreeAdvViewHolder outer, JSONObject adsJson) {
        this.outer = outer;
        this.adsJson = adsJson;
    }

    @Override
    public void onClick(View v) {
        try {
            // Index 2 in "advs" selects the third advert. An "advs" array shorter than three, or a
            // missing "maps" or "jump_url", throws and is only logged.
            String url = adsJson.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("jump_url");
            Intent intent = new Intent(outer.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            outer.adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
