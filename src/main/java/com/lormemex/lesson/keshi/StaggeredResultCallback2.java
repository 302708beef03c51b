/*
 * Puts commission list pages into the owner's adapter. onRefreshed replaces the list and scrolls
 * to the top, and onMoreLoaded appends to it. Both paths show the footer and set paused when the
 * page holds exactly 20 items. They then redraw, notify an optional listener and clear
 * loadingMore, which StaggeredScrollListener checks before requesting another page.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.CommissionListRequest;

class StaggeredResultCallback2 implements CommissionListRequest.CommissionCallback {
    final oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner;

    StaggeredResultCallback2(oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 owner) {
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

        owner.adapter.setFooterVisible(true);
        // Exactly 20 counts as a full page, so paging stays on. With 19 or 21 items, paused is
        // cleared and the footer shows the end state.
        if (items.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.paused = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.paused = false;
        }

        // Only a refresh jumps to position 0, so an appended page leaves the user's scroll
        // position alone.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refresh();
        if (owner.listener != null) {
            owner.listener.onReady();
        }

        // Cleared last, so the next page can be requested only once this page is in the adapter.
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

        owner.adapter.setFooterVisible(true);
        if (items.length() == 20) {
            owner.adapter.setLoadingState(true);
            owner.paused = true;
        } else {
            owner.adapter.setLoadingState(false);
            owner.paused = false;
        }

        owner.adapter.refresh();
        if (owner.listener != null) {
            owner.listener.onReady();
        }

        owner.loadingMore = false;
    }
}
