/*
 * Fills ProductListView2's listAdapter.items from TypedListLoader results. onLoadMore appends,
 * while onRefresh stops the host activity's refresh, replaces the list and scrolls to the top.
 * Both show the footer and set noMore true only when a full page of 20 arrives, which is the
 * condition GoodsListScrollListener requires before it loads more. Both then redraw and clear
 * hasError, the flag that scroll listener sets while a page request is pending.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.productdetail.Taojinbigou;
import com.lormemex.zsq.net.account.TypedListLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** 列表加载回调：下拉刷新和上拉加载更多 */
class GoodsListLoadCallback implements TypedListLoader.TypedListCallback {
    final ProductListView2 owner;
    GoodsListLoadCallback(ProductListView2 owner) { this.owner = owner; }
    @Override
    public void onLoadMore(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            // An entry that cannot be read as a JSON object is logged and skipped, and the
            // remaining items are still added.
            try { owner.listAdapter.items.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.listAdapter.setShowFooter(true);
        // 20 items sets noMore true, allowing the next page request; for example, 7 items sets it
        // false, which stops further loading.
        if (items.length() == 20) {
            owner.listAdapter.setLoadingState(true);
            owner.noMore = true;
        } else {
            owner.listAdapter.setLoadingState(false);
            owner.noMore = false;
        }
        owner.listAdapter.refreshAll();
        // Clearing hasError lets checkLoadMore issue the next page request.
        owner.hasError = false;
    }
    @Override
    public void onRefresh(JSONArray items) {
        // The context is cast to Taojinbigou. Any exception, including a ClassCastException from
        // another host, is logged, and the refresh carries on.
        try { ((Taojinbigou) owner.getContext()).stopRefreshing(); }
        catch (Exception e) { e.printStackTrace(); }
        owner.refreshLayout.setRefreshing(false);
        owner.listAdapter.items = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            try { owner.listAdapter.items.add(items.getJSONObject(i)); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        owner.listAdapter.setShowFooter(true);
        if (items.length() == 20) {
            owner.listAdapter.setLoadingState(true);
            owner.noMore = true;
        } else {
            owner.listAdapter.setLoadingState(false);
            owner.noMore = false;
        }
        // The view scrolls to position 0 before redrawing, so the replaced list shows from its
        // start.
        owner.recyclerView.scrollToPosition(0);
        owner.listAdapter.refreshAll();
        owner.hasError = false;
    }
}
