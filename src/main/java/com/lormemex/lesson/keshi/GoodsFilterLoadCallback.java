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
        // A JSONException drops that item, but the page-size check still uses items.length().
        for (int i = 0; i < items.length(); i++) {
            try { owner.listAdapter.goodsItems.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.listAdapter.setLoadComplete(true);
        // Exactly 20 items means another page may exist.
        if (items.length() == 20) {
            owner.listAdapter.setHasMore(true);
            owner.hasMore = true;
        } else {
            owner.listAdapter.setHasMore(false);
            owner.hasMore = false;
        }
        owner.listAdapter.notifyDataChanged();
        // Cleared after the adapter update, which re-enables load-more in the scroll listener.
        owner.loadingMore = false;
    }
    @Override
    public void onRefresh(JSONArray items) {
        owner.refreshLayout.setRefreshing(false);
        // Refresh replaces goodsItems with a new list and leaves items as it is.
        owner.listAdapter.goodsItems = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            try { owner.listAdapter.goodsItems.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.listAdapter.setLoadComplete(true);
        if (items.length() == 20) {
            owner.listAdapter.setHasMore(true);
            owner.hasMore = true;
        } else {
            owner.listAdapter.setHasMore(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.listAdapter.notifyDataChanged();
        owner.loadingMore = false;
    }
}
