/*
 * Fills the footprint list from paged results. onNextItems replaces the adapter list and favorites
 * with the received page, and onItems appends a further page. Ids with no entry in favoriteMap
 * trigger a detail request, whose callback fills the map. Both paths set canLoadMore from the page
 * size and clear loadingMore, which LoadMoreScrollListener3 checks before asking for another page.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.MtopDataClient;

class ListResultCallback2 implements MtopDataClient.Listener {
    final FootprintView owner;

    ListResultCallback2(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void onItems(JSONArray items) {
        for(int i = 0; i < items.length(); ++i) {
            try {
                // favorites gets the item before its id is read. An item without an id lands in
                // favorites but not in the adapter list.
                owner.favorites.put(items.getJSONObject(i));
                String e = items.getJSONObject(i).getString("id");
                // Items with no cached detail have their detail requested.
                if (owner.adapter.favoriteMap.get(e) == null) {
                    owner.detailRequest.fetchDetail(e, "");
                }

                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        owner.adapter.setLoadingVisible(true);
        // A page of 30 or more items keeps paging on: 30 items set canLoadMore, while 29 items
        // show the end state and stop further requests.
        if (items.length() >= 30) {
            owner.adapter.setLoadingState(true);
            owner.canLoadMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.canLoadMore = false;
        }

        owner.updateViews();
        owner.adapter.refreshItems();
        // Cleared last, so another page can be requested only after this one is in the adapter.
        owner.loadingMore = false;
    }

    @Override
    public void onNextItems(JSONArray items) {
        owner.swipeRefresh.setRefreshing(false);
        // The list starts empty, and an item whose id cannot be read is dropped by the catch below
        // instead of being added.
        owner.adapter.items = new ArrayList<>();
        // favorites becomes the received array object itself, so later puts in onItems also grow
        // that array.
        owner.favorites = items;

        for(int i = 0; i < items.length(); ++i) {
            try {
                String e = items.getJSONObject(i).getString("id");
                if (owner.adapter.favoriteMap.get(e) == null) {
                    owner.detailRequest.fetchDetail(e, "");
                }

                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        owner.adapter.setLoadingVisible(true);
        // The same 30-item rule applies to the replacing page as to appended ones.
        if (items.length() >= 30) {
            owner.adapter.setLoadingState(true);
            owner.canLoadMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.canLoadMore = false;
        }

        owner.updateViews();
        owner.adapter.refreshItems();
        owner.loadingMore = false;
    }

    @Override
    public void onMessage(String message) {
    }
}
