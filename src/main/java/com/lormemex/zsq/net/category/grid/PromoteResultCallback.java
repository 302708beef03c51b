package com.lormemex.zsq.net.category.grid;

import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.productdetail.application;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class PromoteResultCallback implements PromoteListRequest.PromoteCallback {
    final ok超级爆款可视 owner;

    PromoteResultCallback(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public void appendItems(JSONArray array, String nextPageKey) {
        owner.pageKey = nextPageKey;
        for (int i = 0; i < array.length(); i++) {
            try {
                owner.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoaded(true);
        if (array.length() >= 20) {
            owner.adapter.setHasMore(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setHasMore(false);
            owner.hasMore = false;
        }
        owner.adapter.notifyItemsChanged();
        owner.loadingMore = false;
    }

    @Override
    public void replaceItems(JSONArray array, String nextPageKey) {
        try {
            ((Activityjkjby) owner.getContext()).onListLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ((Zhuye) owner.getContext()).onListLoaded();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        owner.refreshLayout.setRefreshing(false);
        owner.pageKey = nextPageKey;
        owner.adapter.extraItems = new ArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        owner.adapter.items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                String string = application.extractDigits(array.getJSONObject(i).optString("feeText"));
                if (string.length() > 0) {
                    double exp = Double.parseDouble(string);
                    if (!Double.isNaN(exp)) {
                        array.getJSONObject(i).put("buy_brokerage", decimalFormat.format(exp / 0.5281d * 0.81d));
                    }
                }
                owner.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        owner.adapter.setLoaded(true);
        if (array.length() >= 20) {
            owner.adapter.setHasMore(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setHasMore(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyItemsChanged();
        owner.loadingMore = false;
    }
}
