/*
 * Receives search result pages for a SearchResultPage. onRefreshLoaded replaces the adapter's
 * items, scrolls to the top and tells searchListener whether anything was found; onPageLoaded
 * appends. Both decide hasMore from page size, refresh the adapter and clear loadingMore, the
 * flags ScrollPagingListenerB checks before asking for another page.
 */
package com.lormemex.zsq.net.goods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页回调，每条数据标记 hunhe=1001 后添加到 adapter
 */
class DataLoadCallbackB  implements ArticleListLoader.ArticleListCallback {
    final SearchResultPage owner;
    DataLoadCallbackB(SearchResultPage owner) { this.owner = owner; }

        @Override
        public void onRefreshLoaded(JSONArray goods) {
            owner.refreshLayout.setRefreshing(false);
            owner.adapter.itemList = new ArrayList<>();
            for (int i = 0; i < goods.length(); i++) {
                try {
                    JSONObject src = goods.getJSONObject(i);
                    // put changes the object inside the passed array as well; an entry that fails
                    // is logged and skipped.
                    src.put("hunhe", 1001);
                    owner.adapter.itemList.add(src);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.adapter.setFooterVisible(true);
            // Only a full page means more may follow: exactly 20 entries sets hasMore true, while
            // 13, 0 or even 25 set it false.
            if (goods.length() == 20) {
                owner.adapter.setHasMore(true);
                owner.hasMore = true;
            } else {
                owner.adapter.setHasMore(false);
                owner.hasMore = false;
            }
            owner.recyclerView.scrollToPosition(0);
            owner.adapter.refreshItems();
            owner.loadingMore = false;

            // Reported after the adapter refresh, with true for any non-empty result.
            if (owner.searchListener != null) {
                owner.searchListener.onSearchResult(goods.length() > 0);
            }
        }

        @Override
        public void onPageLoaded(JSONArray goods) {
            for (int i = 0; i < goods.length(); i++) {
                try {
                    JSONObject src = goods.getJSONObject(i);
                    src.put("hunhe", 1001);
                    owner.adapter.itemList.add(src);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.adapter.setFooterVisible(true);
            if (goods.length() == 20) {
                owner.adapter.setHasMore(true);
                owner.hasMore = true;
            } else {
                owner.adapter.setHasMore(false);
                owner.hasMore = false;
            }
            owner.adapter.refreshItems();
            owner.loadingMore = false;
        }
    }
;
