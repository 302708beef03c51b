/*
 * Applies loaded goods pages to the owner's adapter and paging flags. A page of exactly 20 items
 * means more may follow, and fewer means the end was reached.
 */
package com.selveren.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadListener implements GoodListLoader.ListCallback {
    final GoodsListView owner;

    ListLoadListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public void onCategories(JSONArray categories) {
    }

    @Override
    public void onGoodsPage(JSONArray seg) {
        int i;
        // Appends to the existing list. Entries that are not JSON objects are skipped, not added
        // as gaps.
        for (i = 0; i < seg.length(); i++) {
            try {
                owner.adapter.extraItems.add(seg.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (seg.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.adapter.refreshItems();
        // Clearing this last lets GoodsScrollListener ask for the next page.
        owner.loading = false;
    }

    @Override
    public void onGoodsMore(JSONArray seg) {
        boolean z = false;
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.extraItems = new ArrayList<>();
        for (int i = 0; i < seg.length(); i++) {
            try {
                owner.adapter.extraItems.add(seg.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (seg.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshItems();
        owner.loading = false;
        if (owner.searchListener != null) {
            // The search listener is told true only when the new list has at least one item, and
            // false for an empty result.
            if (seg.length() > 0) {
                z = true;
            }
            owner.searchListener.onLoadState(z);
        }
    }
}
