/*
 * When a banner SKU is clicked, reports the item's "xvhao" value to the adapter's selection
 * listener, if one is set.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

class SkuClickListener implements View.OnClickListener {
    // 外部类引用
    final HomeAdapter2.BannerViewHolder outer;
    private final JSONObject itemJson;

    SkuClickListener(HomeAdapter2.BannerViewHolder outer, JSONObject itemJson) {
        this.outer = outer;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered the click is ignored. A missing "xvhao" is reported as 0 by
        // optInt.
        if (outer.adapter.listener != null) {
            outer.adapter.listener.onSelected(itemJson.optInt("xvhao"));
        }
    }
}
