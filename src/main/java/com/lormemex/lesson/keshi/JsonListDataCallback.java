/*
 * Receives pages of goods JSON for the host list: onLoadMore appends a page, and onRefresh
 * replaces the list and scrolls to the top. Both copy each array element into the adapter's items,
 * decide whether more pages exist from the page size, redraw the adapter, and clear the host's
 * loading flag so the scroll listener can request again.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.SearchGoodsRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonListDataCallback implements SearchGoodsRequest.SearchGoodsListener {
    final GoodsListView host;

    JsonListDataCallback(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(JSONArray loadedList) {
        for (int i = 0; i < loadedList.length(); i++) {
            try {
                // An element that is not a JSON object is logged and skipped, and the rest of the
                // page still loads.
                host.adapter.items.add(loadedList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        host.adapter.setLoadingVisible(true);
        // A page of exactly 20 counts as full, so more may follow: 20 items set hasMore, while 13
        // clear it and stop further requests.
        if (loadedList.length() == 20) {
            host.adapter.setLoadMoreState(true);
            host.hasMore = true;
        } else {
            host.adapter.setLoadMoreState(false);
            host.hasMore = false;
        }

        host.adapter.refresh();

        // Reset only after the adapter is refreshed, releasing the guard checked before each page
        // request.
        host.loading = false;
    }

    @Override
    public void onRefresh(JSONArray loadedList) {
        // Stops the swipe spinner that was started by the refresh trigger.
        host.refreshLayout.setRefreshing(false);
        // A new list drops all earlier pages before the first page is added.
        host.adapter.items = new ArrayList<JSONObject>();
        for (int i = 0; i < loadedList.length(); i++) {
            try {
                host.adapter.items.add(loadedList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        host.adapter.setLoadingVisible(true);
        if (loadedList.length() == 20) {
            host.adapter.setLoadMoreState(true);
            host.hasMore = true;
        } else {
            host.adapter.setLoadMoreState(false);
            host.hasMore = false;
        }
        host.recyclerView.scrollToPosition(0);
        host.adapter.refresh();

        host.loading = false;
    }
}
