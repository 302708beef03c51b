/*
 * Receives DongDongLoader results for GoodsListFragment. onGoodsLoaded replaces the list with a
 * first page, onGoodsPageLoaded appends a further page, and category lists are ignored. Both paths
 * set loadingMore from whether the page had items, and both clear refreshing so another page may
 * be requested.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class PageLoadCallback implements DongDongLoader.DongDongCallback {
    final GoodsListFragment owner;
    PageLoadCallback(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public void onCategoriesLoaded(JSONArray categories) {
    }
    @Override
    public void onGoodsPageLoaded(JSONArray goodsList, String categoryId) {
        owner.currentType = categoryId;
        // Entries that are not JSON objects are logged and skipped. The rest are appended after
        // the items already shown.
        for (int i = 0; i < goodsList.length(); i++) {
            try {
                owner.adapter.secondaryItems.add(goodsList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // An empty page turns the footer loader off and ends paging: with 0 items, loadingMore
        // becomes false.
        if (goodsList.length() > 0) {
            owner.adapter.setFooterLoading(true);
            owner.loadingMore = true;
        } else {
            owner.adapter.setFooterLoading(false);
            owner.loadingMore = false;
        }
        owner.adapter.notifyAllItemsChanged();
        owner.refreshing = false;
    }
    @Override
    public void onGoodsLoaded(JSONArray goodsList, String categoryId, int page) {
        // The host may be either activity; try each in turn
        try {
            ((Activityjkjby) owner.getContext()).shuaxin();
        } catch (Exception e) {
            // A failed cast lands here, and the second host is tried. If both casts fail, the page
            // is still applied below.
            e.printStackTrace();
            try {
                ((Zhuye) owner.getContext()).refreshLog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Stops the spinner that the swipe or DelayedRefreshRunnable started.
        owner.refreshLayout.setRefreshing(false);
        owner.currentType = categoryId;
        // Both lists are replaced rather than added to, so items from earlier pages are dropped.
        owner.adapter.primaryItems = new ArrayList<>();
        owner.adapter.secondaryItems = new ArrayList<>();
        for (int i = 0; i < goodsList.length(); i++) {
            try {
                owner.adapter.secondaryItems.add(goodsList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (goodsList.length() > 0) {
            owner.adapter.setFooterLoading(true);
            owner.loadingMore = true;
        } else {
            owner.adapter.setFooterLoading(false);
            owner.loadingMore = false;
        }
        // Jumps back to the top, because the content is now a new first page.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyAllItemsChanged();
        owner.refreshing = false;
    }
}
