/*
 * Passes the item's "xvhao" number to the adapter's callback when tapped. optInt gives 0 when the
 * key is absent or not numeric, and nothing happens while the callback is null.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONObject;

/**
 * 单图视图 - 商品序号点击监听。
 */
class ItemIndexClickListener implements View.OnClickListener {
    final HomeFeedAdapter.SingleImageViewHolder holder;
    private final JSONObject itemJson;

    ItemIndexClickListener(HomeFeedAdapter.SingleImageViewHolder holder, JSONObject itemJson) {
        this.holder = holder;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.callback != null) {
            holder.adapter.callback.onCountChanged(itemJson.optInt("xvhao"));
        }
    }
}
