/*
 * Receives pages of goods for GoodsFeedPage. onMoreLoaded appends a page, and onRefreshed replaces
 * the list and returns to the top. Both infer from the page size whether more pages exist and
 * clear loadingMore last, which lets GridScrollListener request again.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.SellerGoodsRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadCallback2 implements SellerGoodsRequest.GoodsCallback {
    final GoodsFeedPage owner;

    ListLoadCallback2(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void onMoreLoaded(JSONArray jSONArray) {
        // An entry that is not a JSON object is logged and skipped; the rest of the page is still
        // added.
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                owner.adapter.extraList.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // Only a full page of 20 counts as having more. For example, 13 items, or an empty array,
        // ends paging and switches the footer to its finished state.
        if (jSONArray.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }

    @Override
    public void onRefreshed(JSONArray jSONArray) {
        owner.swipeLayout.setRefreshing(false);
        // A fresh list drops all earlier pages, so the page count derived from extraList.size()
        // restarts at page 1.
        owner.adapter.extraList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                owner.adapter.extraList.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (jSONArray.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }
}
