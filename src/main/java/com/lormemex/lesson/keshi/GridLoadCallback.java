/*
 * Receives JSON pages for the host's grid and fills its adapter. onRefreshed replaces the item
 * list and scrolls to the top, while onMoreLoaded appends. Both set the footer's loading state and
 * the host's paused flag, which GridScrollListener3 requires before asking for another page. Both
 * clear loadingMore last so the next request can start.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.AskListRequest.AskListCallback;

class GridLoadCallback implements AskListCallback {
    final oku63d0u73b0u660eu7ec6 host;

    GridLoadCallback(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void onRefreshed(JSONArray datas) {
        this.host.refreshLayout.setRefreshing(false);
        this.host.adapter.items = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            try {
                // An entry that is not a JSON object is logged and skipped, so the list can end up
                // shorter than datas.
                this.host.adapter.items.add(datas.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.host.adapter.showFooter(true);
        // Exactly 20 entries counts as a full page, so more may follow; any other count, including
        // 0 or more than 20, turns paging off.
        if (datas.length() == 20) {
            this.host.adapter.setLoadingState(true);
            this.host.paused = true;
        } else {
            this.host.adapter.setLoadingState(false);
            this.host.paused = false;
        }
        this.host.recyclerView.scrollToPosition(0);
        this.host.adapter.refresh();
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
        this.host.adapter.showFooter(true);
        if (datas.length() == 20) {
            this.host.adapter.setLoadingState(true);
            this.host.paused = true;
        } else {
            this.host.adapter.setLoadingState(false);
            this.host.paused = false;
        }
        this.host.adapter.refresh();
        this.host.loadingMore = false;
    }
}
