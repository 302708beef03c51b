/*
 * Receives goods pages from TbcGoodsRequest and writes them into adapter.extraList. onLoadMore
 * appends to that list, while onRefresh replaces it and scrolls back to the top. Both show the
 * footer and set hasMore only when a full page of 20 arrives. Both then redraw and clear
 * loadingMore, so the scroll listener may ask for the next page again.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.TbcGoodsRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** 列表加载回调 */
class GoodsFilterLoadCallback implements TbcGoodsRequest.TbcGoodsListener {
    final CategoryPageView2 owner;
    GoodsFilterLoadCallback(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void onLoadMore(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            // An entry that is not a JSON object is logged and skipped, and the rest of the page
            // is still added.
            try { owner.adapter.extraList.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.adapter.setLoadingVisible(true);
        // Exactly 20 items means another page may exist: 20 sets hasMore true, while 13 sets it
        // false and the footer shows its end state.
        if (items.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.adapter.refreshAll();
        // Clearing loadingMore reopens the guard in GoodsFilterScrollListener.checkLoadMore, which
        // set it before the request.
        owner.loadingMore = false;
    }
    @Override
    public void onRefresh(JSONArray items) {
        owner.refreshLayout.setRefreshing(false);
        // Refresh replaces extraList with a new list and leaves dataList as it is.
        owner.adapter.extraList = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            try { owner.adapter.extraList.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.adapter.setLoadingVisible(true);
        if (items.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        // The list jumps to position 0 before refreshAll, so the new first page is shown from its
        // start.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }
}
