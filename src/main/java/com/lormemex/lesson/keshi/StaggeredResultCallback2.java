package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.ProductListRequest;

class StaggeredResultCallback2 implements ProductListRequest.CommissionCallback {
    final ProductListView owner;

    StaggeredResultCallback2(ProductListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshed(JSONArray items) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.items = new ArrayList<>();

        for(int i = 0; i < items.length(); ++i) {
            try {
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        owner.adapter.setLoaded(true);
        // Exactly 20 items means more may follow, and paused then lets checkLoadMore request the
        // next page.
        if (items.length() == 20) {
            owner.adapter.setHasMore(true);
            owner.paused = true;
        } else {
            owner.adapter.setHasMore(false);
            owner.paused = false;
        }

        // The scroll reset happens only on refresh, not when appending.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyDataChanged();
        if (owner.listener != null) {
            owner.listener.onLoaded();
        }

        owner.loadingMore = false;
    }

    @Override
    public void onMoreLoaded(JSONArray items) {
        for(int i = 0; i < items.length(); ++i) {
            try {
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        owner.adapter.setLoaded(true);
        if (items.length() == 20) {
            owner.adapter.setHasMore(true);
            owner.paused = true;
        } else {
            owner.adapter.setHasMore(false);
            owner.paused = false;
        }

        owner.adapter.notifyDataChanged();
        if (owner.listener != null) {
            owner.listener.onLoaded();
        }

        owner.loadingMore = false;
    }
}
