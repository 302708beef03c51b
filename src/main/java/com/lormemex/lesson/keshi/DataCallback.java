/*
 * Receives agent-list pages for oku7c89u4e1du660eu7ec6: onLoadMore appends a page to the adapter
 * rows, and onRefresh replaces them and jumps to the top. Both set scrolledToTop and the adapter's
 * loading state from the page size, which GridScrollListener4.checkLoadMore checks before
 * requesting more. Both clear loaded, so paging can fire again.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.DirectAgentListLoader.AgentListCallback;

class DataCallback implements AgentListCallback {
    final oku7c89u4e1du660eu7ec6 owner;

    DataCallback(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(JSONArray result) {
        for (int i = 0; i < result.length(); i++) {
            try {
                owner.adapter.items.add(result.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setFooterVisible(true);
        // A full page keeps paging on; e.g. 20 results allow the next request, while 7 mark the
        // end of the list.
        if (result.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.scrolledToTop = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.scrolledToTop = false;
        }
        owner.adapter.refreshAll();
        owner.loaded = false;
    }

    @Override
    public void onRefresh(JSONArray result) {
        owner.refreshLayout.setRefreshing(false);
        // A fresh list, so the refreshed page replaces all earlier rows instead of being added
        // after them.
        owner.adapter.items = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            try {
                owner.adapter.items.add(result.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setFooterVisible(true);
        if (result.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.scrolledToTop = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.scrolledToTop = false;
        }
        // Scrolling to 0 after the rows are replaced shows the first refreshed row instead of
        // keeping the old scroll offset.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshAll();
        owner.loaded = false;
    }
}
