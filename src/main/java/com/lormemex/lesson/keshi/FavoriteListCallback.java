/*
 * Receives favorite-list pages. onItems appends items to the owner's favorites and the adapter
 * list; onNextItems replaces both. Each item whose favId is not yet in the adapter's favoriteMap
 * triggers a detail request. Then the page size sets the loading footer and hasMore, the views
 * refresh, and loadingMore is cleared.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.MtopDataClient;

class FavoriteListCallback implements MtopDataClient.Listener {
    final FavoritesView owner;

    FavoriteListCallback(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void onItems(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            try {
                // The item is appended before favId is read. An item without favId therefore still
                // reaches favorites but not the adapter list.
                owner.favorites.put(items.getJSONObject(i));
                String itemId = items.getJSONObject(i).getString("favId");
                // Ids already in the map are not requested again, so reloading the same favorites
                // does not refetch their details.
                if (owner.adapter.favoriteMap.get(itemId) == null) {
                    owner.detailRequest.fetchDetail(itemId, "");
                }
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // A page of 30 or more means more may follow. For example, 30 items keep paging on, while
        // 12 items pass false to setLoadingState and set hasMore to false.
        if (items.length() >= 30) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.onDataChanged();
        owner.adapter.refreshItems();
        // Cleared last, so the scroll listener can request another page only after this one is in
        // the adapter.
        owner.loadingMore = false;
    }

    @Override
    public void onNextItems(JSONArray items) {
        // Stops the spinner that a pull-to-refresh or start runnable turned on.
        owner.swipeRefresh.setRefreshing(false);
        // A fresh list replaces the old one instead of adding to it, so the adapter ends up
        // holding only this page.
        owner.adapter.items = new ArrayList<>();
        owner.favorites = items;
        for (int i = 0; i < items.length(); i++) {
            try {
                String itemId = items.getJSONObject(i).getString("favId");
                if (owner.adapter.favoriteMap.get(itemId) == null) {
                    owner.detailRequest.fetchDetail(itemId, "");
                }
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (items.length() >= 30) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.onDataChanged();
        owner.adapter.refreshItems();
        owner.loadingMore = false;
    }

    @Override
    public void onMessage(String s) {

    }
}
