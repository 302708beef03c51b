/*
 * Applies list pages from the WelfareListRequest that the host built with this callback.
 * appendList adds a page to the adapter's secondaryItems, and replaceList empties both item lists
 * before filling them. Both store the returned page key, set hasMore from the page length, and
 * clear loadingMore, the flag ScrollListener checks before it asks for another page.
 */
package com.lormemex.zsq.net.category.grid;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class CategoryDataCallback implements WelfareListRequest.WelfareCallback {
    CategoryDataCallback(oku6f0fu6d1eu798fu5229u793eu53efu89c6 host) {
        this.host = host;
    }
    @Override
    public void onCategories(JSONArray jSONArray) {
    }
    @Override
    public void appendList(JSONArray jSONArray, String str) {
        // ScrollListener sends this key with its next loadMore request.
        this.host.pageKey = str;
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                this.host.adapter.secondaryItems.add(jSONArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.host.adapter.setLoadingVisible(true);
        // A page of 20 or more entries means another may follow. At 20, the footer keeps loading
        // and hasMore stays true; at 19, paging ends.
        if (jSONArray.length() >= 20) {
            this.host.adapter.setFooterLoading(true);
            this.host.hasMore = true;
        } else {
            this.host.adapter.setFooterLoading(false);
            this.host.hasMore = false;
        }
        this.host.adapter.notifyAllItemsChanged();
        // Releases the guard that ScrollListener.loadMore set before it requested this page.
        this.host.loadingMore = false;
    }
    @Override
    public void replaceList(JSONArray jSONArray, String str) {
        // Tells the hosting activity about the refresh. The context is first cast to
        // Activityjkjby; if that fails it is cast to Zhuye, and a second failure is only logged.
        try {
            ((Activityjkjby) host.getContext()).shuaxin();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ((Zhuye) this.host.getContext()).refreshLog();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Stops the spinner started by the swipe gesture or by RefreshRunnable2.
        this.host.refreshLayout.setRefreshing(false);
        this.host.pageKey = str;
        // Both lists are replaced with new ones, so primaryItems entries are dropped as well.
        this.host.adapter.primaryItems = new ArrayList();
        this.host.adapter.secondaryItems = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                this.host.adapter.secondaryItems.add(jSONArray.getJSONObject(i));
            } catch (JSONException e22) {
                e22.printStackTrace();
            }
        }
        this.host.adapter.setLoadingVisible(true);
        if (jSONArray.length() >= 20) {
            this.host.adapter.setFooterLoading(true);
            this.host.hasMore = true;
        } else {
            this.host.adapter.setFooterLoading(false);
            this.host.hasMore = false;
        }
        // Returns to the first row so the replaced list is shown from its start.
        this.host.recyclerView.scrollToPosition(0);
        this.host.adapter.notifyAllItemsChanged();
        this.host.loadingMore = false;
    }
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 host;
}
