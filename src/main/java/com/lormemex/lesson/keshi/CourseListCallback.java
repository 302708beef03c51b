/*
 * Listener that replaces the oku8d2du7269u8f66u660eu7ec6 adapter's rows with a freshly fetched
 * item array, then recomputes totals and redraws. Before adding each row it requests a detail for
 * any item not yet in detailsByItemId; the next-page and message callbacks do nothing.
 */
package com.lormemex.lesson.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.account.MtopDataClient.Listener;

class CourseListCallback implements Listener {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    CourseListCallback(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onItems(JSONArray items) {
        owner.refreshLayout.setRefreshing(false);
        // A new list, rather than appending, lets the fetched array fully replace earlier rows.
        // Each item's itemId is read from its nested fields object.
        owner.adapter.items = new ArrayList<>();
        owner.itemArray = items;
        for (int i = 0; i < items.length(); i++) {
            try {
                String item_id = items.getJSONObject(i).getJSONObject("fields").getString("itemId");
                // Items without cached details get a placeholder row
                if (owner.adapter.detailsByItemId.get(item_id) == null) {
                    // Only items missing from detailsByItemId trigger a request, so a repeated
                    // refresh does not refetch details already held.
                    owner.detailRequest.fetchDetail(item_id, "");
                }
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setFooterVisible(true);
        owner.adapter.setLoadingState(false);
        owner.loaded = false;
        owner.updateTotals();
        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }

    @Override
    public void onNextItems(JSONArray items) {
    }

    @Override
    public void onMessage(String message) {
    }
}
