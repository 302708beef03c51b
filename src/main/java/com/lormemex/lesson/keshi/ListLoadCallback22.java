/*
 * Receives pages of goods for GoodsFeedPage2. onMoreLoaded appends a page, and onRefreshed
 * replaces the list, stops the spinner and scrolls to the top. Both decide hasMore from whether
 * exactly 20 items arrived, then clear loadingMore so GridScrollListener2 may request the next
 * page.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.BrandGoodsRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ListLoadCallback22 implements BrandGoodsRequest.BrandGoodsCallback {
    final GoodsFeedPage2 owner;

    ListLoadCallback22(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public void onMoreLoaded(JSONArray jSONArray) {
        // A failing entry is logged and left out, while later entries are still appended.
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                owner.adapter.extraList.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // A page of 20 keeps paging on; 19 or fewer, including none, sets hasMore to false.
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
        // A new list instead of clear() discards old pages, so the next page number is computed
        // from the new items only.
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
