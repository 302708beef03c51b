/*
 * Fills the owner page's staggered adapter with pages of goods. onFirstPage replaces the items,
 * stops the spinner and scrolls to the top, while onMorePage appends. Both show the footer, set
 * pending from the page size and clear loadingMore, which StaggeredScrollLoadListener sets when it
 * requests a page.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.net.account.GoodsLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class StaggeredResultCallback implements GoodsLoader.GoodsCallback {
    final oku4e70u5bb6u76f8u518c owner;

    StaggeredResultCallback(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public void onMorePage(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                // Elements that are not JSON objects are logged and skipped.
                this.owner.adapter.items.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.owner.adapter.setFooterVisible(true);
        // Paging continues only when exactly 20 items arrive: pending then lets the scroll
        // listener fetch the next page. A page of 19 or 21 items turns off the loading footer and
        // stops further requests.
        if (jSONArray.length() == 20) {
            this.owner.adapter.setLoadingState(true);
            this.owner.pending = true;
        } else {
            this.owner.adapter.setLoadingState(false);
            this.owner.pending = false;
        }
        this.owner.adapter.refreshAll();
        // Clearing loadingMore lets StaggeredScrollLoadListener.checkLoadMore start another
        // request.
        this.owner.loadingMore = false;
    }

    @Override
    public void onFirstPage(JSONArray jSONArray) {
        this.owner.swipeRefresh.setRefreshing(false);
        // A new list replaces the old one, so none of the earlier items remain after a first-page
        // load.
        this.owner.adapter.items = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                this.owner.adapter.items.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.owner.adapter.setFooterVisible(true);
        if (jSONArray.length() == 20) {
            this.owner.adapter.setLoadingState(true);
            this.owner.pending = true;
        } else {
            this.owner.adapter.setLoadingState(false);
            this.owner.pending = false;
        }
        // The list is scrolled to position 0 before it is redrawn, so the replaced content starts
        // from the top.
        this.owner.recycler.scrollToPosition(0);
        this.owner.adapter.refreshAll();
        this.owner.loadingMore = false;
    }
}
