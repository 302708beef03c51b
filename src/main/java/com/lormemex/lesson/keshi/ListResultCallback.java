/*
 * Receives category data for the sub-category page. onGoodsLoaded appends a further page of goods
 * to the adapter's extraList. onRecommendsLoaded handles a fresh load: it rebuilds dataList from
 * recommendation groups, replaces extraList and scrolls to the top. Both store the tag used for
 * the next page request, set hasMore by whether the page was empty, refresh the adapter and clear
 * the loading flag set by the scroll listener.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.CategoryLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListResultCallback implements CategoryLoader.CategoryCallback {
    final SubCategoryPage host;

    ListResultCallback(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public void onGoodsLoaded(JSONArray loadedList, String tag) {
        // The returned tag is kept so the next loadNextPage call continues from it.
        host.tag = tag;
        for (int i = 0; i < loadedList.length(); i++) {
            try {
                host.adapter.extraList.add(loadedList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        host.adapter.setShowHeader(true);
        // Any non-empty page counts as possibly having more; only an empty page stops further
        // requests.
        if (loadedList.length() > 0) {
            host.adapter.setLoadingState(true);
            host.hasMore = true;
        } else {
            host.adapter.setLoadingState(false);
            host.hasMore = false;
        }
        host.adapter.refreshAll();
        host.loading = false;
    }

    @Override
    public void onRecommendsLoaded(JSONArray adList, JSONArray loadedList,
                                   String tag) {
        // The context is tried first as Activityjkjby and then as Zhuye. A failed cast throws, is
        // logged and falls through to the next type, and if both fail nothing is called.
        try {
            Activityjkjby father = (Activityjkjby) host.getContext();
            father.shuaxin();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Zhuye father = (Zhuye) host.getContext();
                father.refreshLog();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        host.refreshLayout.setRefreshing(false);
        host.tag = tag;
        // When adList is empty, dataList keeps its earlier contents.
        if (adList.length() > 0) {
            host.adapter.dataList = new ArrayList<JSONObject>();
            for (int i = 0; i < adList.length(); i++) {
                try {
                    JSONObject entry = adList.getJSONObject(i);
                    try {
                        // Each group adds a title row marked hunhe 1, then the group itself marked
                        // hunhe -15 only if its list array is non-empty; e.g. two groups, one with
                        // an empty list, give three rows.
                        JSONObject dd = new JSONObject();
                        dd.put("hunhe", 1);
                        dd.put("biaoti", entry.optString("title"));
                        host.adapter.dataList.add(dd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If an entry has no list array, getJSONArray throws and is logged, but the
                    // title row is already added.
                    if (entry.getJSONArray("list").length() > 0) {
                        entry.put("hunhe", -15);
                        host.adapter.dataList.add(entry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // extraList is replaced rather than appended because this callback starts a new result
        // set.
        host.adapter.extraList = new ArrayList<JSONObject>();
        for (int i = 0; i < loadedList.length(); i++) {
            try {
                host.adapter.extraList.add(loadedList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        host.adapter.setShowHeader(true);
        if (loadedList.length() > 0) {
            host.adapter.setLoadingState(true);
            host.hasMore = true;
        } else {
            host.adapter.setLoadingState(false);
            host.hasMore = false;
        }
        host.recyclerView.scrollToPosition(0);
        host.adapter.refreshAll();
        host.loading = false;
    }
}
