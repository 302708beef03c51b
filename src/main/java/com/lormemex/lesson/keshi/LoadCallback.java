/*
 * Fills the host's list adapter from JSON pages. onRefreshed replaces the items and scrolls to the
 * top, while onMoreLoaded appends. Both then show the footer, set its loading state and the host's
 * paused flag, and redraw with refreshAll. Both clear loadingMore last, and LinearScrollListener
 * checks it before requesting another page.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.GroupPurchaseListRequest.GroupListCallback;

class LoadCallback implements GroupListCallback {
    final oku62fcu56e2 host;

    LoadCallback(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void onRefreshed(JSONArray datas) {
        this.host.refreshLayout.setRefreshing(false);
        this.host.adapter.items = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            try {
                // An entry that is not a JSON object is logged and skipped, so the list may hold
                // fewer items than datas.
                this.host.adapter.items.add(datas.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.host.adapter.setFooterVisible(true);
        // A page of 20 or more entries means more may follow; fewer, including 0, turns paging off
        // until the next refresh.
        if (datas.length() >= 20) {
            this.host.adapter.setLoadingState(true);
            this.host.paused = true;
        } else {
            this.host.adapter.setLoadingState(false);
            this.host.paused = false;
        }
        // Only a refresh resets the scroll position; onMoreLoaded leaves it where it is.
        this.host.recyclerView.scrollToPosition(0);
        this.host.adapter.refreshAll();
        this.host.loadingMore = false;
    }

    @Override
    public void onMoreLoaded(JSONArray datas) {
        for (int i = 0; i < datas.length(); i++) {
            try {
                this.host.adapter.items.add(datas.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.host.adapter.setFooterVisible(true);
        if (datas.length() >= 20) {
            this.host.adapter.setLoadingState(true);
            this.host.paused = true;
        } else {
            this.host.adapter.setLoadingState(false);
            this.host.paused = false;
        }
        this.host.adapter.refreshAll();
        this.host.loadingMore = false;
    }
}
