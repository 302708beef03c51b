/*
 * Receives results from ConfigListLoader and replaces GoodsListView2's adapter.items with them. It
 * stops the spinner, shows the footer, sets scrolledToTop only when exactly 20 items arrive,
 * scrolls to the top, redraws, and clears loaded.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.ConfigListLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 列表加载回调
 */
class GoodsSearchLoadCallback implements ConfigListLoader.ConfigListCallback {
    final GoodsListView2 owner;
    GoodsSearchLoadCallback(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void onLoaded(JSONArray loadedItems) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.items = new ArrayList<>();
        for (int i = 0; i < loadedItems.length(); i++) {
            // An entry that is not a JSON object is logged and skipped, and the remaining items
            // are kept.
            try { owner.adapter.items.add(loadedItems.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.adapter.setFooterVisible(true);
        // For example, 20 items set scrolledToTop true and a loading footer, while 12 set it
        // false.
        if (loadedItems.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.scrolledToTop = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.scrolledToTop = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshAll();
        owner.loaded = false;
    }
}
