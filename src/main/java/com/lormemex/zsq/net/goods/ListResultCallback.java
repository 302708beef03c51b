/*
 * Receives BrandLoader results for a BrandCategoryView and writes them into its adapter and paging
 * fields. onBrandGoodsLoaded replaces both lists with a first page and scrolls to the top, while
 * onBrandGoodsPageLoaded appends a further page. Each stores next_page_key in currentKey and ends
 * by clearing page.refreshing.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ListResultCallback implements BrandLoader.BrandCallback {
    final BrandCategoryView page;
    ListResultCallback(BrandCategoryView page) {
        this.page = page;
    }
    @Override
    public void onBrandGoodsPageLoaded(JSONArray ezpb_list, String next_page_key) {
        page.currentKey = next_page_key;
        for (int i = 0; i < ezpb_list.length(); i++) {
            try {
                // A JSONException on one element is logged, and only that element is skipped.
                page.adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.adapter.setLoadingVisible(true);
        // A non-empty page turns the footer on and sets loadingMore; an empty page turns both off.
        if (ezpb_list.length() > 0) {
            page.adapter.setFooterLoading(true);
            page.loadingMore = true;
        } else {
            page.adapter.setFooterLoading(false);
            page.loadingMore = false;
        }

        page.adapter.notifyAllItemsChanged();
        page.refreshing = false;
    }

    @Override
    public void onBrandGoodsLoaded(JSONArray ezpb_list, String next_page_key, int current_page) {
        // Notifies the host as Activityjkjby, falling back to Zhuye if that throws; a failure of
        // both is only logged.
        try {
            ((Activityjkjby)page.getContext()).shuaxin();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ((Zhuye)page.getContext()).refreshLog();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        page.refreshLayout.setRefreshing(false);
        page.currentKey = next_page_key;
        page.adapter.primaryItems = new ArrayList<>();
        page.adapter.secondaryItems = new ArrayList<>();
        for (int i = 0; i < ezpb_list.length(); i++) {
            try {
                page.adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.adapter.setLoadingVisible(true);
        // Unlike onBrandGoodsPageLoaded, a first page always turns the footer off and clears
        // loadingMore, whatever its length.
        page.adapter.setFooterLoading(false);
        page.loadingMore = false;
        page.recyclerView.scrollToPosition(0);
        page.adapter.notifyAllItemsChanged();
        page.refreshing = false;
    }

    @Override
    public void onBrandCategoriesLoaded(JSONArray keyword_list) {

    }
}
