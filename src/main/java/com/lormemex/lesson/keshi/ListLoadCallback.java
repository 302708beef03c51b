/*
 * Receives pages of goods for the home page and puts them into the adapter's extraList. onRefresh
 * replaces the list and stops the swipe spinner, while onLoadMore appends to it. Both then show
 * the header, use the page size to decide whether paging continues, redraw the list, and clear the
 * finished flag that ScrollLoadListener sets while a request is in flight.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.GoodsActualAmountRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadCallback implements GoodsActualAmountRequest.GoodsActualAmountListener {
    final oku4e3bu9875 owner;

    ListLoadCallback(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void onLoadMore(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                // An element that is not a JSON object is logged and skipped, so the list can grow
                // by fewer items than the page returned.
                this.owner.adapter.extraList.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.owner.adapter.setShowHeader(true);
        // A page of 20 or more items means more may follow, so the loading footer stays on and
        // refreshing lets the scroll listener ask for the next page. A shorter page, for example
        // 12 items, turns both off and ends paging.
        if (jSONArray.length() >= 20) {
            this.owner.adapter.setLoadingState(true);
            this.owner.refreshing = true;
        } else {
            this.owner.adapter.setLoadingState(false);
            this.owner.refreshing = false;
        }
        this.owner.adapter.refreshAll();
        this.owner.finished = false;
    }

    @Override
    public void onRefresh(JSONArray jSONArray) {
        this.owner.swipeRefresh.setRefreshing(false);
        // A new list replaces the old one, so none of the earlier items remain after a refresh.
        this.owner.adapter.extraList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                this.owner.adapter.extraList.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.owner.adapter.setShowHeader(true);
        if (jSONArray.length() >= 20) {
            this.owner.adapter.setLoadingState(true);
            this.owner.refreshing = true;
        } else {
            this.owner.adapter.setLoadingState(false);
            this.owner.refreshing = false;
        }
        this.owner.adapter.refreshAll();
        this.owner.finished = false;
    }
}
