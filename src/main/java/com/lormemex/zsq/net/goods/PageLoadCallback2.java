/*
 * Fills a CategoryListPage from HalfDayLoader results and keeps its paging state.
 * onGoodsPageLoaded appends items to secondaryItems. onGoodsLoaded rebuilds both lists, scrolls to
 * the top and stops the refresh spinner. Both store next_page_key in nextPageKey, set hasMore from
 * whether the page had items, and clear loadingMore last, which lets PageScrollListener request
 * the next page again.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.ThemeConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PageLoadCallback2 implements HalfDayLoader.HalfDayCallback {
    final CategoryListPage page;
    PageLoadCallback2(CategoryListPage page) {
        this.page = page;
    }
    @Override
    public void onGoodsPageLoaded(JSONArray ezpb_list, String next_page_key) {
        page.nextPageKey = next_page_key;
        for (int i = 0; i < ezpb_list.length(); i++) {
            try {
                // A JSONException on one element is logged, and only that element is skipped.
                page.adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.adapter.setLoadingVisible(true);
        // For example, a page of 20 items keeps hasMore true, while a page of 0 sets it false, so
        // later scrolls request nothing more.
        if (ezpb_list.length() > 0) {
            page.adapter.setFooterLoading(true);
            page.hasMore = true;
        } else {
            page.adapter.setFooterLoading(false);
            page.hasMore = false;
        }
        page.adapter.notifyAllItemsChanged();
        page.loadingMore = false;
    }

    @Override
    public void onGoodsLoaded(JSONArray ezpb_list, String next_page_key, int current_page) {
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
        page.nextPageKey = next_page_key;
        page.adapter.primaryItems = new ArrayList<>();
        // For category ids beginning with "0", one extra object with hunhe -14, xvhao 0 and the
        // image from ThemeConfig.getMrbjBanner() goes into primaryItems; a JSONException just
        // leaves it out.
        if(page.categoryId.startsWith("0")){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hunhe", -14);
                jsonObject.put("xvhao", 0);
                jsonObject.put("img", ThemeConfig. getMrbjBanner());
                page.adapter.primaryItems.add(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.adapter.secondaryItems = new ArrayList<>();
        for (int i = 0; i < ezpb_list.length(); i++) {
            try {
                page.adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        page.adapter.setLoadingVisible(true);
        if (ezpb_list.length() > 0) {
            page.adapter.setFooterLoading(true);
            page.hasMore = true;
        } else {
            page.adapter.setFooterLoading(false);
            page.hasMore = false;
        }
        // Returns to the top so the rebuilt list is shown from its first item.
        page.recyclerView.scrollToPosition(0);
        page.adapter.notifyAllItemsChanged();
        page.loadingMore = false;
    }

    @Override
    public void onCategoriesLoaded(JSONArray categories) {

    }
}
