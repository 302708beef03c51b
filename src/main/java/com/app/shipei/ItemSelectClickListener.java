/*
 * Reports a banner item's "xvhao" value to the adapter's positionListener when tapped; optInt
 * gives 0 if the key is absent, and nothing happens when no listener is set.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

class ItemSelectClickListener implements View.OnClickListener {
    private final ProductListAdapter2.BannerViewHolder holder;
    private final JSONObject goods;

    ItemSelectClickListener(ProductListAdapter2.BannerViewHolder holder, JSONObject goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.outer.positionListener != null) {
            this.holder.outer.positionListener.onPositionSelected(this.goods.optInt("xvhao"));
        }
    }
}
