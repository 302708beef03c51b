/*
 * Receives goods pages from GoodListLoader and puts them into the owner's commentAdapter.
 * onGoodList appends to the current items, while onGoodListMore replaces them, stops the refresh
 * spinner and scrolls to the top. Both set the owner's hasMorePages and switch the footer between
 * its loading and end-of-list texts. They then redraw the list and clear loadingMore, which
 * ScrollListener sets before it asks for a page.
 */
package com.lormemex.zsq.Jingdong;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** 数据加载回调 */
class DataCallback implements GoodListLoader.GoodListCallback {

    final oku4eacu4e1cu7c7bu522b owner;

    DataCallback(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void onGoodList(JSONArray results, boolean hasMore) {
        // Elements that are not JSON objects are logged and skipped, so the list can grow by fewer
        // than results.length().
        for (int i = 0; i < results.length(); i++) {
            try {
                owner.commentAdapter.items.add(results.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.commentAdapter.setLoadMoreVisible(true);

        if (hasMore) {
            owner.commentAdapter.setLoading(true);
            owner.hasMorePages = true;
        } else {
            owner.commentAdapter.setLoading(false);
            owner.hasMorePages = false;
        }
        owner.commentAdapter.refreshAll();
        owner.loadingMore = false;
    }

    @Override
    public void onGoodListMore(JSONArray results, boolean hasMore) {
        owner.refreshLayout.setRefreshing(false);
        owner.commentAdapter.items = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            try {
                owner.commentAdapter.items.add(results.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (hasMore) {
            // The footer is hidden only when more pages exist and mainTabs.hideFooter is set; with
            // no more pages it stays visible to show its end text.
            if (owner.mainTabs.hideFooter) {
                owner.commentAdapter.setLoadMoreVisible(false);
            } else {
                owner.commentAdapter.setLoadMoreVisible(true);
            }
        } else {
            owner.commentAdapter.setLoadMoreVisible(true);
        }

        if (hasMore) {
            owner.commentAdapter.setLoading(true);
            owner.hasMorePages = true;
        } else {
            owner.commentAdapter.setLoading(false);
            owner.hasMorePages = false;
        }

        owner.commentList.scrollToPosition(0);
        owner.commentAdapter.refreshAll();
        owner.loadingMore = false;
        if (owner.searchListener != null) {
            // Reports whether the raw result array was non-empty, which also counts elements that
            // failed to parse.
            owner.searchListener.onChanged(results.length() > 0);
        }
    }
}
